/*
 * Shows a consent dialog whose text contains two clickable phrases, the user agreement and the
 * privacy policy, and each phrase opens the matching page in NotLoginBrowserActivity. initData
 * builds the linked text with getContentSpannable, and each match gets a Clickable span that
 * forwards to one of the two listener fields. OK stores the consent flag through
 * UCSBeforeInitSharePrefManager and then dismisses, Cancel only dismisses, and the back-press
 * override does nothing.
 */
package com.welrozo.im.module.account.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseDialogFragment;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.NotLoginBrowserActivity;
import com.welrozo.im.storage.UCSBeforeInitSharePrefManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:用户声明和隐私条例
 */
public class UserProtocolAndPrivacyPolicyDialogFragment extends BaseDialogFragment {
  public static final String TAG = UserProtocolAndPrivacyPolicyDialogFragment.class.getName();
  @BindView(R.id.mTvProtocolContent)
  TextView mTvProtocolContent;

  /**
   * Each listener passes the page URL and title from string resources to NotLoginBrowserActivity,
   * and they run only through the Clickable spans.
   */
  private View.OnClickListener userProtocolOnClickListener = view -> NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.user_protocol_url), getString(R.string.user_protocol));
  private View.OnClickListener privacyPolicyOnClickListener = view -> NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));

  public static UserProtocolAndPrivacyPolicyDialogFragment getNewInstance() {
    UserProtocolAndPrivacyPolicyDialogFragment fragment = new UserProtocolAndPrivacyPolicyDialogFragment();
    // UCSChatApplication.setShowUserProtocolDialog is called every time an instance is created,
    // before the caller shows it.
    UCSChatApplication.setShowUserProtocolDialog();
    return fragment;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
    mTvProtocolContent.setText(getContentSpannable());
    // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpans, so
    // the phrases would not respond.
    mTvProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void initListener() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_user_protocol_and_provacy_policy;
  }

  @Override
  protected boolean isTransparent() {
    return true;
  }


  /**
   * Left empty, so a back press routed here neither dismisses the dialog nor records a choice.
   */
  @Override
  public void onBackPressed() {

  }

  /**
   * Formats the template with both phrases, matches them with an alternation pattern, and puts a
   * Clickable span over each match. For example, if the text holds each phrase once, two spans
   * result, one per listener.
   */
  private SpannableStringBuilder getContentSpannable() {
    String text = UCSChatApplication.getContext().getString(R.string.protocol_content2, UCSChatApplication.getContext().getString(R.string.user_protocol), UCSChatApplication.getContext().getString(R.string.privacy_policy));
    SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
    Pattern pattern = Pattern.compile("(" + UCSChatApplication.getContext().getString(R.string.user_protocol) + ")|(" + UCSChatApplication.getContext().getString(R.string.privacy_policy) + ")");
    Matcher matcher = pattern.matcher(spannableString);
    // A successful find moves the matcher past the first match, so reset rewinds it and the while
    // loop still starts at index 0. With no match, the loop finds nothing.
    if (matcher.find())
      matcher.reset();
    while (matcher.find()) {
      String s = matcher.group();
      int start = matcher.start();
      int end = matcher.end();
      // The matched text is compared with each phrase to choose which listener its span forwards
      // to.
      if (UCSChatApplication.getContext().getString(R.string.user_protocol).equals(s)) {
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins it, but text
        // inserted at its end does not.
        spannableString.setSpan(new Clickable(userProtocolOnClickListener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      if (UCSChatApplication.getContext().getString(R.string.privacy_policy).equals(s)) {
        spannableString.setSpan(new Clickable(privacyPolicyOnClickListener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    return spannableString;
  }

  @OnClick(R.id.mTvCancel)
  void onClickTvCancel() {
    dismiss();
  }

  @OnClick(R.id.mTvOk)
  void onClickTvOk() {
    // Only OK persists the choice, and it does so before dismissing.
    UCSBeforeInitSharePrefManager.setUcsShowUserProtocolDialog(UCSChatApplication.getContext());
    dismiss();
  }

  /**
   * Adapts a plain View.OnClickListener into a ClickableSpan. The span's onClick passes the
   * clicked TextView to the wrapped listener.
   */
  class Clickable extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener l) {
      mListener = l;
    }

    @Override
    public void onClick(View v) {
      mListener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // Colours the link with R.color.protocol and turns off the underline that ClickableSpan
      // draws by default.
      ds.setColor(UCSChatApplication.getContext().getResources().getColor(R.color.protocol));
      ds.setUnderlineText(false);
    }
  }
}
