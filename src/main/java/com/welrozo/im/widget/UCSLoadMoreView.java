/*
 * Footer view that shows the load-more state through the ILoadMoreView callbacks. The constructor
 * inflates the layout once and keeps the spinner and text views. Each callback then only sets
 * their visibility and text, and the spinner is visible only while loading.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.ajguan.library.ILoadMoreView;
import com.github.ybq.android.spinkit.SpinKitView;

public class UCSLoadMoreView extends FrameLayout implements ILoadMoreView {
    private TextView tvHitText;
    private SpinKitView spinKitView;
    private View view;

    public UCSLoadMoreView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor ends up here with null attributes, so the layout is inflated in
     * exactly one place.
     */
    public UCSLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because this is passed as root, the layout is attached to this FrameLayout and inflate
        // returns this, so view is the footer itself and not a child.
        view = inflate(context, R.layout.view_ucs_load_more, this);
        tvHitText = view.findViewById(R.id.tv_hit_content);
        spinKitView = view.findViewById(R.id.spin_kit);
    }

    @Override
    public void reset() {
        // Hides both views but still restores the loading text instead of clearing it.
        spinKitView.setVisibility(INVISIBLE);
        tvHitText.setVisibility(INVISIBLE);
        tvHitText.setText(getResources().getText(R.string.bottom_loading));
    }

    @Override
    public void loading() {
        spinKitView.setVisibility(VISIBLE);
        tvHitText.setVisibility(VISIBLE);
        tvHitText.setText(getResources().getText(R.string.bottom_loading));
    }

    @Override
    public void loadComplete() {
        spinKitView.setVisibility(INVISIBLE);
        tvHitText.setVisibility(VISIBLE);
        tvHitText.setText(getResources().getText(R.string.bottom_load_complete));
    }

    @Override
    public void loadFail() {
        spinKitView.setVisibility(INVISIBLE);
        tvHitText.setVisibility(VISIBLE);
        tvHitText.setText(getResources().getText(R.string.bottom_load_fail));
    }

    @Override
    public void loadNothing() {
        spinKitView.setVisibility(INVISIBLE);
        tvHitText.setVisibility(VISIBLE);
        tvHitText.setText(getResources().getText(R.string.bottom_load_not_more));
    }

    @Override
    public View getCanClickFailView() {
        // Since view is this root, the whole footer is the click target after a failure.
        return view;
    }
}
