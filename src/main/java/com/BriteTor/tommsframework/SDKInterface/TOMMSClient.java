/*
 * Public facade whose every method forwards to a TommsClient built from the constructor's Context,
 * so the data source and listener are registered on that helper.
 */
package com.BriteTor.tommsframework.SDKInterface;

import android.content.Context;

import com.BriteTor.tommsframework.TommsClient;

public class TOMMSClient {
	private final static String TAG = "TOMMSClient";
	
	/**
	 * Assigned only in the constructor, so each facade drives one helper.
	 */
	private TommsClient mHelper = null;
	
	public TOMMSClient(Context context) { mHelper = new TommsClient(context); }
	
	public void setTOMMSClientDataSource(ITOMMSClientDataSource dataSource) { mHelper.setDataSource(dataSource);	}
	
	public void setTOMMSClientListener(ITOMMSClientListener listener) { mHelper.setListener(listener);	}

	/**
	 * 화상 회의를 시작한다.
	 *
	 */
	public void startConference(Context context) { mHelper.launchMeeting(context); }

	/**
	 * 화상 회의를 종료 후 재접속 한다.
	 */
	public void recoveryConferenceSession() { mHelper.restartSession(); }

	/**
	 * 화상 회의를 종료한다.
	 */
	public void terminateConference() {mHelper.resetScreen();}
}
