/*
 * Dialog offering to share an app invitation to a WeChat chat or to WeChat moments. onCreate sets
 * the content view before looking up the cancel button and the two share rows, then sets this
 * dialog as the click listener for all three. A share click first checks that WeChat is installed
 * and supports the API. If it is not, a toast shows and the dialog stays open; otherwise toWX
 * sends a webpage message and the dialog closes. The cancel click only closes the dialog.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.brameto.activity.R;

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

/**
 * The dialog to share an invitation to WeChat
 */
public class ShareToInviteWXDialog extends SupportDialog implements View.OnClickListener {

	private static final String TAG = "ShareToInviteWXDialog";

	private Context mContext;
	private Button btn_cancel;
	private LinearLayout llShareToWx;
	private LinearLayout llShareToCircle;

	public ShareToInviteWXDialog(Context context, int op) {
		super(context);
		this.mContext = context;
		this.mOp = op;
	}

	/**
	 * The op value passed here is always 0.
	 */
	public static void showInstance(Context context) {
		new ShareToInviteWXDialog(context, 0).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set first, or the findViewById calls in initComponent find
		// nothing.
		setContentView(R.layout.dialog_share_to_invite_wx);
		initComponent();
		initEvent();
	}

	private void initComponent() {
		btn_cancel = (Button) findViewById(R.id.dialog_btn_cancel);
		llShareToWx = (LinearLayout) findViewById(R.id.ll_share_to_wx);
		llShareToCircle = (LinearLayout) findViewById(R.id.ll_share_to_wx_circle);
	}

	private void initEvent() {
		btn_cancel.setOnClickListener(this);
		llShareToWx.setOnClickListener(this);
		llShareToCircle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The break falls through to dismiss() below, which is all that cancel does.
		case R.id.dialog_btn_cancel:
			break;

		case R.id.ll_share_to_wx:
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, CustomVersionUtil.getWxKey());
			// Each failed check returns before dismiss(), so the dialog stays open after the
			// toast.
			if (!api.isWXAppInstalled()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_install_wechat);
				return;
			} else if (!api.isWXAppSupportAPI()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_zhi_chi_wechat);
				return;
			}

			// The app name from the io.dcloud resources fills the placeholder in the title string.
			String title = mContext.getString(R.string.wx_recommend_title, mContext.getString(io.dcloud.R.string.app_name));
			String content = mContext.getString(R.string.wx_recommend_content);
			String url = mContext.getString(R.string.wx_recommend_url);
			// Scene 0 is the WeChat SDK's chat session scene.
			toWX(mContext, 0, title, content, url);
			break;

		case R.id.ll_share_to_wx_circle:
			IWXAPI wxCircleApi = WXAPIFactory.createWXAPI(mContext, CustomVersionUtil.getWxKey());
			if (!wxCircleApi.isWXAppInstalled()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_install_wechat);
				return;
			} else if (!wxCircleApi.isWXAppSupportAPI()) {
				SDToastUtils.showShortToast(R.string.recommend_dialog_no_zhi_chi_wechat);
				return;
			}
			String wx_title = mContext.getString(R.string.wx_recommend_title, mContext.getString(io.dcloud.R.string.app_name));
			String wx_content = mContext.getString(R.string.wx_recommend_content);
			String wx_url = mContext.getString(R.string.wx_recommend_url);
			// Scene 1 is the WeChat SDK's moments timeline scene.
			toWX(mContext, 1, wx_title, wx_content, wx_url);
			break;
		}
		dismiss();
	}

	/**
	 * A share event is recorded through UCSChat before the WeChat request is built and sent.
	 */
	private void toWX(Context context, int scene, String title, String content, String url) {
			// Scene 0 gives share source 4, and any other scene gives 5.
			int shareSource = 4;
			if (scene != 0) {
				shareSource = 5;
			}
			UCSChat.gatherShareEvent(null,UCSChatApplication.mContext.getString(R.string.custom_client_sid),url,shareSource,1,0,null);
		IWXAPI api = WXAPIFactory.createWXAPI(context, CustomVersionUtil.getWxKey());
		// 初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;

		// The launcher icon is decoded and turned into bytes to serve as the link preview
		// thumbnail.
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		msg.thumbData = CommonUtil.bmpToByteArray(thumb, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = scene;
		// 调用api接口，发送数据到微信
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// The type is prefixed to the current time in milliseconds, for example "webpage" and
		// 12345 give "webpage12345". A null type gives only the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
