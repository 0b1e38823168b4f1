/*
 * A title bar built from view_browser_header: a status-bar spacer, a title, and two text buttons
 * on each side, bound to fields by HeaderView_ViewBinding. On KitKat and newer, initView sizes the
 * spacer to the status bar height to reserve room for the bar; on older versions the spacer is
 * hidden. The text, icon and visibility setters return this, so calls can be chained. The
 * click-listener setters return void and end a chain.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.widget.CommonView;
import com.welrozo.im.UCSChatApplication;

public class HeaderView extends CommonView {

    /**
     * The ids come from com.welrozo.voip.R, except header_left1, which comes from cn.brameto.activity.R.
     * The binding class uses the same ids, so both must be changed together.
     */
    @BindView(com.welrozo.voip.R.id.header_status_bar)
    View headerStatusBar;

    @BindView(R.id.header_left1)
    TextView headerLeft1;

    @BindView(com.welrozo.voip.R.id.header_left2)
    TextView headerLeft2;

    @BindView(com.welrozo.voip.R.id.header_title)
    TextView headerTitle;

    @BindView(com.welrozo.voip.R.id.header_right2)
    TextView headerRight2;

    @BindView(com.welrozo.voip.R.id.header_right1)
    TextView headerRight1;

    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_browser_header;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Only the status bar is set up here; the labels keep their layout values until a setter
        // is called.
        initStatusBar();
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headerStatusBar.setVisibility(VISIBLE);
            int statusBarHeight = SDScreenUtils.getDefaultStatusHeight(UCSChatApplication.getContext());
            // The cast needs the spacer's parent in view_browser_header to be a LinearLayout; any
            // other parent throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerStatusBar.getLayoutParams();
            lp.height = statusBarHeight;
            headerStatusBar.setLayoutParams(lp);
        } else {
            headerStatusBar.setVisibility(GONE);
        }
    }

    public HeaderView setHeaderLeft1Icon(int icon) {
        // Left buttons put the icon in the right slot, after the text, at the drawable's intrinsic
        // size. This call sets all four slots, so any other drawable on the TextView is cleared.
        headerLeft1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(icon), null);
        return this;
    }

    public HeaderView setHeaderLeft1Text(String text) {
        headerLeft1.setText(text);
        return this;
    }

    public HeaderView setHeaderLeft1Text(int text) {
        // getText keeps any styling in the string resource, which getString would drop.
        headerLeft1.setText(getResources().getText(text));
        return this;
    }

    public HeaderView setHeaderLeft2Icon(int icon) {
        headerLeft2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(icon), null);
        return this;
    }

    public HeaderView setHeaderLeft2Text(String text) {
        headerLeft2.setText(text);
        return this;
    }

    public HeaderView setHeaderLeft2Text(int text) {
        headerLeft2.setText(getResources().getText(text));
        return this;
    }

    public HeaderView setHeaderRight1Icon(int icon) {
        // Right buttons mirror the left ones: the icon goes in the left slot, before the text, and
        // the other slots are cleared.
        headerRight1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon), null, null, null);
        return this;
    }

    public HeaderView setHeaderRight1Text(int text) {
        headerRight1.setText(getResources().getText(text));
        return this;
    }

    public HeaderView setHeaderRight1Text(String text) {
        headerRight1.setText(text);
        return this;
    }

    public HeaderView setHeaderRight2Icon(int icon) {
        headerRight2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon), null, null, null);
        return this;
    }

    public HeaderView setHeaderRight2Text(int text) {
        headerRight2.setText(getResources().getText(text));
        return this;
    }

    public HeaderView setHeaderRight2Text(String text) {
        headerRight2.setText(text);
        return this;
    }

    public HeaderView setHeaderTitleText(int text) {
        headerTitle.setText(getResources().getText(text));
        return this;
    }

    public HeaderView setHeaderTitleText(String text) {
        headerTitle.setText(text);
        return this;
    }

    public HeaderView showViewLeft1Text(boolean isShow) {
        return showView(headerLeft1, isShow);
    }

    public HeaderView showViewLeft2Text(boolean isShow) {
        return showView(headerLeft2, isShow);
    }

    public HeaderView showViewRight1Text(boolean isShow) {
        return showView(headerRight1, isShow);
    }

    public HeaderView showViewRight2Text(boolean isShow) {
        return showView(headerRight2, isShow);
    }

    /**
     * A null view is skipped and this is still returned, so a chain never breaks. GONE, unlike
     * INVISIBLE, also frees the button's space.
     */
    private HeaderView showView(View v, boolean isShow) {
        if (v == null) {
            return this;
        }

        v.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public void setHeaderRight1OnClickListener(OnClickListener l) {
        // Unlike the setters above, this returns void, so it cannot be chained.
        headerRight1.setOnClickListener(l);
    }

    public void setHeaderRight2OnClickListener(OnClickListener l) {
        headerRight2.setOnClickListener(l);
    }

    public void setHeaderLeft1OnClickListener(OnClickListener l) {
        headerLeft1.setOnClickListener(l);
    }

    public void setHeaderLeft2OnClickListener(OnClickListener l) {
        headerLeft2.setOnClickListener(l);
    }

    @Override
    public void initListener() {

    }

}
