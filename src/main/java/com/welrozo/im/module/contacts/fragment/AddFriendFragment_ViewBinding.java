/*
 * Connects an AddFriendFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id in source, casts it to the type of the fragment field and
 * stores it there. For clickable views it also installs a debouncing listener that calls the
 * matching fragment method, and unbind undoes both steps. The binding is built once after the
 * layout exists, and unbind may be called only once because a second call throws. The nine
 * clickable views are also kept here, so their listeners can be detached without going through the
 * fragment.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.SearchEditText;

public class AddFriendFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind clears it first, so a null
     * value marks a binding that has already been released.
     */
    private AddFriendFragment target;

    /**
     * Each ...ClickView field keeps the view that received a click listener, apart from the
     * fragment's own field, so unbind can call setOnClickListener(null) on it after the fragment
     * fields are nulled.
     */
    private View imageClearClickView;
    private View btnInviteClickView;
    private View searchfriendImgFaceClickView;
    private View searchfriendTextAuthmsgClickView;
    private View searchfriendLayoutAuthmsgClickView;
    private View searchfriendBtnAddClickView;
    private View rlContactBookClickView;
    private View rlScanClickView;
    private View rlInviteFriendClickView;

    @UiThread
    public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
        this.target = target;

        View view;
        target.editSearchKey = Utils.findRequiredViewAsType(source, R.id.edit_search_key, "field 'editSearchKey'", SearchEditText.class);
        // For clickable views the lookup first returns a plain View, so the same reference can be
        // cast into the typed fragment field and also kept in a click-view field for later
        // unbinding.
        view = Utils.findRequiredView(source, R.id.image_clear, "field 'imageClear' and method 'clearText'");
        target.imageClear = Utils.castView(view, R.id.image_clear, "field 'imageClear'", ImageView.class);
        imageClearClickView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread re-enables clicks, so a quick double tap runs clearText only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearText();
            }
        });
        target.imageUserinfo = Utils.findRequiredViewAsType(source, R.id.image_userinfo, "field 'imageUserinfo'", ImageView.class);
        target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
        target.searchTextEmptyResult = Utils.findRequiredViewAsType(source, R.id.search_text_empty_result, "field 'searchTextEmptyResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'smsInviteJoinSimba'");
        target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
        btnInviteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.smsInviteJoinSimba();
            }
        });
        target.layoutSearchEmptyResult = Utils.findRequiredViewAsType(source, R.id.layout_search_empty_result, "field 'layoutSearchEmptyResult'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.searchfriend_img_face, "field 'searchfriendImgFace' and method 'onViewClicked'");
        target.searchfriendImgFace = Utils.castView(view, R.id.searchfriend_img_face, "field 'searchfriendImgFace'", ImageView.class);
        searchfriendImgFaceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.searchfriendTextName = Utils.findRequiredViewAsType(source, R.id.searchfriend_text_name, "field 'searchfriendTextName'", TextView.class);
        target.searchfriendTextSign = Utils.findRequiredViewAsType(source, R.id.searchfriend_text_sign, "field 'searchfriendTextSign'", TextView.class);
        target.searchfriendLyaoutUser = Utils.findRequiredViewAsType(source, R.id.searchfriend_lyaout_user, "field 'searchfriendLyaoutUser'", LinearLayout.class);
        target.searchfriendItemLayout = Utils.findRequiredViewAsType(source, R.id.searchfriend_item_layout, "field 'searchfriendItemLayout'", LinearLayout.class);
        // The auth message text and its surrounding layout both forward to alertAuthMsg, so
        // tapping either the label or the row runs the same handler.
        view = Utils.findRequiredView(source, R.id.searchfriend_text_authmsg, "field 'searchfriendTextAuthmsg' and method 'alertAuthMsg'");
        target.searchfriendTextAuthmsg = Utils.castView(view, R.id.searchfriend_text_authmsg, "field 'searchfriendTextAuthmsg'", TextView.class);
        searchfriendTextAuthmsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alertAuthMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.searchfriend_layout_authmsg, "field 'searchfriendLayoutAuthmsg' and method 'alertAuthMsg'");
        target.searchfriendLayoutAuthmsg = Utils.castView(view, R.id.searchfriend_layout_authmsg, "field 'searchfriendLayoutAuthmsg'", LinearLayout.class);
        searchfriendLayoutAuthmsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alertAuthMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.searchfriend_btn_add, "field 'searchfriendBtnAdd' and method 'sendAddFriend'");
        target.searchfriendBtnAdd = Utils.castView(view, R.id.searchfriend_btn_add, "field 'searchfriendBtnAdd'", Button.class);
        searchfriendBtnAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendAddFriend();
            }
        });
        target.searchfriendLayoutUserinfo = Utils.findRequiredViewAsType(source, R.id.searchfriend_layout_userinfo, "field 'searchfriendLayoutUserinfo'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        // The contact book, scan and invite rows share one handler, onAddFriendClick, and pass the
        // clicked view through as p0, so the fragment receives the row that was tapped and can
        // tell the three apart.
        view = Utils.findRequiredView(source, R.id.rl_contact_book, "field 'rlContactBook' and method 'onAddFriendClick'");
        target.rlContactBook = Utils.castView(view, R.id.rl_contact_book, "field 'rlContactBook'", RelativeLayout.class);
        rlContactBookClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFriendClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onAddFriendClick'");
        target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
        rlScanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFriendClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invite_friend, "field 'rlInviteFriend' and method 'onAddFriendClick'");
        target.rlInviteFriend = Utils.castView(view, R.id.rl_invite_friend, "field 'rlInviteFriend'", RelativeLayout.class);
        rlInviteFriendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFriendClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local and nulls the field before clearing anything else, so a
        // second unbind hits the IllegalStateException instead of clearing the views twice.
        AddFriendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field keeps the fragment from holding on to views it no longer owns.
        // After this point, any fragment code that reads these fields sees null.
        target.editSearchKey = null;
        target.imageClear = null;
        target.imageUserinfo = null;
        target.layoutNormal = null;
        target.searchTextEmptyResult = null;
        target.btnInvite = null;
        target.layoutSearchEmptyResult = null;
        target.searchfriendImgFace = null;
        target.searchfriendTextName = null;
        target.searchfriendTextSign = null;
        target.searchfriendLyaoutUser = null;
        target.searchfriendItemLayout = null;
        target.searchfriendTextAuthmsg = null;
        target.searchfriendLayoutAuthmsg = null;
        target.searchfriendBtnAdd = null;
        target.searchfriendLayoutUserinfo = null;
        target.progress = null;
        target.layoutProgress = null;
        target.rlContactBook = null;
        target.rlScan = null;
        target.rlInviteFriend = null;

        // Listeners are removed through the stored click views, not the fragment fields, which are
        // already null here. This cuts the reference from each view back to the fragment that the
        // anonymous listeners hold.
        imageClearClickView.setOnClickListener(null);
        imageClearClickView = null;
        btnInviteClickView.setOnClickListener(null);
        btnInviteClickView = null;
        searchfriendImgFaceClickView.setOnClickListener(null);
        searchfriendImgFaceClickView = null;
        searchfriendTextAuthmsgClickView.setOnClickListener(null);
        searchfriendTextAuthmsgClickView = null;
        searchfriendLayoutAuthmsgClickView.setOnClickListener(null);
        searchfriendLayoutAuthmsgClickView = null;
        searchfriendBtnAddClickView.setOnClickListener(null);
        searchfriendBtnAddClickView = null;
        rlContactBookClickView.setOnClickListener(null);
        rlContactBookClickView = null;
        rlScanClickView.setOnClickListener(null);
        rlScanClickView = null;
        rlInviteFriendClickView.setOnClickListener(null);
        rlInviteFriendClickView = null;
    }
}
