package com.welrozo.im.module.session.adapter;

import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.widget.bubbleview.Badge;
import com.brameto.base.widget.bubbleview.QBadgeView;

public class BaseViewHolderWithBadge extends BaseViewHolder {
    private QBadgeView badge;
    private boolean isBind = false;

    public BaseViewHolderWithBadge(View view) {
        super(view);
        initBadge();
    }

    private void initBadge() {
        badge = new QBadgeView(itemView.getContext());
        badge.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        badge.setBadgeTextSize(10.0f, true);
        badge.setGravityOffset(16, 10, true);
        badge.setShowShadow(false);
        badge.setExactMode(false);
    }

    BaseViewHolderWithBadge setOnDragStateChangedListener(final OnDragStateChangedListener listener) {
        if (null != badge) {
            badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                @Override
                public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    listener.onDragStateChanged(dragState, badge, targetView, getClickPosition());
                }
            });
        }
        return this;
    }

    /**
     * Bind badge to target view
     *
     * @param targetViewId target view id
     * @return current Badge
     */
    QBadgeView bindTarget(@IdRes int targetViewId) {
        if (null != badge && !isBind) {
            badge.bindTarget(itemView.findViewById(targetViewId));
            isBind = true;
        }
        return badge;
    }

    interface OnDragStateChangedListener {
        /**
         * @param dragState drag state
         * @param badge     Badge
         * @param targetView badged view
         * @param clickPosition view position
         */
        void onDragStateChanged(int dragState, Badge badge, View targetView, int clickPosition);
    }
}
