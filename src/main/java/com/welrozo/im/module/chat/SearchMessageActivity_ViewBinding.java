/*
 * Connects the message search screen's views to fields of a SearchMessageActivity and later
 * releases them. The constructor finds four required views in a source view, casts each to its
 * field type, and sends clicks on the cancel text view to the activity's onClickViews through a
 * debouncing listener. unbind then nulls those fields and removes that listener. Each binding can
 * be unbound once, because the second call finds target already null and throws.
 */
package com.welrozo.im.module.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.EditTextSearchClear;

public class SearchMessageActivity_ViewBinding implements Unbinder {
    private SearchMessageActivity target;

    /**
     * Holds the cancel view apart from the activity field so unbind can still remove its click
     * listener after target.mTVCancel has been nulled.
     */
    private View mTVCancelView;

    @UiThread
    public SearchMessageActivity_ViewBinding(SearchMessageActivity target) {
        // The window's decor view is the root of the whole activity layout, so every lookup
        // searches the full screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMessageActivity_ViewBinding(final SearchMessageActivity target, View source) {
        this.target = target;

        target.mRVMsgList = Utils.findRequiredViewAsType(source, R.id.mRVMsgList, "field 'mRVMsgList'", RecyclerView.class);
        target.mETSearch = Utils.findRequiredViewAsType(source, R.id.mETSearch, "field 'mETSearch'", EditTextSearchClear.class);
        View view;
        // The view is fetched as a plain View because it serves both as a field and as a click
        // source. The description names both, so an error for a missing id shows each use.
        view = Utils.findRequiredView(source, R.id.mTVCancel, "field 'mTVCancel' and method 'onClickViews'");
        target.mTVCancel = Utils.castView(view, R.id.mTVCancel, "field 'mTVCancel'", TextView.class);
        mTVCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViews(clickedView);
            }
        });
        target.mTVNotSearchResult = Utils.findRequiredViewAsType(source, R.id.mTVNotSearchResult, "field 'mTVNotSearchResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call throw instead of running
        // again.
        this.target = null;

        target.mRVMsgList = null;
        target.mETSearch = null;
        target.mTVCancel = null;
        target.mTVNotSearchResult = null;

        mTVCancelView.setOnClickListener(null);
        mTVCancelView = null;
    }
}
