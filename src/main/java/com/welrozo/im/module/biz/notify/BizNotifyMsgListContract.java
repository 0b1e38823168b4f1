/*
 * Pairs the view and presenter interfaces for this screen; neither adds members to its base.
 */
package com.welrozo.im.module.biz.notify;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;

public interface BizNotifyMsgListContract {

    interface BizNotifyMsgListView extends BaseView<BizNotifyMsgListPresenter> {
    }

    interface BizNotifyMsgListPresenter extends IPresenter {
    }

}
