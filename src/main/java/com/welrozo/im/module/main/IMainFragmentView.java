/*
 * Callbacks that the main activity sends to tab fragments for badge clearing, single taps and
 * double taps.
 */
package com.welrozo.im.module.main;

/**
 * <p>描述：主页面：各个tab实现的基类</p>
 */
public interface IMainFragmentView {

    // 清除tab上的角标
    void cleanCornerMark();

    /**
     * 点击当前tab时回调
     */
    void onClickTab();

    void onDoubleClickTab();

}
