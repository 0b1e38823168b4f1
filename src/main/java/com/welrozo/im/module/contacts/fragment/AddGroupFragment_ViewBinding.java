/*
 * Connects an AddGroupFragment to the views of its layout and releases them again. The constructor
 * finds each view by id in source, casts it to the field's type and stores it on the fragment.
 * Only the clear image also gets a click handler, which calls clearText. unbind throws if called
 * twice, nulls the fragment fields and detaches that one listener.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.SearchEditText;

public class AddGroupFragment_ViewBinding implements Unbinder {
    private AddGroupFragment target;

    private View imageClearClickView;

    /**
     * Every lookup is required, so a missing id or a view of a different class makes construction
     * throw. The image_search view is bound as a field only, with no click handling.
     */
    @UiThread
    public AddGroupFragment_ViewBinding(final AddGroupFragment target, View source) {
        this.target = target;

        View view;
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
        target.editSearchKey = Utils.findRequiredViewAsType(source, R.id.edit_search_key, "field 'editSearchKey'", SearchEditText.class);
        // The clear image is kept in imageClearClickView as well as on the fragment, so unbind can
        // detach its listener after the fragment field is nulled. The debouncing listener drops
        // repeated taps until clicks are re-enabled on the main thread.
        view = Utils.findRequiredView(source, R.id.image_clear, "field 'imageClear' and method 'clearText'");
        target.imageClear = Utils.castView(view, R.id.image_clear, "field 'imageClear'", ImageView.class);
        imageClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearText();
            }
        });
        target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
        target.searchTextEmptyResult = Utils.findRequiredViewAsType(source, R.id.search_text_empty_result, "field 'searchTextEmptyResult'", TextView.class);
        target.layoutSearchEmptyResult = Utils.findRequiredViewAsType(source, R.id.layout_search_empty_result, "field 'layoutSearchEmptyResult'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first means a second unbind fails at once instead of touching the fields
        // again.
        AddGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSearch = null;
        target.editSearchKey = null;
        target.imageClear = null;
        target.layoutNormal = null;
        target.searchTextEmptyResult = null;
        target.layoutSearchEmptyResult = null;
        target.progress = null;
        target.layoutProgress = null;
        target.recyclerView = null;

        imageClearClickView.setOnClickListener(null);
        imageClearClickView = null;
    }
}
