/*
 * Shows a meeting session run by a TOMMSClient. onCreate reads the meeting server host from
 * configuration, the session id and name from the intent, and the current user's id and name. It
 * then creates the client with this activity as both its data source and listener, and posts
 * joinConference to run one second later. joinConference packs these values into a string map kept
 * in mSessionInfo and starts the conference, and the data-source methods answer from that map, the
 * guide flag and the logo. A reported D or C server change writes that server's address back and
 * recovers the session, any other type ends it, and a finished conference closes the activity.
 */
package com.welrozo.im.module.meeting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.brameto.activity.R;

import com.BriteTor.tommsframework.SDKInterface.ITOMMSClientDataSource;
import com.BriteTor.tommsframework.SDKInterface.ITOMMSClientListener;
import com.BriteTor.tommsframework.SDKInterface.TOMMSClient;
import com.brameto.base.BaseActivity;
import com.welrozo.im.UCSChat;
import com.welrozo.im.sdk.UCSConfig;

import java.util.HashMap;

public class HDMeetingActivity extends BaseActivity implements ITOMMSClientDataSource,ITOMMSClientListener {
	/**
	 * Keys of the session map built in joinConference; shouldUpdateServerAddress rewrites the
	 * DTSIP/DTSPORT or CONTENTIP/CONTENTPORT pair.
	 */
	public static final String DTSIP = "dtsip";
	public static final String DTSPORT = "dtsport";
	public static final String CONTENTIP = "contentip";
	public static final String CONTENTPORT = "contentport";
	public static final String SESSIONID = "sessionid";
	public static final String SESSIONNAME = "sessionname";
	public static final String USERID = "userid";
	public static final String USERNAME = "username";
	public static final String USERTYPE = "usertype";
	public static final String USERFUNC = "userfunc";
	public static final String ENABLERECORD = "enablerecord";
	public static final String SESSIONTYPE = "session_type";
	
	/**
	 * Null until the delayed joinConference runs, so shouldUpdateServerAddress, which writes into
	 * it, must not be reached before the join.
	 */
	private HashMap<String, String> mSessionInfo = null;
	/**
	 * Becomes true only after the client is created and both listeners are set without an
	 * exception.
	 */
	private boolean mIsShowUserGuide = false;
	private Bitmap mLogo = null;
	
	public TOMMSClient mTOMMSClient;

	private Context mContext;
	private Runnable mRunnable;
	private Handler mHandler;

	/**
	 * Set once in onCreate; the DTS and content servers share one host and differ only in port.
	 */
	String userId,userName,dtsIP,dtsPort,cssIP,cssPort,sessionId,sessionName;
	String aot_hdmeeting_api;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_hdmeeting;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void initListener() {
	}
	@Override
	protected void initPresenter() {

	}

	@Override
	public void doBeforeSetContentView(Bundle savedInstanceState) {
		super.doBeforeSetContentView(savedInstanceState);
		// Assigning flags outright drops any window flags set before this point, leaving only
		// keep-screen-on, and alpha 0 makes the window fully transparent.
		Window window = getWindow(); 
        WindowManager.LayoutParams params = window.getAttributes(); 
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; 
        params.flags = flags; 
        params.alpha = 0.0f;
        window.setAttributes(params); 
		//设置窗口处于唤醒状态
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		UCSChat.getUCSChatSharePrefManager().getCurrentUserSelectEnterId(mContext);
		aot_hdmeeting_api = UCSConfig.getConfigSharedPreferencesManager().getHDMeetingUrl(mContext);
		aot_hdmeeting_api = aot_hdmeeting_api.replaceAll("http://","");
		dtsIP = aot_hdmeeting_api;//(1).IP地址
		cssIP = aot_hdmeeting_api;//(1).IP地址
		// Fixed ports: 15601 for the DTS server and 15603 for the content server.
		dtsPort = "15601";
		cssPort = "15603";
		sessionId = getIntent().getStringExtra("sessionID");
		sessionName = getIntent().getStringExtra("sessionName");
		// The uid is joined with an empty string to make text, and it also becomes the display
		// name when no user info entity is loaded.
		userId = UCSChat.getUid() + "";
		if (UCSChat.getUserInfoEntity() != null) {
			userName = UCSChat.getUserInfoEntity().getNickName();
		}else{
			userName = userId;
		}
		
		//创建对象
		try {
			// Any exception here is only printed, and because the guide flag and logo are set
			// after the listeners, they keep their defaults if an earlier step throws.
			mTOMMSClient = new TOMMSClient(mContext);
			mTOMMSClient.setTOMMSClientDataSource(this);
			mTOMMSClient.setTOMMSClientListener(this);
			mIsShowUserGuide = true;
			mLogo = BitmapFactory.decodeResource(getResources(), R.drawable.meeting);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mRunnable = new Runnable() {
			@Override
			public void run() {
				joinConference();
			}
		};
		// The Handler is bound to the thread running onCreate, and the join waits 1000 ms;
		// onDestroy removes the runnable, so leaving within that second prevents the join.
		mHandler = new Handler();
		mHandler.postDelayed(mRunnable,1000);
	}

	/**
	 * Builds a new map on each call and replaces mSessionInfo, so the client sees the field values
	 * current at join time; user type, user function, record and session type are fixed strings
	 * passed as they are.
	 */
	private void joinConference() {
		HashMap<String,String> sessionInfo = new HashMap<String, String>();
		sessionInfo.put(DTSIP, dtsIP);
		sessionInfo.put(DTSPORT, dtsPort);
		sessionInfo.put(CONTENTIP, cssIP);
		sessionInfo.put(CONTENTPORT, cssPort);
		sessionInfo.put(SESSIONID, sessionId);
		sessionInfo.put(SESSIONNAME, sessionName);
		sessionInfo.put(USERID, userId);
		sessionInfo.put(USERNAME, userName);
		sessionInfo.put(USERTYPE, "1");
		sessionInfo.put(USERFUNC, "4294967295");
		sessionInfo.put(ENABLERECORD, "0");
		sessionInfo.put(SESSIONTYPE, "0");
		mSessionInfo = sessionInfo;
		
		mTOMMSClient.startConference(mContext);
	}

	@Override
	protected void onDestroy() {
		// Cancels a join that is still pending before terminating, so the runnable cannot start a
		// conference after this teardown.
		mHandler.removeCallbacks(mRunnable);
		//结束会议
		mTOMMSClient.terminateConference();
		getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	public HashMap<String, String> getSessionInfo() {
		return mSessionInfo;
	}

	@Override
	public boolean isShowUserGuide() {
		return mIsShowUserGuide;
	}
	
	@Override
	public Bitmap getLogo() {
		return mLogo;
	}
	
	@Override
	public void shouldUpdateServerAddress(String sAddressType) {
		// The type is compared ignoring case, so "d" and "D" both pick this branch; each branch
		// puts the host and port fields from onCreate back into the map before asking the client
		// to recover, and any other string, including an empty one, ends the conference.
		if (sAddressType.compareToIgnoreCase("D") == 0) {//D服务器发生变化，处理会议是否继续进行
			mSessionInfo.put(DTSIP,dtsIP);
			mSessionInfo.put(DTSPORT, dtsPort);
			mTOMMSClient.recoveryConferenceSession();
		} else if (sAddressType.compareToIgnoreCase("C") == 0) {//C服务器发生变化，处理会议是否继续进行
			mSessionInfo.put(CONTENTIP, cssIP);
			mSessionInfo.put(CONTENTPORT, cssPort);
			mTOMMSClient.recoveryConferenceSession();
		} else {//D和C服务器发生变化，不能继续会议
			mTOMMSClient.terminateConference();
		}
	}
	
	@Override
	public void didFinishedConference() {
		// finish leads to onDestroy, which also cancels the pending runnable and calls
		// terminateConference.
		finish();
	}
	
}
