/*
 * Base class for one bottom-tab item view. It holds the tab's bean and its index in the bar.
 * Subclasses draw from the bean in initView and restyle for selection in initUiBySelectState.
 */
package com.welrozo.im.module.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.brameto.base.widget.CommonView;
import com.welrozo.im.utils.raw.bean.MainTabBean;

public abstract class AbsMainTabItemView extends CommonView{

    protected int position;
    protected MainTabBean mMainTabBean;

    public AbsMainTabItemView(Context context) {
        super(context);
    }

    public AbsMainTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsMainTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setting the bean runs initView at once, so subclasses can only draw after a bean is set.
     * Each call redraws from the new bean.
     */
    public void setMainTabBean(MainTabBean mainTabBean) {
        this.mMainTabBean = mainTabBean;
        initView();
    }

    protected abstract void initUiBySelectState(boolean isSelect);

    /**
     * Writes the flag into the shared bean first, then restyles. Calling this before
     * setMainTabBean dereferences a null bean.
     */
    public void setSelect(boolean select){
        mMainTabBean.setSelect(select);
        initUiBySelectState(select);
    }

    /**
     * Returns "" instead of null when no bean is set, so callers can call equals on the result
     * without a null check.
     */
    public String getBeanTag() {
        return mMainTabBean != null ? mMainTabBean.getTag() : "";
    }

    public String getType() {
        return mMainTabBean != null ? mMainTabBean.getType() : "";
    }

    /**
     * The index is reported back by subclasses when they raise events.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
