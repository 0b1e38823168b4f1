/*
 * Issues the conference HTTP calls through one shared instance. Each method builds the service
 * from HttpWork, returns silently when that yields null, passes the logged-in user's token as the
 * first argument and hands the call to RxManager.doSubscribe. Results other screens need are
 * posted on the default EventBus from the main thread, keyed by their bean class. A non-"200" code
 * or a network error posts nothing and is only printed. Calls run independently on the io
 * scheduler, so replies can arrive in any order.
 */
package com.welrozo.im.module.newteleconference.net.httpRequest;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.api.TeleconferenceService;
import com.welrozo.im.module.newteleconference.bean.httpbeans.AllConferencesBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.ConfUserInfoBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfDetailBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.ReservedConfDetailBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.UsedNumberBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.MemberStateEvent;
import com.welrozo.im.module.newteleconference.manager.TmCurrnetStateNew;
import com.welrozo.im.module.newteleconference.net.RxManager;
import com.welrozo.im.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfHttpRequest {
    //使用单例模式保证在整个应用中只生成一个实例
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        private static final ConfHttpRequest INSTANCE = new ConfHttpRequest();
    }


    public static ConfHttpRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //1.获取会议列表
    public void getAllConf(int pageIndex, int pageSize, int type) {
        // create builds a new Retrofit and service on every call and reads the configured base
        // address each time, so a changed address takes effect on the next request.
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        // Null comes from HttpWork.create when building the service throws, for example on a
        // malformed configured address; the request is then dropped with no event.
        if (apiService == null) {
            return;
        }
        // Subscribers receive only the bean; pageIndex, pageSize and type are not attached, so
        // telling pages or list types apart rests on what the bean holds.
        RxManager.<AllConferencesBean>doSubscribe(apiService.getAll(
                UCSChat.getUcsLoginInfoEntity().getToken()
                , pageIndex, pageSize, type)
                , (AllConferencesBean allConferencesBean) -> EventBus.getDefault().post(allConferencesBean));
    }

    //2.切换会议主题
    public void changeTheme(String tmConfId, String title) {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        // The server gets tmConfId and title; the locally held subject is not updated here.
        RxManager.doSubscribe(apiService.changeTheme(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                tmConfId,
                title),
                result -> {
                    // The notice is the localized string followed by the TmCurrnetStateNew subject
                    // in 【】 brackets, read when the reply arrives, so it shows the new title only
                    // if that state was updated before then.
                    MemberStateEvent memberStateEvent = new MemberStateEvent(new MemberStateBean(TimeUtils.getNowOnlyTimeStr(),
                            UCSChatApplication.mContext.getString(R.string.you_have_change_meeting_theme)+"【" + TmCurrnetStateNew.getInstance().getSubject() + "】", "", 3, ""));
                    // Nothing is posted if the server answers with a code other than "200" or the
                    // request fails.
                    EventBus.getDefault().post(memberStateEvent);
                });
    }

    //3.剩余时长
    public void getTimeLeft(String tmConfId) {

        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        RxManager.doSubscribe(apiService.getTimeLeft(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                tmConfId),
                result -> {

                });

    }

    //4.预约会议信息
    public void getReservedConfInfo(String tmConfId) {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        // Unlike getHistoryDetail, the requested tmConfId is not attached to the posted bean.
        RxManager.<ReservedConfDetailBean>doSubscribe(apiService.getConferenceInfo(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                tmConfId),
                (ReservedConfDetailBean bean) -> EventBus.getDefault().post(bean));
    }

    //5.取消预约
    public void cancelConference(String tmConfId) {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        RxManager.doSubscribe(apiService.cancelConference(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                tmConfId), result -> {
        });
    }

    //6.已使用点数
    public void getHistoryNumber() {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        // Only the token is sent; the reply is posted as UsedNumberBean.
        RxManager.<UsedNumberBean>doSubscribe(apiService.getUsedNumber(
                UCSChat.getUcsLoginInfoEntity().getToken()),
                (UsedNumberBean pageBean) -> EventBus.getDefault().post(pageBean));
    }

    //7.历史会议
    public void getHistoryConferences(String startTime, String endTime, String key, int pageIndex, int pageSize) {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        // key, startTime and endTime are passed to the service exactly as given, with no
        // formatting here.
        RxManager.<HistoryConfBean>doSubscribe(apiService.getHistoryConferences(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                key, startTime, endTime, pageIndex, pageSize),
                (HistoryConfBean tm) -> EventBus.getDefault().post(tm));
    }

    //8.发送sms
    public void sendSMS(String tmConfId,String tmId) {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        RxManager.doSubscribe(apiService.sendSMS(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                tmConfId,tmId), result -> {
        });

    }

    //9.获取历史会议详细信息
    public void getHistoryDetail(String tmConfId) {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        // Detail is delivered by EventBus under the HistoryConfDetailBean type, carrying the
        // conference it was asked for.
        RxManager.<HistoryConfDetailBean>doSubscribe(apiService.getHistoryDetail(
                UCSChat.getUcsLoginInfoEntity().getToken(),
                tmConfId),
                (HistoryConfDetailBean tm) -> {
                    // The id comes from this call's own argument, captured by the lambda, so
                    // overlapping detail requests each tag their reply with the right conference.
                    tm.setTmConfId(tmConfId);
                    EventBus.getDefault().post(tm);
                });
    }

    //10.获取用户信息
    public void getUserInfo() {
        TeleconferenceService apiService = HttpWork.getInstance().create(TeleconferenceService.class);
        if (apiService == null) {
            return;
        }
        RxManager.<ConfUserInfoBean>doSubscribe(apiService.getUserInfo(
                UCSChat.getUcsLoginInfoEntity().getToken()),
                (ConfUserInfoBean userInfo) -> {

                });
    }
}
