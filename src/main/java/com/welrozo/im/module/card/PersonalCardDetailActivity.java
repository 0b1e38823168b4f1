/*
 * Shows a personal business card that arrives as intent extras and lets the user act on it.
 * startThisActivity packs twelve strings into the intent, and getIntentData reads them back into
 * fields under the same keys. initData copies each non-empty field into its row and hides rows
 * that have no value. The listeners read those same fields when tapped: phone rows open the
 * dialer, the URL row opens the in-app browser, and the save button offers to create a new contact
 * or add to an existing one through the system contacts app.
 */
package com.welrozo.im.module.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDPhoneNumberUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.browser.BrowserActivity;

public class PersonalCardDetailActivity
  extends BaseActivity
{
  /**
   * Card values, set only by getIntentData. Each is null when its extra was absent or passed as
   * null.
   */
  private String mAddressHome;
  private String mAddressWork;
  private String mEmail;
  @BindView(R.id.mHeaderView)
  HeaderView mHeaderView;
  @BindView(R.id.mIVAvatar)
  ImageView mIVAvatar;
  @BindView(R.id.mLLCompany)
  LinearLayout mLLCompany;
  @BindView(R.id.mLLDepartment)
  LinearLayout mLLDepartment;
  @BindView(R.id.mLLEmail)
  LinearLayout mLLEmail;
  @BindView(R.id.mLLHomeAddress)
  LinearLayout mLLHomeAddress;
  @BindView(R.id.mLLHomePhone)
  LinearLayout mLLHomePhone;
  @BindView(R.id.mLLPersonalUrl)
  LinearLayout mLLPersonalUrl;
  @BindView(R.id.mLLPhone)
  LinearLayout mLLPhone;
  @BindView(R.id.mLLPosition)
  LinearLayout mLLPosition;
  @BindView(R.id.mLLSignature)
  LinearLayout mLLSignature;
  @BindView(R.id.mLLWorkAddress)
  LinearLayout mLLWorkAddress;
  @BindView(R.id.mLLWorkPhone)
  LinearLayout mLLWorkPhone;
  private String mName;
  private String mNote;
  private String mOrg;
  private String mRole;
  @BindView(R.id.mTVCompany)
  TextView mTVCompany;
  @BindView(R.id.mTVDepartment)
  TextView mTVDepartment;
  @BindView(R.id.mTVEmail)
  TextView mTVEmail;
  @BindView(R.id.mTVHomeAddress)
  TextView mTVHomeAddress;
  @BindView(R.id.mTVHomePhone)
  TextView mTVHomePhone;
  @BindView(R.id.mTVName)
  TextView mTVName;
  @BindView(R.id.mTVPersonalUrl)
  TextView mTVPersonalUrl;
  @BindView(R.id.mTVPhone)
  TextView mTVPhone;
  @BindView(R.id.mTVPosition)
  TextView mTVPosition;
  @BindView(R.id.mTVSave)
  TextView mTVSave;
  @BindView(R.id.mTVSignature)
  TextView mTVSignature;
  @BindView(R.id.mTVWorkAddress)
  TextView mTVWorkAddress;
  @BindView(R.id.mTVWorkPhone)
  TextView mTVWorkPhone;
  private String mTel;
  private String mTelHome;
  private String mTelWork;
  private String mTitle;
  private String mUrl;
  
  /**
   * Maps the card onto the contacts app's insert extras: the main phone, then work and home phones
   * as secondary and tertiary numbers with matching type tags. Only the work address goes in, as a
   * work postal address. Home address, role and URL are not passed. The method also starts the
   * intent, so callers must set its action and data or type before calling it.
   */
  private void createIntentParameter(Intent intent)
  {
    intent.putExtra("name", this.mName);
    intent.putExtra("phone", this.mTel);
    intent.putExtra("phone_type", ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
    intent.putExtra("secondary_phone", this.mTelWork);
    intent.putExtra("secondary_phone_type", ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
    intent.putExtra("tertiary_phone", this.mTelHome);
    intent.putExtra("tertiary_phone_type", ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
    intent.putExtra("email", this.mEmail);
    intent.putExtra("company", this.mOrg);
    intent.putExtra("notes", this.mNote);
    intent.putExtra("job_title", this.mTitle);
    intent.putExtra("postal", this.mAddressWork);
    intent.putExtra("postal_type", ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
    startActivity(intent);
  }
  
  /**
   * Keys here must match those written in startThisActivity. The key "tel" is read into mTel but
   * later sent to contacts as "phone".
   */
  private void getIntentData()
  {
    this.mName = getIntent().getStringExtra("name");
    this.mTel = getIntent().getStringExtra("tel");
    this.mEmail = getIntent().getStringExtra("email");
    this.mAddressWork = getIntent().getStringExtra("addressWork");
    this.mOrg = getIntent().getStringExtra("org");
    this.mUrl = getIntent().getStringExtra("url");
    this.mTelWork = getIntent().getStringExtra("telWork");
    this.mTelHome = getIntent().getStringExtra("telHome");
    this.mRole = getIntent().getStringExtra("role");
    this.mTitle = getIntent().getStringExtra("title");
    this.mNote = getIntent().getStringExtra("note");
    this.mAddressHome = getIntent().getStringExtra("addressHome");
  }
  
  private void goToDial(String number)
  {
    // Dialing proceeds if the trimmed text passes isPhoneNum or if the raw text contains a hyphen.
    // For example, "010-1234" is accepted through the hyphen test even if isPhoneNum rejects it.
    if ((!SDPhoneNumberUtils.isPhoneNum(number.trim())) && (!number.contains("-"))) {
      return;
    }
    // ACTION_DIAL only opens the dialer with the number filled in; nothing is called without the
    // user. The untrimmed number goes into the URI.
    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
  
  private void saveToContact()
  {
    // The dialog reports which option was tapped. Any view id other than the two handled below
    // does nothing.
    SelectSaveWayDialog.showDialog(getActivity(), viewId ->
    {
      if (viewId == R.id.mTVCreate)
      {
        Intent intent = new Intent("android.intent.action.INSERT");
        // Creates a brand-new contact in the contacts directory, prefilled by
        // createIntentParameter.
        intent.setDataAndType(Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"), "vnd.android.cursor.dir/person");
        createIntentParameter(intent);
      }
      else if (viewId == R.id.mTVUpdate)
      {
        // INSERT_OR_EDIT with the contact item type lets the user pick an existing contact to
        // merge the card into, or create one.
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        createIntentParameter(intent);
      }
    });
  }
  
  protected int getLayoutId()
  {
    return R.layout.activity_personal_card_detail;
  }
  
  protected void initData()
  {
    // Must run before the checks below, since they read the fields it fills.
    getIntentData();
    if (!SDTextUtil.isEmpty(this.mName)) {
      this.mTVName.setText(this.mName);
    }
    // Paint flag 8 underlines the clickable values
    if (!SDTextUtil.isEmpty(this.mTel))
    {
      this.mTVPhone.setText(this.mTel);
      this.mTVPhone.getPaint().setAntiAlias(true);
      this.mTVPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    else
    {
      // An empty field removes its whole row rather than leaving a blank gap.
      // The other rows follow the same rule.
      this.mLLPhone.setVisibility(View.GONE);
    }
    // Role is shown in the department row and title in the position row.
    if (!SDTextUtil.isEmpty(this.mRole)) {
      this.mTVDepartment.setText(this.mRole);
    } else {
      this.mLLDepartment.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mTitle)) {
      this.mTVPosition.setText(this.mTitle);
    } else {
      this.mLLPosition.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mOrg)) {
      this.mTVCompany.setText(this.mOrg);
    } else {
      this.mLLCompany.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mEmail)) {
      this.mTVEmail.setText(this.mEmail);
    } else {
      this.mLLEmail.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mTelWork))
    {
      this.mTVWorkPhone.setText(this.mTelWork);
      this.mTVWorkPhone.getPaint().setAntiAlias(true);
      this.mTVWorkPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    else
    {
      this.mLLWorkPhone.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mAddressWork)) {
      this.mTVWorkAddress.setText(this.mAddressWork);
    } else {
      this.mLLWorkAddress.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mTelHome))
    {
      this.mTVHomePhone.setText(this.mTelHome);
      this.mTVHomePhone.getPaint().setAntiAlias(true);
      this.mTVHomePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    else
    {
      this.mLLHomePhone.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mAddressHome)) {
      this.mTVHomeAddress.setText(this.mAddressHome);
    } else {
      this.mLLHomeAddress.setVisibility(View.GONE);
    }
    if (!SDTextUtil.isEmpty(this.mUrl))
    {
      this.mTVPersonalUrl.setText(this.mUrl);
      this.mTVPersonalUrl.getPaint().setAntiAlias(true);
      this.mTVPersonalUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    else
    {
      this.mLLPersonalUrl.setVisibility(View.GONE);
    }
    // The note is shown as the signature. It is also sent to contacts as "notes".
    if (!SDTextUtil.isEmpty(this.mNote)) {
      this.mTVSignature.setText(this.mNote);
    } else {
      this.mLLSignature.setVisibility(View.GONE);
    }
  }
  
  protected void initPresenter() {}
  
  public void initListener()
  {
    // Each handler reads its field at tap time. Empty values had their rows hidden in initData, so
    // these handlers are reached only from visible rows.
    this.mTVPhone.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        goToDial(mTel);
      }
    });
    this.mTVHomePhone.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        goToDial(mTelHome);
      }
    });
    this.mTVWorkPhone.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        goToDial(mTelWork);
      }
    });
    this.mTVPersonalUrl.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (mUrl.startsWith("http")) {
          BrowserActivity.startThisActivity(getActivity(), mUrl, "");
        }
      }
    });
    this.mTVSave.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        saveToContact();
      }
    });
  }
  
  protected void initView()
  {
    // Sets the title and the back icon; tapping left closes the screen, and both right-hand
    // callbacks do nothing.
    this.mHeaderView.setHeaderTitleText(R.string.personal_detail).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).initShowView(true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener()
    {
      public void onLeft()
      {
        finish();
      }
      
      public void onRight1() {}
      
      public void onRight2() {}
    });
  }
  
  /**
   * Twelve same-typed strings in a fixed order, so swapped arguments (for example telWork and
   * telHome) compile silently and land in the wrong rows. Extra keys must stay in step with
   * getIntentData.
   */
  public static void startThisActivity(Context context, String name, String tel, String email, String addressWork, String org, String url, String telWork, String telHome, String role, String title, String note, String addressHome)
  {
    Intent intent = new Intent(context, PersonalCardDetailActivity.class);
    intent.putExtra("name", name);
    intent.putExtra("tel", tel);
    intent.putExtra("email", email);
    intent.putExtra("addressWork", addressWork);
    intent.putExtra("org", org);
    intent.putExtra("url", url);
    intent.putExtra("telWork", telWork);
    intent.putExtra("telHome", telHome);
    intent.putExtra("role", role);
    intent.putExtra("title", title);
    intent.putExtra("note", note);
    intent.putExtra("addressHome", addressHome);
    context.startActivity(intent);
  }
}
