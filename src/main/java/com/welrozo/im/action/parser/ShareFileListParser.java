/*
 * Parses a share-file list response into a ShareFileListResultBean carrying code, message, page,
 * page count and the files. The constructor flag picks which JSON array holds the files, and
 * parseShareFileBean turns each element into a ShareFileBean, deriving its local folder, on-disk
 * name, display time, size, author label and icon. A file already present on disk at localPath
 * plus completeFileName gets status 5 before the bean is returned.
 */
package com.welrozo.im.action.parser;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.sdk.action.parser.AHttpResponseParser;
import com.welrozo.im.utils.DateUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareFileListParser extends AHttpResponseParser<ShareFileListResultBean> {

    /**
     * True reads clanroomList, used by the cross-group listing; false reads sharingData, used by
     * the single-group listing.
     */
    private boolean isAllShareFile = false;

    public ShareFileListParser(boolean isAllShareFile) {
        this.isAllShareFile = isAllShareFile;
    }

    @Override
    protected ShareFileListResultBean parseToTByString(String responseString) {
        ShareFileListResultBean resultBean = new ShareFileListResultBean();
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            resultBean.setCode(jsonObject.optInt("code"));
            resultBean.setMessage(jsonObject.optString("describe"));
            resultBean.setPage(jsonObject.optInt("page"));
            resultBean.setPageCount(jsonObject.optInt("pageCount"));

            JSONArray shareData = null;
            if (isAllShareFile) {
                shareData = jsonObject.optJSONArray("clanroomList");
            } else {
                shareData = jsonObject.optJSONArray("sharingData");
            }

            // A missing or empty array leaves the result unset rather than an empty list, and a
            // JSONException from any element skips setResult, so the list is all or nothing while
            // code, message and pages stay filled.
            if (shareData != null && shareData.length() > 0) {
                List<ShareFileBean> shareFileBeanList = new ArrayList<ShareFileBean>();
                for (int i = 0; i < shareData.length(); i++) {
                    shareFileBeanList.add(parseShareFileBean(shareData.getJSONObject(i)));
                }
                resultBean.setResult(shareFileBeanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    private ShareFileBean parseShareFileBean(JSONObject jsonObject) throws JSONException {
        ShareFileBean bean = new ShareFileBean();
        // f_id is read as a number and stored as text, so a missing id becomes "0".
        bean.setId("" + jsonObject.optInt("f_id"));// 共享文件Id
        bean.setAuthorId(SDTextUtil.stringToInt(jsonObject.optString("createaccnbr")));
        bean.setAuthorName(jsonObject.optString("user_name"));
        bean.setGroupId(jsonObject.optInt("clan_id"));
        bean.setEnterId(jsonObject.optInt("enter_id"));
        bean.setRemoteUrl(jsonObject.optString("downUrl"));//下载地址
        bean.setShowFileName(jsonObject.optString("objRealName"));
        bean.setFileSize(jsonObject.optLong("objsize"));
        // Null when FileHelper gives no share folder.
        bean.setLocalPath(getShareFileLocalPath());
        // Needs remoteUrl and showFileName set first: the name comes from the download URL plus
        // the display name's suffix, and setting it also sets fileName to that name with ".tmp".
        // The icon and the download check below both read this name.
        bean.setCompleteFileName(FileHelper.getFileLocalFileNameByMd5Url(bean.getRemoteUrl(), FileHelper.getFileSuffix(bean.getShowFileName())));
        bean.setShowTime(DateUtils.getShowTimeValueByTime(UCSChatApplication.getContext(), getShareFileCreateTime(jsonObject)));
        bean.setShowSize(SDFileUtils.getFileSize(bean.getFileSize()));
        // Built from user_name; getAllShareFileList rebuilds it whenever it replaces the author
        // name.
        bean.setFromAuthorName(UCSChatApplication.getContext().getString(R.string.file_from_author, bean.getAuthorName()));
        bean.setIconResourceId(FileHelper.analyzeFileTypeImgResource(bean.getCompleteFileName()));
        // Otherwise status keeps its inherited default.
        if (isDownload(bean)) {
            // 本地已存在，标记为已下载
            bean.setStatue(5);
        }
        return bean;
    }


    /**
     * Any exception while building or checking the path counts as not downloaded.
     */
    private boolean isDownload(ShareFileBean bean) {
        boolean isDownLoad = false;
        try {
            String localFilePath = bean.getLocalPath() + File.separator + bean.getCompleteFileName();
            File localFile = new File(localFilePath);
            isDownLoad = localFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDownLoad;
    }

    /**
     * createDate is an object whose time field holds the timestamp; a missing object or field
     * gives 0, which is then formatted like any other time.
     */
    private long getShareFileCreateTime(JSONObject jsonObject) {
        JSONObject createTimeJsonObject = jsonObject.optJSONObject("createDate");
        if (createTimeJsonObject != null) {
            return createTimeJsonObject.optLong("time");
        } else {
            return 0;
        }
    }

    private String getShareFileLocalPath() {
        File shareFilePath = FileHelper.getShareFilePath();
        if (shareFilePath != null) {
            return shareFilePath.getPath();
        } else {
            return null;
        }
    }
}
