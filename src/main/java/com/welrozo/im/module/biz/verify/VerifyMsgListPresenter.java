package com.welrozo.im.module.biz.verify;

import com.brameto.base.BasePresenter;
import com.brameto.base.BaseView;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;

import java.util.List;

/**
 * 校验消息列表
 */
public class VerifyMsgListPresenter extends BasePresenter<BaseView> {

    public VerifyMsgListPresenter(BaseView view) {
        super(view);
    }

    /**
     * 是否有未查看的校验消息
     */
    public boolean hasUnread() {
        List<VerifyInfoTable> list = UCSSession.getVerifyInfoTableList();
        if (list == null) return false;
        for (VerifyInfoTable table : list) {
            if (table != null && !table.getIsShow()) return true;
        }
        return false;
    }
}
