/*
 * Gathers the call-screen actions for VoIP: starting voice or video calls, opening the voice,
 * video and incoming screens, building intents for notifications, handing numbers to the system
 * dialer or SMS app, and setting a signal-quality icon. startVoiceCall and startVideoCall both
 * funnel into startCall. startCall checks the network by ping, then the SIP line state from
 * SipPhoneOperater, and reports problems through toastMsg, which moves the message to the main
 * thread first. The goTo methods add FLAG_ACTIVITY_NEW_TASK, so they can be started from the
 * non-activity context that startCall passes.
 */
package com.welrozo.voip.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDNetworkUtils;
import com.welrozo.easyanimations.BlinkAnimation;
import com.welrozo.voip.R;
import com.welrozo.voip.activity.income.CallIncomeActivity;
import com.welrozo.voip.activity.video.VideoActivity;
import com.welrozo.voip.activity.voice.VoiceActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 拨号Invoke类，界面相关的统一使用此类操作即可
 */
public class UCSVoIpUtils {

	public static void startVoiceCall(String number, long connId) {
		startCall(number, connId, false);
	}

	public static void startVideoCall(String number, long connId) {
		startCall(number, connId, true);
	}

	private static void toastMsg(String msg) {
		// Observing on the main thread lets startCall report from any thread, since onNext and the
		// toast then run on the UI thread.
		Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {

			@Override
			public void onNext(String r) {
				VToastUtils.display(BaseApplication.mContext, r);
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onComplete() {
			}
		});

	}

	/**
	 * This method is for general making new phone call.
	 * 
	 * @param phoneNum
	 * @param connId
	 * @param isVideo
	 *            weather a video call
	 */
	private static void startCall(String phoneNum, long connId, boolean isVideo) {

		// Reachability is tested before anything else; with no network the user is told to check
		// it, and the line state is never consulted.
		boolean isAvailable = SDNetworkUtils.isAvailableByPing();

		if (!isAvailable) {
			toastMsg(BaseApplication.mContext.getString(R.string.simba_voip_utils_check_network));
			return;
		}

		// A line that has not registered cannot place calls, so the attempt stops here with a
		// notice.
		if (!SipPhoneOperater.getInstance().getSipLineState().hasRegisterSuccess()) {
			toastMsg(BaseApplication.mContext.getString(R.string.line_not_register));
			return;
		}

		// A busy line never starts a new call: the method returns after whichever of the notice
		// and the navigation below apply.
		if (SipPhoneOperater.getInstance().getSipLineState().isBusy()) {
			/**
			 * 通话中
			 */
			if (SipPhoneOperater.getInstance().getSipLineState().isTalking()) {
				toastMsg(BaseApplication.mContext.getString(R.string.simba_voip_utils_in_call));
			}

			/**
			 * 存在当前连接线路时回到通话界面
			 */
			if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0) {

				// The video flag in the line state picks the screen, so the reopened screen
				// matches the kind of call the line reports.
				if (SipPhoneOperater.getInstance().getSipLineState().isVideo()) {
					goToVideoActivity(BaseApplication.mContext);
				} else {
					goToCallingActivity(BaseApplication.mContext);
				}
			}

			return;

		}
	}

	/**
	 * 从通话中进入视频通话
	 * 
	 * @param mContext
	 */
	public static void goToVideoActivityFromCall(Context mContext) {
		Intent intent = new Intent(mContext, VideoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Unlike goToVideoActivity, CLEAR_TOP also removes any activities stacked above an
		// existing VideoActivity in its task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}

	/**
	 * 跳转到语音通话界面
	 * 
	 * @param context
	 */
	public static void goToCallingActivity(Context context) {

		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, VoiceActivity.class);
		// SINGLE_TOP reuses an instance already on top instead of stacking a second voice screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * 跳转到视频通话界面
	 * 
	 * @param context
	 */
	public static void goToVideoActivity(Context context) {

		if (context == null)
			return;

		Intent intent = new Intent(context, VideoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 获取语音通话的Intent
	 * 
	 * @return Intent
	 */
	public static Intent getCallingActIntentForNoti() {
		Intent newintent = new Intent(BaseApplication.mContext,
				VoiceActivity.class);
		newintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// ACTION_MAIN with CATEGORY_LAUNCHER gives the intent the same shape as a launcher tap.
		newintent.setAction(Intent.ACTION_MAIN);
		newintent.addCategory(Intent.CATEGORY_LAUNCHER);
		return newintent;
	}

	/**
	 * 获取视频通话的Intent
	 * 
	 * @return Intent
	 */
	public static Intent getVideoActIntentForNoti() {
		Intent newintent = new Intent(BaseApplication.mContext,
				VideoActivity.class);
		newintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		newintent.setAction(Intent.ACTION_MAIN);
		newintent.addCategory(Intent.CATEGORY_LAUNCHER);
		return newintent;
	}

	/**
	 * 获取呼入界面的Intent
	 * 
	 * @return Intent
	 */
	public static Intent getIncomingActIntentForNoti() {
		Intent newintent = new Intent(BaseApplication.mContext,
				CallIncomeActivity.class);
		newintent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		newintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return newintent;
	}

	/**
	 * 获取呼入界面的Intent
	 * 
	 * @return Intent
	 */
	public static Intent getIncomingActIntentForNoti_video() {
		// The video variant targets VideoActivity rather than CallIncomeActivity, so an incoming
		// video notification opens the video screen directly.
		Intent newintent = new Intent(BaseApplication.mContext,
				VideoActivity.class);
		newintent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		newintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return newintent;
	}

	/**
	 * 调用系统拨号
	 * 
	 * @param phoneNum
	 * @param ctx
	 */
	public static void startSystemCall(String phoneNum, Context ctx) {
		// ACTION_DIAL only fills the number into the system dialer; the user still presses call
		// there.
		Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + phoneNum));
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(callIntent);
	}

	/**
	 * 验证intent是否可用
	 * 
	 * @param context
	 * @param intent
	 * @return boolean
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		// Null and empty result lists both mean no installed activity can handle the intent, and
		// both give false.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.GET_ACTIVITIES);
		if (list == null) {
			return false;
		}
		return list.size() > 0;
	}

	/**
	 * 发送短信
	 * 
	 * @param context
	 * @param content
	 * @param receiver
	 */
	public static void sendSMS(Context context, String content, String receiver) {
		try {
			Uri smsToUri = Uri.parse("smsto:" + receiver);
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", content);
			context.startActivity(intent);
		} catch (Exception | Error e) {
		}
	}
	
	/** 判断是否是平板设备 */
	private static boolean isTabletDevice(Context activityContext) {
		return (((TelephonyManager) activityContext.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
	}

	public static void setSiphoneQuality(ImageView mQualityIcon, int quality) {
		// Levels 0 to 2 set a low-signal icon and start a blink; 3 to 5 only set the icon, and any
		// other value leaves the current image unchanged.
		switch (quality) {
		case 0:
			mQualityIcon.setImageResource(R.drawable.nav_signal_0);
			flashImage(mQualityIcon);
			break;
		case 1:
			mQualityIcon.setImageResource(R.drawable.nav_signal_1);
			flashImage(mQualityIcon);
			break;
		case 2:
			mQualityIcon.setImageResource(R.drawable.nav_signal_2);
			flashImage(mQualityIcon);
			break;
		case 3:
			mQualityIcon.setImageResource(R.drawable.nav_signal_3);
			break;
		case 4:
			mQualityIcon.setImageResource(R.drawable.nav_signal_4);
			break;
		case 5:
			mQualityIcon.setImageResource(R.drawable.nav_signal_5);
			break;
		}
	}

	/**
	 * 闪烁
	 */
	private static void flashImage(ImageView mQualityIcon) {
		// Each call creates a new BlinkAnimation on the view, so every low reading starts a fresh
		// blink.
		new BlinkAnimation(mQualityIcon).animate();
	}
}
