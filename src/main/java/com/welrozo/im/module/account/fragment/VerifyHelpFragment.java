/*
 * Help screen for a missing verification code. It has a header whose left icon goes back and a
 * button that phones customer service. A button click asks for CALL_PHONE through RxPermissions.
 * If the permission is granted, the configured service number is dialled directly; if it is
 * refused, a help toast is shown instead.
 */
package com.welrozo.im.module.account.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Objects;

/**
 * 验证码
 */

public class VerifyHelpFragment extends BaseFragment implements View.OnClickListener{
  public static final String TAG = VerifyHelpFragment.class.getSimpleName();
  @BindView(R.id.mVerifyHelpHeaderView)
  HeaderView mVerifyHelpHeaderView;
  @BindView(R.id.mBtnCallHelp)
  Button mBtnCallHelp;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_verify_help;
  }

  @Override
  protected void initView() {
    initHeadView();
  }

  private void initHeadView() {
    // Only onLeft does anything, and it goes back through onBackPressed. The two right-side
    // callbacks are empty.
    mVerifyHelpHeaderView
            .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
            .setHeaderTitleText(R.string.verifyhelpfragment_no_verification_code)//设置标题栏名称
            .initShowView(true, false, false, false)
            .setChildClickListener(new HeaderView.OnChildClickListener() {//设置左右点击事件
              @Override
              public void onLeft() {
                onBackPressed();
              }

              @Override
              public void onRight1() {

              }

              @Override
              public void onRight2() {

              }
            });
  }

  @Override
  public void initListener() {
    mBtnCallHelp.setOnClickListener(this);
  }

  @Override
  protected void initPresenter() {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void onBackPressed() {
    // Passes the back action to the host activity, so the header's back icon behaves like the
    // system back key.
    getActivity().onBackPressed();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // One listener serves the fragment, so the view id selects the action, and only the call
    // button is handled.
    if (id == R.id.mBtnCallHelp) {
      callHelp();
    }
  }

  private void callHelp() {
    // requireNonNull throws when the fragment has no activity. RxPermissions then emits true only
    // when CALL_PHONE is granted.
    new RxPermissions(Objects.requireNonNull(getActivity()))
            .request(Manifest.permission.CALL_PHONE)
            .subscribe(
                    (Boolean aBoolean) -> {
                      if (aBoolean) {
                        String phone = getString(R.string.customer_service_phone);
                        // ACTION_CALL places the call without the dialer's confirmation and
                        // requires CALL_PHONE, which is why the permission is requested first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        // startActivity is skipped when no installed app handles a tel: call,
                        // which avoids ActivityNotFoundException.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                      } else {
                        SDToastUtils.showShortToast(R.string.help_content);
                      }
                    }, Throwable::printStackTrace);
  }

}
