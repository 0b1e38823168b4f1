/*
 * Entry point for starting a meeting client. The constructor stores the context and initialises
 * video encode settings, AppConfig and AppManager. A data source supplies session info, guide
 * preference and logo, and a listener receives server-address updates and the end of a conference;
 * both are held statically. launchMeeting hands the session info to AppManager and starts either
 * the guide or the meeting screen, so the data source must be set first.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.BriteTor.tommsframework.SDKInterface.ITOMMSClientDataSource;
import com.BriteTor.tommsframework.SDKInterface.ITOMMSClientListener;

import java.util.HashMap;

/**
 * <p>
 *     TommsClient 생성 후 데이터 소스와 리스너를 등록하고 launchMeeting 을 호출하면 미팅 클라이언트가 실행된다.
 * </p>
 */
public class TommsClient {

    private static final String TAG = "bc";

    /**
     * getInstance builds an instance from the context stored by the most recent constructor call.
     */
    private static TommsClient instance = null;
    private static Context context = null;

    public static TommsClient getInstance() {
        if (instance == null) {
            instance = new TommsClient(context);
        }
        return instance;
    }

    /**
     * Static, so every instance shares the same data source and listener.
     */
    private static ITOMMSClientDataSource dataSource = null;
    private static ITOMMSClientListener listener = null;

    public TommsClient(Context context) {
        TommsClient.context = context;
        VideoEncodeConfig.loadFromResources(context);
        AppConfig.getInstance().init(context);

        AppManager.getInstance().init(context);
    }

    public void setDataSource(ITOMMSClientDataSource dataSource1) {
        dataSource = dataSource1;
    }

    public void setListener(ITOMMSClientListener newListener) {
        listener = newListener;
    }

    /**
     * Returns null when no data source is set, and launchMeeting then passes null to AppManager.
     */
    public HashMap<String, String> getSessionInfo() {
        if (dataSource != null) {
            return dataSource.getSessionInfo();
        } else {
            return null;
        }
    }

    public boolean isShowUserGuide() {
        if (dataSource != null) {
            return dataSource.isShowUserGuide();
        } else {
            return false;
        }
    }

    public Bitmap getLogo() {
        if (dataSource != null) {
            return dataSource.getLogo();
        } else {
            return null;
        }
    }

    public void updateServerAddress(String serverAddress) {
        if (listener != null) {
            listener.shouldUpdateServerAddress(serverAddress);
        }
    }

    public void notifyConferenceFinished() {
        if (listener != null) {
            listener.didFinishedConference();
        }
    }

    public void launchMeeting(Context context) {
        AppManager.getInstance().setLauncherParams(getSessionInfo());

        AppConfig appConfig = AppConfig.getInstance();
        // The guide screen opens only when the guide is enabled, its hint has not been shown, and
        // the session is not a contents session.
        if (isShowUserGuide()) {
            if (appConfig.isHintShown() || AppManager.getInstance().sessionInfo.sessionType == AppManager.SessionType.SessionType_Contents) {
                Intent intent = new Intent(context, MeetingActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GuideActivity.class);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, MeetingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Reloads session info from the data source before reconnecting, so changed parameters take
     * effect.
     */
    public void restartSession() {
        AppManager.getInstance().setLauncherParams(getSessionInfo());
        AppManager.getInstance().reconnectConference();
    }

    public void resetScreen() {
        AppManager.getInstance().postEmptyMessage(85);
    }
}
