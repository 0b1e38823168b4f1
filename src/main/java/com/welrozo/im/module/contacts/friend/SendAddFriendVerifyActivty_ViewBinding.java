/*
 * Assigns the views of SendAddFriendVerifyActivty's layout to its fields and clears them again.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * looks up each id under the given root through findRequiredViewAsType, which throws if a view is
 * missing or of another type, so every field is non-null once construction finishes. unbind nulls
 * the same fields and can succeed only once.
 */
package com.welrozo.im.module.contacts.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SendAddFriendVerifyActivty_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, and that is how a second unbind is
     * detected.
     */
    private SendAddFriendVerifyActivty target;

    @UiThread
    public SendAddFriendVerifyActivty_ViewBinding(SendAddFriendVerifyActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendAddFriendVerifyActivty_ViewBinding(SendAddFriendVerifyActivty target, View source) {
        this.target = target;

        // The quoted field name is used only to build the error message when a lookup fails.
        target.searchfriendImgFace = Utils.findRequiredViewAsType(source, R.id.searchfriend_img_face, "field 'searchfriendImgFace'", ImageView.class);
        target.searchfriendTextName = Utils.findRequiredViewAsType(source, R.id.searchfriend_text_name, "field 'searchfriendTextName'", TextView.class);
        target.searchfriendTextSign = Utils.findRequiredViewAsType(source, R.id.searchfriend_text_sign, "field 'searchfriendTextSign'", TextView.class);
        target.searchfriendLyaoutUser = Utils.findRequiredViewAsType(source, R.id.searchfriend_lyaout_user, "field 'searchfriendLyaoutUser'", LinearLayout.class);
        target.searchfriendItemLayout = Utils.findRequiredViewAsType(source, R.id.searchfriend_item_layout, "field 'searchfriendItemLayout'", LinearLayout.class);
        target.searchfriendTextAuthmsg = Utils.findRequiredViewAsType(source, R.id.searchfriend_text_authmsg, "field 'searchfriendTextAuthmsg'", TextView.class);
        target.searchfriendLayoutAuthmsg = Utils.findRequiredViewAsType(source, R.id.searchfriend_layout_authmsg, "field 'searchfriendLayoutAuthmsg'", LinearLayout.class);
        target.searchfriendBtnAdd = Utils.findRequiredViewAsType(source, R.id.searchfriend_btn_add, "field 'searchfriendBtnAdd'", Button.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendAddFriendVerifyActivty target = this.target;
        // A repeated unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binder no longer holds a reference to the
        // activity.
        this.target = null;

        target.searchfriendImgFace = null;
        target.searchfriendTextName = null;
        target.searchfriendTextSign = null;
        target.searchfriendLyaoutUser = null;
        target.searchfriendItemLayout = null;
        target.searchfriendTextAuthmsg = null;
        target.searchfriendLayoutAuthmsg = null;
        target.searchfriendBtnAdd = null;
        target.mHeaderView = null;
    }
}
