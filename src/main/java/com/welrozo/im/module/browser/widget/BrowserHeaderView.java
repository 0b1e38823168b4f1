/*
 * Header bar for the browser screen, built on CommonView from the view_browser_header layout. It
 * holds a status-bar spacer, a title, two left and two right text buttons, and a divider line, all
 * declared with @BindView. initView sizes the spacer to the status-bar height. Content and
 * visibility setters return the view itself so calls can be chained, while click-listener setters
 * return nothing and end a chain. Hiding a button keeps its space and disables it, and setting a
 * background colour hides the divider.
 */
package com.welrozo.im.module.browser.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.widget.CommonView;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.utils.UIUtils;

public class BrowserHeaderView extends CommonView {

    @BindView(com.welrozo.voip.R.id.header_status_bar)
    View headerStatusBar; //沉浸式状态栏

    @BindView(R.id.header_left1)
    TextView headerLeft1; //最左

    @BindView(com.welrozo.voip.R.id.header_left2)
    TextView headerLeft2; //偏左

    @BindView(com.welrozo.voip.R.id.header_title)
    TextView headerTitle; //标题

    @BindView(com.welrozo.voip.R.id.header_right1)
    TextView headerRight1; //最右

    /**
     * Inner right button, placed next to headerRight1.
     */
    @BindView(com.welrozo.voip.R.id.header_right2)
    TextView headerRight2;

    /**
     * Divider line under the header; setBackgroundColor hides it.
     */
    @BindView(R.id.mVLine)
    View mVLine;

    /**
     * Last colour passed to the setBackgroundColor override and returned by getBackgroundColor; it
     * stays 0 until that override runs.
     */
    private int mBackgroundColor;

    private int mTitleTextColor;

    public BrowserHeaderView(Context context) {
        super(context);
    }

    public BrowserHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_browser_header;
    }

    @Override
    protected void initData() {
        // not implement .
    }

    @Override
    public void initListener() {
        // not implement .
    }

    @Override
    protected void initView() {
        // Depends on headerStatusBar already being bound, because initStatusBar reads and resizes
        // it.
        initStatusBar();
    }

    /**
     * 处理沉浸式状态栏
     */
    private void initStatusBar() {
        // From KITKAT up, the spacer is shown and given the status-bar height so the header
        // content sits below the status bar; on older versions the spacer is GONE and takes no
        // space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headerStatusBar.setVisibility(VISIBLE);
            int headerHeight = SDScreenUtils.getDefaultStatusHeight(UCSChatApplication.getContext());
            // The cast requires the spacer's parent in the layout to be a LinearLayout; any other
            // parent type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerStatusBar.getLayoutParams();
            layoutParams.height = headerHeight;
            headerStatusBar.setLayoutParams(layoutParams);
        } else {
            headerStatusBar.setVisibility(View.GONE);
        }
    }

    /**
     *设置中间标题的图片
     */
    public BrowserHeaderView setHeaderTitleIcon(@DrawableRes int iconResId){
        // The icon goes on the right side of the title text; the other three sides are cleared.
        setViewCompoundDrawablesResIdWithIntrinsicBounds(0,0,iconResId,0,headerTitle);
        return this;
    }

    /**
     * Sets all four compound drawables in one call, so any side passed as 0 (or a negative id)
     * loses its current drawable. For example, (0,0,id,0) shows the icon on the right and removes
     * any left, top or bottom icon. A null TextView is ignored.
     */
    private void setViewCompoundDrawablesResIdWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right,
                                                                 @DrawableRes int bottom,TextView mTextView) {
        if(null == mTextView) return;
        mTextView.setCompoundDrawablesWithIntrinsicBounds((left > 0 ? getResources().getDrawable(left) : null)
                , (top > 0 ? getResources().getDrawable(top) : null)
                , (right > 0 ? getResources().getDrawable(right) : null)
                , (bottom > 0 ? getResources().getDrawable(bottom) : null)
        );
    }

    /**
     * 设置最左边按钮图标
     */
    public BrowserHeaderView setHeaderLeft1Icon(@DrawableRes int iconResId) {
        // Like the title, the left buttons carry their icon on the right side of their text.
        setViewCompoundDrawablesResIdWithIntrinsicBounds(0,0,iconResId,0,headerLeft1);
        return this;
    }

    /**
     * 设置最左边按钮文本
     */
    public BrowserHeaderView setHeaderLeft1Text(String text) {
        headerLeft1.setText(text);
        return this;
    }

    /**
     * 设置最左边按钮文本
     */
    public BrowserHeaderView setHeaderLeft1Text(@StringRes int resId) {
        headerLeft1.setText(getResources().getText(resId));
        return this;
    }

    /**
     * 偏左边按钮图标
     */
    public BrowserHeaderView setHeaderLeft2Icon(@DrawableRes int iconResId) {
        setViewCompoundDrawablesResIdWithIntrinsicBounds(0,0,iconResId,0,headerLeft2);
        return this;
    }

    /**
     * 偏左边按钮文本
     */
    public BrowserHeaderView setHeaderLeft2Text(String text) {
        headerLeft2.setText(text);
        return this;
    }

    /**
     * 偏左边按钮文本
     */
    public BrowserHeaderView setHeaderLeft2Text(@StringRes int resId) {
        headerLeft2.setText(getResources().getText(resId));
        return this;
    }

    /**
     * 最右边按钮图标
     */
    public BrowserHeaderView setHeaderRight1Icon(@DrawableRes int iconResId) {
        // Right-side buttons carry their icon on the left side of their text, the reverse of the
        // left buttons.
        setViewCompoundDrawablesResIdWithIntrinsicBounds(iconResId,0,0,0,headerRight1);
        return this;
    }

    /**
     * 最右边按钮文本
     */
    public BrowserHeaderView setHeaderRight1Text(@StringRes int resId) {
        headerRight1.setText(getResources().getText(resId));
        return this;
    }

    /**
     * 最右边按钮文本
     */
    public BrowserHeaderView setHeaderRight1Text(String text) {
        headerRight1.setText(text);
        return this;
    }

    /**
     * 偏右边按钮图标
     */
    public BrowserHeaderView setHeaderRight2Icon(@DrawableRes int iconResId) {
        setViewCompoundDrawablesResIdWithIntrinsicBounds(iconResId,0,0,0,headerRight2);
        return this;
    }

    /**
     * 偏右边按钮文本
     */
    public BrowserHeaderView setHeaderRight2Text(@StringRes int resId) {
        headerRight2.setText(getResources().getText(resId));
        return this;
    }

    /**
     * 偏右边按钮文本
     */
    public BrowserHeaderView setHeaderRight2Text(String text) {
        headerRight2.setText(text);
        return this;
    }

    /**
     * 标题文本
     */
    public BrowserHeaderView setHeaderTitleText(@StringRes int resId) {
        headerTitle.setText(getResources().getText(resId));
        return this;
    }

    /**
     * 标题文本
     */
    public BrowserHeaderView setHeaderTitleText(String text) {
        headerTitle.setText(text);
        return this;
    }

    /**
     * 标题颜色
     */
    public BrowserHeaderView setHeaderTitleTextColor(@ColorInt int textColor) {
        // One colour is applied to the title and all four buttons; none of them can be coloured
        // separately through this method.
        headerTitle.setTextColor(textColor);
        headerRight1.setTextColor(textColor);
        headerRight2.setTextColor(textColor);
        headerLeft1.setTextColor(textColor);
        headerLeft2.setTextColor(textColor);
        return this;
    }

    /**
     * 是否显示最左边按钮
     */
    public BrowserHeaderView showViewLeft1Text(boolean isVisible) {
        return showView(headerLeft1,isVisible);
    }

    /**
     * 是否显示偏左边按钮
     */
    public BrowserHeaderView showViewLeft2Text(boolean isVisible) {
        return showView(headerLeft2,isVisible);
    }

    /**
     * 是否显示偏右边按钮
     */
    public BrowserHeaderView showViewRight2Text(boolean isVisible) {
        return showView(headerRight2,isVisible);
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden button keeps its width and the title does not
     * shift. Disabling it as well stops a hidden button from taking taps, and showing it again
     * enables it.
     */
    private BrowserHeaderView showView(View view, boolean isVisible) {
        if (null == view) return this;
        view.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        view.setEnabled(isVisible);
        return this;
    }

    public boolean isShowViewLeft1Text() {
        return isShowView(headerLeft1);
    }

    /**
     * Returns true only for VISIBLE; both INVISIBLE and GONE give false, and so does a null view.
     */
    private boolean isShowView(View view) {
        if (null == view) return false;
        return view.getVisibility() == VISIBLE;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        this.mBackgroundColor = color;
        // Any background colour hides the divider; nothing in this class shows it again.
        mVLine.setVisibility(INVISIBLE);
    }

    /**
     * Returns the stored colour, not the drawable actually in use, so a background set by other
     * means is not reflected.
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * 最右边按钮点击
     */
    public void setHeaderRight1OnClickListener(View.OnClickListener onClickListener) {
        this.headerRight1.setOnClickListener(onClickListener);
    }

    /**
     * 偏右边按钮点击
     */
    public void setHeaderRight2OnClickListener(View.OnClickListener onClickListener) {
        this.headerRight2.setOnClickListener(onClickListener);
    }

    /**
     * 最左边按钮点击
     */
    public void setHeaderLeft1OnClickListener(View.OnClickListener onClickListener) {
        this.headerLeft1.setOnClickListener(onClickListener);
    }

    /**
     * 模拟点击最左边按钮
     */
    public void doOnClickLeft1() {
        // Runs the listener set through setHeaderLeft1OnClickListener the same way a tap would; it
        // does nothing while the button is unbound.
        if (null != headerLeft1)
            headerLeft1.performClick();
    }

    /**
     * 偏左边按钮点击
     */
    public void setHeaderLeft2OnClickListener(View.OnClickListener onClickListener) {
        this.headerLeft2.setOnClickListener(onClickListener);
    }

    /**
     * 标题点击
     */
    public void setHeaderTitleOnClickListener(View.OnClickListener onClickListener) {
        this.headerTitle.setOnClickListener(onClickListener);
    }


    /**
     * 设置标题的方向箭头图标
     */
    public void setTvDirectionImg(int imgDirection) {
        // Passes the title view and a fixed 2 to UIUtils, which does the drawable placement.
        UIUtils.setTvDirectionImg(getContext(), headerTitle, imgDirection, 2);
    }

    /**
     * 是否显示最右边按钮
     */
    public BrowserHeaderView showViewRight1Text(boolean isVisible) {
        return showView(headerRight1,isVisible);
    }

    public void hideTextDrawable() {
        // Clears every compound drawable on the outer right button only; its text and the other
        // buttons are untouched.
        setViewCompoundDrawablesResIdWithIntrinsicBounds(0,0,0,0,headerRight1);
    }
}
