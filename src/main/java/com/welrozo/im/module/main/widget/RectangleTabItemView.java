/*
 * Tab item with an icon, a literal text label, and a QBadgeView attached to the icon for counts or
 * short text. Icon and text colour switch between the bean's selected and normal resource names.
 * When a count above zero is shown, dragging the badge away successfully reports cleanCornerMark,
 * with the bean and position, through the item's listener.
 */
package com.welrozo.im.module.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.widget.bubbleview.Badge;
import com.brameto.base.widget.bubbleview.QBadgeView;
import com.welrozo.im.utils.raw.bean.MainTabBean;

public class RectangleTabItemView extends AbsMainTabItemView {
    @BindView(R.id.mIVIcon)
    ImageView mIVIcon;
    @BindView(R.id.mTVText)
    TextView mTVText;
    /**
     * Null until initView runs with a bean, so setBadgeNumber and setBadgeText do nothing before
     * then.
     */
    public QBadgeView qBadgeView;

    private MainTabItemViewEventListener mListener;

    public RectangleTabItemView(Context context) {
        super(context);
    }

    public RectangleTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_rectangle_main_tab_item;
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
        // Each initView call creates a new badge bound to the icon view. Badge state shown before
        // that call is not carried over.
        qBadgeView = (QBadgeView) new QBadgeView(getContext()).bindTarget(mIVIcon);
        initQBadgeView(qBadgeView);
        // Unlike the circle variant, the bean's text is shown as it is, not looked up as a
        // resource name.
        String text = mMainTabBean.getText();
        mTVText.setText(text);
        initUiBySelectState(mMainTabBean.isSelect());
        this.invalidate();
    }

    private void initQBadgeView(QBadgeView qBadgeView) {
        // Places the badge at the top-end corner of the icon, on the red bubble colour and without
        // a shadow.
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(getResources().getColor(com.welrozo.voip.R.color.bubble_view_red_bg))
                .setShowShadow(false)
                .setExactMode(false);
    }

    private void addQBadgeViewListener() {
        if (qBadgeView == null) return;
        // Only a drag that ends in STATE_SUCCEED is reported; other drag states are ignored. The
        // bean and position are read when the event fires.
        qBadgeView.setOnDragStateChangedListener((dragState, badge, targetView) -> {
            if (Badge.OnDragStateChangedListener.STATE_SUCCEED == dragState) {
                if (mListener != null) {
                    mListener.cleanCornerMark(mMainTabBean,position);
                }
            }
        });
    }

    private void removeQBadgeViewListener() {
        if (qBadgeView != null) {
            qBadgeView.setOnDragStateChangedListener(null);
        }
    }


    /**
     * Drawable and colour ids are looked up by name again on every state change.
     */
    @Override
    protected void initUiBySelectState(boolean isSelect) {
        int imageId;
        int colorId;
        if (isSelect) {
            imageId = SDResourcesUtil.getDrawableResIdByName(getContext(), mMainTabBean.getIconSel());
            colorId = SDResourcesUtil.getColorResIdByName(getContext(), mMainTabBean.getTextColorSel());
        } else {
            imageId = SDResourcesUtil.getDrawableResIdByName(getContext(), mMainTabBean.getIconNormal());
            colorId = SDResourcesUtil.getColorResIdByName(getContext(), mMainTabBean.getTextColorNormal());
        }
        // The icon is set as the image source, whereas the circle variant sets it as the
        // background.
        mIVIcon.setImageResource(imageId);
        mTVText.setTextColor(getContext().getResources().getColor(colorId));
    }

    /**
     * Only stores the listener. The drag callback reads mListener when it fires, so a listener set
     * after the badge appears still receives events.
     */
    public void setListener(MainTabItemViewEventListener listener) {
        this.mListener = listener;
        if(qBadgeView == null) return;

    }

    /**
     * A count above zero enables drag-to-clear, and zero or below removes it. For example,
     * setBadgeNumber(3) attaches the drag listener and a later setBadgeNumber(0) detaches it.
     */
    public void setBadgeNumber(int count) {
        if (qBadgeView != null) {
            qBadgeView.setBadgeNumber(count);
            if (count > 0) {
                addQBadgeViewListener();
            } else {
                removeQBadgeViewListener();
            }
        }
    }

    /**
     * Changes only the text. The drag listener stays as the last setBadgeNumber call left it.
     */
    public void setBadgeText(String text) {
        if (qBadgeView != null) {
            qBadgeView.setBadgeText(text);
        }
    }


    public interface MainTabItemViewEventListener {
        void cleanCornerMark(MainTabBean mainTabBean, int position);
    }

}
