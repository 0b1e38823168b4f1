/*
 * Builds a header bar by inflating a fixed layout into this LinearLayout. It reserves a strip at
 * the top with the height of the system status bar, and keeps references to the left views, the
 * title, two right buttons and a progress bar. Every constructor runs the same inflation, so the
 * view fields are filled before any setter can be called. The setters return this so calls can be
 * chained. Click handling forwards taps on the left view and both right views to one
 * OnChildClickListener.
 */
package com.brameto.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brameto.base.R;
import com.brameto.base.utils.SDScreenUtils;

/**
 * 封装Header
 * <p/>
 */

public class HeaderView extends LinearLayout {

    private TextView headerLeft;
    private TextView headerLeft2;
    private TextView headerRight1;
    private TextView headerRight2;
    private TextView headerTitle;
    private ProgressBar headerProgress;
    /**
     * Kept for initStatusBar, which casts it to Activity to read the status bar height.
     */
    private Context mContext;

    //状态栏
    private View headerStatusBar;

    public HeaderView(Context context) {
        super(context);
        initView(context);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.header_view, null);
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // content height are set here before the view is added as the only child.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);

        //状态栏
        headerStatusBar = view.findViewById(R.id.header_status_bar);
        // Must run after mContext and headerStatusBar are assigned above, since it reads both; the
        // other view lookups below do not depend on it.
        initStatusBar();

        //初始化控件
        headerLeft = (TextView) view.findViewById(R.id.header_left);
        headerLeft2 = (TextView) view.findViewById(R.id.header_left2);
        headerRight1 = (TextView) view.findViewById(R.id.header_right1);
        headerRight2 = (TextView) view.findViewById(R.id.header_right2);
        headerTitle = (TextView) view.findViewById(R.id.header_title);
        headerProgress = (ProgressBar) view.findViewById(R.id.header_progress);
    }

    /**
     * 状态栏初始化
     */
    private void initStatusBar() {
        // On API 19 and later the spacer is shown at the status bar's height so the header content
        // sits below it. On older versions it is GONE and takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取状态栏的高度
            headerStatusBar.setVisibility(View.VISIBLE);
            // Requires the view to be created with an Activity context; any other Context makes
            // this cast throw ClassCastException.
            int statusHeight = SDScreenUtils.getStatusHeight((Activity) mContext);
            // This is LinearLayout.LayoutParams, inherited from the superclass, so the spacer's
            // parent in the inflated layout must be a LinearLayout for the cast to hold.
            LayoutParams layoutParams = (LayoutParams) headerStatusBar.getLayoutParams();
            layoutParams.height = statusHeight;
            headerStatusBar.setLayoutParams(layoutParams);
        } else {
            headerStatusBar.setVisibility(View.GONE);
        }
    }

    /**
     * 左图标位置设置
     *
     * @param resId
     */
    public HeaderView setHeaderLeftIcon(int resId) {
        // The drawable goes in the right-hand slot, after the left view's text; getDrawable throws
        // Resources.NotFoundException for an unknown id.
        headerLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
        return this;
    }

    /**
     * 左图标位置设置
     */
    public HeaderView setHeaderLeftIcon(Drawable drawable) {
        headerLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /**
     * 左库设置button设置
     *
     * @param text
     */
    public HeaderView setHeaderLeftText(String text) {
        headerLeft.setText(text);
        return this;
    }

    /**
     * 左文字颜色设置
     *
     * @param colorRes
     */
    public HeaderView setHeaderLeftTextColor(@ColorRes int colorRes) {
        // getColor resolves the resource id to a color value here; passing a raw color instead of
        // an id fails the lookup.
        headerLeft.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    /**
     * 左库设置button设置
     *
     * @param textRes
     */
    public HeaderView setHeaderLeftText(int textRes) {
        headerLeft.setText(getResources().getText(textRes));
        return this;
    }

    /**
     * 右1图标位置设置
     *
     * @param resId
     */
    public HeaderView setHeaderRight1Icon(int resId) {
        // Unlike the left view, the icon goes in the left-hand slot, before the text.
        headerRight1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
        return this;
    }

    /**
     * 右1库设置button设置
     *
     * @param textRes
     */
    public HeaderView setHeaderRightText(int textRes) {
        // Both setHeaderRightText overloads and setHeaderRightTextColor act on right1; right2 has
        // its own setHeaderRight2Text methods.
        headerRight1.setText(getResources().getText(textRes));
        return this;
    }

    public HeaderView setHeaderRightTextColor(@ColorRes int colorRes) {
        headerRight1.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    /**
     * 右1库设置button设置
     *
     * @param text
     */
    public HeaderView setHeaderRightText(String text) {
        headerRight1.setText(text);
        return this;
    }

    /**
     * 右2图标位置设置
     *
     * @param resId
     */
    public HeaderView setHeaderRight2Icon(int resId) {
        headerRight2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
        return this;
    }

    /**
     * 右2库设置button设置
     *
     * @param textRes
     */
    public HeaderView setHeaderRight2Text(int textRes) {
        headerRight2.setText(getResources().getText(textRes));
        return this;
    }

    /**
     * 右2库设置button设置
     *
     * @param text
     */
    public HeaderView setHeaderRight2Text(String text) {
        headerRight2.setText(text);
        return this;
    }

    /**
     * title设置
     *
     * @param textRes
     */
    public HeaderView setHeaderTitleText(int textRes) {
        headerTitle.setText(getResources().getText(textRes));
        return this;
    }

    /**
     * title设置
     * @param colorRes
     */
    public HeaderView setHeaderTitleTextColor(@ColorRes int colorRes) {
        headerTitle.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    /**
     * title设置
     *
     * @param text
     */
    public HeaderView setHeaderTitleText(String text) {
        headerTitle.setText(text);
        return this;
    }

    /**
     * header的progress显示
     *
     * @param isShow
     */
    public HeaderView setHeaderProgressShow(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden progress bar frees its space in the header.
        headerProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 初始化显示
     *
     * @param left
     * @param rightView1
     * @param rightView2
     */
    public HeaderView initShowView(boolean left, boolean rightView1, boolean rightView2, boolean title) {
        // The title flag is accepted but never applied. The callers set the right button's text or
        // icon on right1 and show it with either right flag.
        headerLeft.setVisibility(left ? View.VISIBLE : View.GONE);
        // Example: (false, false, true, x) hides left and shows both right1 and right2; (false,
        // true, false, x) shows right1 only.
        headerRight1.setVisibility(rightView1 || rightView2 ? View.VISIBLE : View.GONE);
        headerRight2.setVisibility(rightView2 ? View.VISIBLE : View.GONE);

        return this;
    }

    /**
     * Child View点击
     *
     * @param onChildClickListener
     */
    public HeaderView setChildClickListener(final OnChildClickListener onChildClickListener) {

        // A null listener changes nothing: listeners set by an earlier call stay in place.
        if (onChildClickListener == null) {
            return this;
        }

        // Each call replaces the click listeners on all three views at once; headerLeft2 gets none
        // here.
        headerLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClickListener.onLeft();
            }
        });

        headerRight1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClickListener.onRight1();
            }
        });

        headerRight2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClickListener.onRight2();
            }
        });

        return this;
    }

    /**
     * Header View 点击监听
     */
    public interface OnChildClickListener {

        void onLeft();

        void onRight1();

        void onRight2();
    }

    public TextView getHeaderLeft() {
        return headerLeft;
    }

    /**
     * The second left view has no styling methods in this class, so callers configure it through
     * this getter.
     */
    public TextView getHeaderLeft2() {
        return headerLeft2;
    }

    /**
     * Swapping the reference only redirects later setter and listener calls; the inflated view
     * stays in the layout and keeps anything already set on it.
     */
    public void setHeaderLeft(TextView headerLeft) {
        this.headerLeft = headerLeft;
    }

    public TextView getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(TextView headerTitle) {
        this.headerTitle = headerTitle;
    }

    public TextView getHeaderRight1() {
        return headerRight1;
    }

    public void setHeaderRight1(TextView headerRight1) {
        this.headerRight1 = headerRight1;
    }

    public TextView getHeaderRight2() {
        return headerRight2;
    }

    public void setHeaderRight2(TextView headerRight2) {
        this.headerRight2 = headerRight2;
    }


}
