package com.welrozo.im.module.contacts.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.user.info.widget.CustomScrollView;

/**
 * Fills the activity's view fields from the layout, sends the clicks of its @OnClick views to
 * onViewClicked, and clears both again on unbind.
 */
public class FriendInfoDetailActivity_ViewBinding implements Unbinder {
    private FriendInfoDetailActivity target;
    private View view_iv_user_back;
    private View view_iv_nav_more;
    private View view_iv_call_phone;
    private View view_iv_send_msg;
    private View view_ll_call_phone;
    private View view_ll_send_msg;

    @UiThread
    public FriendInfoDetailActivity_ViewBinding(FriendInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendInfoDetailActivity_ViewBinding(final FriendInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        target.viewWhite = Utils.findRequiredViewAsType(source, R.id.view_white, "field 'viewWhite'", View.class);
        target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", View.class);
        view = Utils.findRequiredView(source, R.id.iv_user_back, "field 'ivUserBack' and method 'onViewClicked'");
        target.ivUserBack = Utils.castView(view, R.id.iv_user_back, "field 'ivUserBack'", ImageView.class);
        view_iv_user_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_name_title, "field 'tvUserNameTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_nav_more, "field 'ivNavMore' and method 'onViewClicked'");
        target.ivNavMore = Utils.castView(view, R.id.iv_nav_more, "field 'ivNavMore'", ImageView.class);
        view_iv_nav_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlUserTitle = Utils.findRequiredViewAsType(source, R.id.rl_user_title, "field 'rlUserTitle'", RelativeLayout.class);
        target.ivUserFace = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'ivUserFace'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
        target.tvUserBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_bind_phone, "field 'tvUserBindPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
        target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        view_iv_call_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_msg, "field 'ivSendMsg' and method 'onViewClicked'");
        target.ivSendMsg = Utils.castView(view, R.id.iv_send_msg, "field 'ivSendMsg'", ImageView.class);
        view_iv_send_msg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llEnterInfo = Utils.findRequiredViewAsType(source, R.id.ll_enter_info, "field 'llEnterInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
        target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
        view_ll_call_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_send_msg, "field 'llSendMsg' and method 'onViewClicked'");
        target.llSendMsg = Utils.castView(view, R.id.ll_send_msg, "field 'llSendMsg'", LinearLayout.class);
        view_ll_send_msg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.viewWhite = null;
        target.viewStatus = null;
        target.ivUserBack = null;
        target.tvUserNameTitle = null;
        target.ivNavMore = null;
        target.rlUserTitle = null;
        target.ivUserFace = null;
        target.tvUserName = null;
        target.tvUserSign = null;
        target.tvUserBindPhone = null;
        target.ivCallPhone = null;
        target.ivSendMsg = null;
        target.llPhone = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llEnterInfo = null;
        target.llCallPhone = null;
        target.llSendMsg = null;
        target.tvUserId = null;

        view_iv_user_back.setOnClickListener(null);
        view_iv_user_back = null;
        view_iv_nav_more.setOnClickListener(null);
        view_iv_nav_more = null;
        view_iv_call_phone.setOnClickListener(null);
        view_iv_call_phone = null;
        view_iv_send_msg.setOnClickListener(null);
        view_iv_send_msg = null;
        view_ll_call_phone.setOnClickListener(null);
        view_ll_call_phone = null;
        view_ll_send_msg.setOnClickListener(null);
        view_ll_send_msg = null;
    }
}
