/*
 * Tab item whose label is looked up from a string resource, using the name the bean gives. Its
 * icon and text colour switch between the bean's selected and normal resource names. initView sets
 * the label and then applies the bean's current selection state.
 */
package com.welrozo.im.module.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDResourcesUtil;

public class CircleTabItemView extends AbsMainTabItemView{

    @BindView(R.id.mIVIcon)
    ImageView mIVIcon;
    @BindView(R.id.mTVText)
    TextView mTVText;

    public CircleTabItemView(Context context) {
        super(context);
    }

    public CircleTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_circle_main_tab_item;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {
        if (mMainTabBean == null) return;
        // Here the bean's text is read as the name of a string resource, not as the text to
        // display.
        String text = SDResourcesUtil.getResourceStringByName(getContext(), mMainTabBean.getText());
        mTVText.setText(text);
        initUiBySelectState(mMainTabBean.isSelect());

    }

    @Override
    protected void initUiBySelectState(boolean isSelect) {
        // Drawable and colour ids are looked up by name again on every state change.
        int imageId;
        int colorId;
        if (isSelect) {
            imageId = SDResourcesUtil.getDrawableResIdByName(getContext(), mMainTabBean.getIconSel());
            colorId = SDResourcesUtil.getColorResIdByName(getContext(), mMainTabBean.getTextColorSel());
        } else {
            imageId = SDResourcesUtil.getDrawableResIdByName(getContext(), mMainTabBean.getIconNormal());
            colorId = SDResourcesUtil.getColorResIdByName(getContext(), mMainTabBean.getTextColorNormal());
        }
        // The icon is set as the view background, whereas the rectangle variant sets it as the
        // image source.
        mIVIcon.setBackgroundResource(imageId);
        mTVText.setTextColor(getContext().getResources().getColor(colorId));
    }
}
