/*
 * Sorts each JSON text message from the conference long connection by its type field. Member list
 * (2), conference state (15), member state (16) and wrong number (17) messages are posted on
 * EventBus, and member states are also cached through TmCache. After that, for every message,
 * msgCode "200" marks LongWebSocket connected and opens conference control the first time, while
 * any other code is posted as a StringResultBean. Malformed JSON is only printed.
 */
package com.welrozo.im.module.newteleconference.manager;

import com.google.gson.Gson;
import com.welrozo.im.module.newteleconference.bean.httpbeans.StringResultBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.DialogEvent.DestroyFloatViewEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.ConferenceStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.EnterConfControlEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.MemberStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.WrongNumEvent;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TmWebSocketEventMannager {
    public static void classifyEvent(String response) {
        try {
            //总的事件
            JSONObject EventBean = new JSONObject(response);
            // optString and optInt give "" and 0 for absent keys, so a message without msgCode
            // ends up in the else branch below and posts a StringResultBean, and type 0 matches no
            // branch.
            String msgCode = EventBean.optString("msgCode");
            String msg = EventBean.optString("msg");
            String result = EventBean.optString("result");//入会控制返回的成员信息
            int type = EventBean.optInt("type");//入会成员列表信息（type=2），会议状态（type=15），成员状态（type=16），错误号码（type=17）
            if (type == 2) {
                // For type 2 the member list is parsed from the nested "result" string, not from
                // the whole message; when Gson yields null, e.g. for an empty result, nothing is
                // posted.
                EnterConfControlEvent enterConfControlEvent = new Gson().fromJson(result, EnterConfControlEvent.class);
                if (enterConfControlEvent != null) {
                    EventBus.getDefault().post(enterConfControlEvent);
                }
            } else if (type == 15) {
                // For type 15 the whole message is parsed. The state event is posted before states
                // 21, 4, 42, 43 or 46 also destroy the floating window and close the connection,
                // so subscribers see the final state first.
                ConferenceStateEvent conferenceStateEvent = new Gson().fromJson(response, ConferenceStateEvent.class);
                EventBus.getDefault().post(conferenceStateEvent);
                //会议状态为21、4、42、43、46时销毁悬浮窗
                if (conferenceStateEvent.getConferenceState() == 21 || conferenceStateEvent.getConferenceState() == 4
                        || conferenceStateEvent.getConferenceState() == 42 || conferenceStateEvent.getConferenceState() == 43
                        || conferenceStateEvent.getConferenceState() == 46) {
                    EventBus.getDefault().post(new DestroyFloatViewEvent());
                    //关闭长连接
                    LongWebSocket.getInstance().closeConnection();
                }
            } else if (type == 16) {
                MemberStateBean memberStateBean = new Gson().fromJson(response, MemberStateBean.class);
                // Stamps the local time at which the message arrived.
                memberStateBean.setTime(TimeUtils.getNowOnlyTimeStr());
                // A connected (state 1) member with role 2 is cached only if its earlier cached
                // state was not 4, 5 or 6, and the UI update gets a fresh copy built from time,
                // name, mobile, role, avatar and state. Other members are cached and shown as
                // received, except role 1 or states 4, 5 and 6, which are never cached here.
                if (memberStateBean.getSubscriberState() == 1 && memberStateBean.getMemberRole() == 2) {
                    //针对普通成员连接成功的提示处理
                    int beforeState = TmCache.findBeforeState(memberStateBean);
                    //上一次的状态为4、5、6时不做处理
                    if (beforeState != 4 && beforeState != 5 && beforeState != 6) {
                        MemberStateBean temp = new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), memberStateBean.getMemberName(), memberStateBean.getMobile(), memberStateBean.getMemberRole(), memberStateBean.getAvatar());
                        temp.setSubscriberState(memberStateBean.getSubscriberState());
                        //存缓存
                        TmCache.addState2Cache(memberStateBean);
                        //同时更新UI
                        TmCache.updateTempCurrentMemberStatusInfo(temp);

                    }
                } else if (memberStateBean.getMemberRole() != 1
                        && memberStateBean.getSubscriberState() != 4
                        && memberStateBean.getSubscriberState() != 5
                        && memberStateBean.getSubscriberState() != 6
                        ) {
                    //存缓存
                    TmCache.addState2Cache(memberStateBean);
                    //同时更新UI
                    TmCache.updateTempCurrentMemberStatusInfo(memberStateBean);
                }
                // Posted for every type 16 message, whether or not it was cached.
                MemberStateEvent memberStateEvent = new MemberStateEvent(memberStateBean);
                EventBus.getDefault().post(memberStateEvent);
            } else if (type == 17) {
                // Wrong-number messages are posted only when their tmConfId matches the conference
                // of the current connection; others are dropped.
                if (EventBean.optString("tmConfId").equals(LongWebSocket.getInstance().tmConfId)) {
                    WrongNumEvent wrongNumEvent = new Gson().fromJson(response, WrongNumEvent.class);
                    EventBus.getDefault().post(wrongNumEvent);
                }
            }
            if (msgCode.equals("200")) {
                //尚未标记为已连接时，标记连接并开启会控
                if (!LongWebSocket.getInstance().isConnetioned()) {
                    LongWebSocket.getInstance().setConnetioned(true);
                    LongWebSocket.getInstance().openControl();
                }
            } else {
                EventBus.getDefault().post(new StringResultBean(msgCode, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
