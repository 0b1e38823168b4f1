/*
 * Binds six views of the tag editing screen to EditTagActivity's fields by id, throwing from Utils
 * if a view is missing or has the wrong type. No listeners are set here; EditTagActivity registers
 * its own in initListener. unbind nulls those fields, so the activity must not touch them
 * afterwards, and a second unbind throws.
 */
package com.welrozo.im.module.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.google.android.flexbox.FlexboxLayout;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.MaxHeightScrollView;

public class EditTagActivity_ViewBinding implements Unbinder {
    private EditTagActivity target;

    @UiThread
    public EditTagActivity_ViewBinding(EditTagActivity target) {
        // Searches under the window's decor view, so the content view must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTagActivity_ViewBinding(EditTagActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.etAddTag = Utils.findRequiredViewAsType(source, R.id.et_add_tag, "field 'etAddTag'", EditText.class);
        target.flexboxAddTag = Utils.findRequiredViewAsType(source, R.id.flexbox_add_tag, "field 'flexboxAddTag'", FlexboxLayout.class);
        target.rvmSelectTags = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rvmSelectTags'", RecyclerView.class);
        target.scvMaxHeight = Utils.findRequiredViewAsType(source, R.id.scv_max_height, "field 'scvMaxHeight'", MaxHeightScrollView.class);
        target.tvAllTags = Utils.findRequiredViewAsType(source, R.id.tv_all_tags, "field 'tvAllTags'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditTagActivity target = this.target;
        // Clearing target before nulling the fields makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.etAddTag = null;
        target.flexboxAddTag = null;
        target.rvmSelectTags = null;
        target.scvMaxHeight = null;
        target.tvAllTags = null;
    }
}
