/*
 * Offers ways to recommend the app: SMS, a WeChat friend share, a WeChat timeline share, and
 * cancel. The static noList flag chooses the SMS path: the constructor clears it and showInstance
 * sets it after constructing. A dialog from showInstance therefore texts its single number
 * directly, while one built through the public constructor opens ChooseNumToSMSDialog.
 * initComponent hides WeChat options by configuration before initEvent wires every button to
 * onClick.
 */
package com.welrozo.im.module.myself.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐朋友
 * 
 */
public class RecommendDialog extends SupportDialog implements
		View.OnClickListener {
	private Context mContext;
	/**
	 * Static, so its value is whatever the most recently created dialog left, and that value also
	 * governs any dialog already showing.
	 */
	static boolean noList = false;
	private List<String> nums;
	private Button btn_cancel;
	private Button btn_wx_recommend;
	private Button btn_sms_recommend;
	private Button btn_wxf_recommend;
	private static final String TAG = "RecommendDialog";

	public RecommendDialog(Context context, int op, List<String> nums) {
		super(context);
		this.mContext = context;
		this.mOp = op;
		this.nums = nums;
		noList = false;
	}

	public static void showInstance(Context context, String number) {
		List<String> nums = new ArrayList<String>();
		nums.add(number);
		RecommendDialog dialog = new RecommendDialog(context, 0, nums);
		// Must come after the constructor, which resets the flag to false.
		noList = true;
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_recommend);

		initComponent();
		initEvent();
	}

	private void initComponent() {
		btn_cancel = (Button) findViewById(R.id.dialog_btn_cancel);
		btn_sms_recommend = (Button) findViewById(R.id.dialog_recommend_btn_sms);
		btn_wx_recommend = (Button) findViewById(R.id.dialog_recommend_wx);
		btn_wxf_recommend = (Button) findViewById(R.id.dialog_recommend_btn_wxf);

		// With no WeChat key configured, both WeChat buttons and their dividers are hidden, and
		// the remaining SMS button takes the single-item background.
		if (SDTextUtil.isEmpty(getContext().getString(R.string.customstr_wx_key))) {
			btn_wx_recommend.setVisibility(View.GONE);
			btn_wxf_recommend.setVisibility(View.GONE);
			findViewById(R.id.dialog_recommend_view_l1).setVisibility(View.GONE);
			findViewById(R.id.dialog_recommend_view_l2).setVisibility(View.GONE);
			btn_sms_recommend.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemone_bg);
		} 
		
		// Independent of the key check, this resource flag can hide the timeline button alone.
		if (!mContext.getResources().getBoolean(R.bool.is_need_wxf_recommend)) {
			btn_wxf_recommend.setVisibility(View.GONE);
		}

		CustomVersionUtil.checkShowWeChatEnterView(btn_wx_recommend);
	}

	private void initEvent() {
		btn_cancel.setOnClickListener(this);
		btn_wx_recommend.setOnClickListener(this);
		btn_sms_recommend.setOnClickListener(this);
		btn_wxf_recommend.setOnClickListener(this);
	}

	/**
	 * 分享网页到微信，item 0：微信好友，1：微信朋友圈
	 */
	public static void toWX(Context mContext, int item, String title, String content, String url) {
		// k goes only to the share-event record, while item itself is used as the request scene
		// below.
		int k = item == 0 ? 4 : 5;//4：微信好友 5：微信朋友圈
		UCSChat.gatherShareEvent(null, UCSChatApplication.mContext.getString(R.string.custom_client_sid),
				url, k, 1, 0, null);
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, CustomVersionUtil.getWxKey());

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(),
				R.mipmap.ic_launcher);
		byte[] bytes = CommonUtil.bmpToByteArray(thumb, true);
		msg.thumbData = bytes;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = item;
		api.sendReq(req);
	}

	private static String buildTransaction(final String type) {
		// Yields the type followed by the current milliseconds, for example "webpage" plus the
		// time, or just the time when type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		// Each branch that ends with break reaches the final dismiss. The WeChat branches return
		// early when WeChat is missing or too old, leaving this dialog open after the toast.
		switch (v.getId()) {
		case R.id.dialog_recommend_btn_sms:
			if (!noList) {
				new ChooseNumToSMSDialog(mContext, nums).show();
			} else {
				String body = UCSChatApplication.mContext.getResources().getString(
							R.string.sms_content,UCSChatApplication.mContext.getResources().getString(R.string.app_download_url));
				// An empty list yields an empty number instead of an index error.
				String phoneNumber = SDTextUtil.isEmptyList(nums) ? "" : nums.get(0);
				CommonUtil.sendSMS(mContext, body, phoneNumber);
			}
			break;
		case R.id.dialog_recommend_wx: {
			IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext,
					CustomVersionUtil.getWxKey());
			if (!iwxapi.isWXAppInstalled()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_install_wechat);
				return;
			} else if (!iwxapi.isWXAppSupportAPI()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_zhi_chi_wechat);
				return;
			}
			// Item 0 shares to a WeChat friend; the title is wx_recommend_title with the app name
			// filled in.
			RecommendDialog.toWX(mContext, 0,mContext.getString(R.string.wx_recommend_title,mContext.getString(io.dcloud.R.string.app_name)), 
					mContext.getString(R.string.wx_recommend_content),
					mContext.getString(R.string.wx_recommend_url));
			break;
		}

		case R.id.dialog_recommend_btn_wxf: {
			IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext,
					CustomVersionUtil.getWxKey());
			if (!iwxapi.isWXAppInstalled()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_install_wechat);
				return;
			} else if (!iwxapi.isWXAppSupportAPI()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_zhi_chi_wechat);
				return;
			}
			// Same checks and text as the friend share, but item 1 sends it to the timeline.
			RecommendDialog.toWX(mContext, 1,mContext.getString(R.string.wx_recommend_title, mContext.getString(io.dcloud.R.string.app_name)), 
					mContext.getString(R.string.wx_recommend_content),
					mContext.getString(R.string.wx_recommend_url));
			break;
		}

		default:
			break;
		}
		dismiss();
	}

}
