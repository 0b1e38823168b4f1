/*
 * Pairs a main tab's item view with the badge view drawn on it, so callers can keep and update the
 * two together; both stay null until set.
 */
package com.welrozo.im.bean;

import com.brameto.base.widget.bubbleview.QBadgeView;
import com.welrozo.im.module.main.widget.AbsMainTabItemView;

public class MainTabViewBean extends BaseBean {

    private AbsMainTabItemView tabView;
    private QBadgeView mQBadgeView;

    public AbsMainTabItemView getTabView() {
        return tabView;
    }

    public void setTabView(AbsMainTabItemView tabView) {
        this.tabView = tabView;
    }

    public QBadgeView getQBadgeView() {
        return mQBadgeView;
    }

    public void setQBadgeView(QBadgeView QBadgeView) {
        this.mQBadgeView = QBadgeView;
    }


}
