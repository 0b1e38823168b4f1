/*
 * Copies one file to another as a local task. The map mark supplies the source and target File
 * objects under the MapKey keys. The returned bean carries the success code only when the copy
 * reports true.
 */
package com.welrozo.msg.message.handler;

import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDFileUtils;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.msg.message.action.IMessageLocalAction;
import com.welrozo.msg.message.constants.MapKey;
import com.welrozo.msg.message.task.mark.UCSMapTaskMark;

import java.io.File;

public class CopyFileHandler extends AMessageLocalTaskMark {

    @Override
    public UCSResultBean execute(IMessageLocalAction action, UCSMapTaskMark taskMark) throws Exception {

        // The bean is left untouched unless the copy succeeds. It is returned as is for an empty
        // map, a value that is not a File, or a failed copy.
        UCSResultBean result = new UCSResultBean<>();
        if (SDEmptyUtils.isEmpty(taskMark.getArrayMap())) {
            return result;
        }

        Object objFrom = taskMark.getArrayMap().get(MapKey.KEY_FROM_FILE);
        Object objTo = taskMark.getArrayMap().get(MapKey.KEY_TO_FILE);
        if (objFrom instanceof File && objTo instanceof File) {
            File fromFile = (File) objFrom;
            File toFile = (File) objTo;

            boolean copyFlag = SDFileUtils.copyFile(fromFile, toFile);
            if (copyFlag) {
                result.setCode(CommonCode.COMMON_CODE_SUCCESS);
            }
        }

        return result;
    }

}
