/*
 * Reacts to events from the long-lived conference WebSocket and to member-selection events,
 * keeping TmCache and TmCurrnetStateNew in step and driving the SelectMemberView.
 * handleWebSocketEvent dispatches on the event subclass. Member-state changes add status lines and
 * update members; conference-state codes update shared state and an SDK listener and may show a
 * message; entering conference control replaces the cached member list; wrong-number reports mark
 * members with state 8. handleSelectEvent shows the starting selection, adds chosen members to a
 * running conference through checkBindInfo, or changes a member's call number. checkBindInfo works
 * out a dialable number for each chosen member and sends the result to LongWebSocket.addMember.
 */
package com.welrozo.im.module.newteleconference.presenter;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDStringUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.ConferenceStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.EnterConfControlEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.LongSocketBaseEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.MemberStateEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.TmTimeEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.WrongNumEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.ChangeCallNum;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectBaseEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectMemberAfterEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectMemberStartEvent;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.manager.TmCurrnetStateNew;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.view.SelectMemberView;
import com.welrozo.im.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.easydarwin.easyclient.ConferenceStateListener;
import org.easydarwin.easyclient.EasyclientConfig;
import org.greenrobot.eventbus.EventBus;

public class SelectMemberPresenter extends AbsPresenter<SelectMemberView> {

    /**
     * 处理tm脚本
     *
     * @param event event
     */
    public void handleWebSocketEvent(LongSocketBaseEvent event) {
        if (event instanceof MemberStateEvent) {
            MemberStateEvent stateEvent = (MemberStateEvent) event;
            MemberStateBean bean = stateEvent.getData();
            // This sets the time on the event's own bean, so everything below shows or caches the
            // current time rather than any time sent by the server.
            bean.setTime(TimeUtils.getNowOnlyTimeStr());
            //成员状态
            if (bean.getSubscriberState() == 1 && bean.getMemberRole() == 2) {
                //成员状态为邀请中  判断是否挂机中
                int beforeState = TmCache.findBeforeState(bean);
                // An invite (state 1) for a role-2 member is dropped when the cached previous
                // state is 4, 5 or 6. Otherwise a fresh bean is built with a new timestamp and the
                // name, mobile, role and avatar copied over, then given state 1, shown and cached.
                if (beforeState == 4 || beforeState == 5 || beforeState == 6) {
                    //之前是"挂机" 则不添加
                } else {
                    //之前不是“挂机”  继续添加
                    MemberStateBean stateBean = new MemberStateBean(TimeUtils.getNowOnlyTimeStr(),
                            bean.getMemberName(), bean.getMobile(), bean.getMemberRole(), bean.getAvatar());
                    stateBean.setSubscriberState(bean.getSubscriberState());
                    mView.addStateText(stateBean);
                    TmCache.updateTempCurrentMemberStatusInfo(stateBean);
                }
            } else {
                //其余状态按照原先逻辑添加
                if (bean.getMemberRole() != 1) {
                    // For non-invite updates, role 1 and states 4, 5 and 6 are kept out of the
                    // status text and cache. Those beans still reach updateMemberState below
                    // unless their role is 3.
                    if (bean.getSubscriberState() != 4 && bean.getSubscriberState() != 5 && bean.getSubscriberState() != 6) {
                        mView.addStateText(bean);
                        TmCache.updateTempCurrentMemberStatusInfo(bean);
                    }
                }
            }

            if (bean.getMemberRole() == 1 && bean.getSubscriberState() == 1) {
                //主持人发起会议  提醒sdk传出发起会议的时间
                EventBus.getDefault().post(new TmTimeEvent(bean.getEnterTime()));
            }

            // Role-3 beans never touch the member list; every other role does, including beans the
            // filters above kept out of the status text.
            if (stateEvent.getData().getMemberRole() != 3) {
                //正常成员更新成员状态  与会人员废弃
                mView.updateMemberState(bean);
            }
        } else if (event instanceof ConferenceStateEvent) {
            ConferenceStateEvent conferenceState = (ConferenceStateEvent) event;
            // Any code updates the shared state and notifies the SDK listener if one is
            // registered. The listener receives the value read back from TmCurrnetStateNew right
            // after it is stored.
            int code = conferenceState.getConferenceState();
            TmCurrnetStateNew.getInstance().setCurrentConferenceState(conferenceState.getConferenceState());
            ConferenceStateListener conferenceStateListener = EasyclientConfig.getInstance().getConferenceStateListener();
            if (conferenceStateListener != null) {
                conferenceStateListener.conferenceState(TmCurrnetStateNew.getInstance().getCurrentConferenceState());
            }
            String status = "";

            // Only codes 21, 4, 42, 43, 46 and 35 map to a message; for any other code status
            // stays empty and nothing is shown.
            if (code == 21) {
                status = UCSChatApplication.mContext.getString(R.string.meeting_start_failure);
            } else if (code == 4) {
                status = UCSChatApplication.mContext.getString(R.string.ending_meeting);
            } else if (code == 42) {
                status = UCSChatApplication.mContext.getString(R.string.host_can_not_connection);
            } else if (code == 43) {
                status = UCSChatApplication.mContext.getString(R.string.you_has_hang_out);
            } else if (code == 46) {
                status = UCSChatApplication.mContext.getString(R.string.server_exception);
            } else if (code == 35) {
                status = UCSChatApplication.mContext.getString(R.string.no_more_money);
            }
            if (!status.equals("")) {
                mView.toastText(status);

                // The message is also added as a status line with role 3 and an empty mobile and
                // avatar. Role 3 is the same value the member-state branch keeps out of
                // updateMemberState.
                mView.addStateText(new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), status, "",
                        3, ""));
            }

        } else if (event instanceof EnterConfControlEvent) {
            //添加会议中提示语
            mView.recoveryTextState();
            // The text state is reset before the "you can add people" line is added, so this line
            // follows the reset.
            mView.addStateText(new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), UCSChatApplication.mContext.getString(R.string.you_can_add_person_in_meeting), "", 3, ""));
            //更新列表数据
            TmCurrnetStateNew.getInstance().setCurrentConferenceState(((EnterConfControlEvent) event).getConferenceState());
            //添加数据
            List<MemberStateBean> members = ((EnterConfControlEvent) event).getMembers();
            TmCache.setLst_bean_forCurrentState(members);//这一行必须放在进入会议控制阶段，不要再其他状态时刷新
            // TmCache holds the event's own list, while reFresh is a separate list of the same
            // bean objects. Setting confPhoneNum below therefore also changes the beans held in
            // TmCache.
            List<MemberStateBean> reFresh = new ArrayList<>();
            reFresh.addAll(members);
            for (MemberStateBean bean : reFresh) {
                bean.setConfPhoneNum(bean.getMobile());
            }
            mView.updateMemberStates(reFresh);
            // The wait dialog with the access number appears only when the state just taken from
            // this event is 2.
            if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 2) {
                mView.showWaitDialog(((EnterConfControlEvent) event).getAccessNumber());

            }
        } else if (event instanceof WrongNumEvent) {
            //主持人呼叫错误号码
            List<NormalMemberBean> members = ((WrongNumEvent) event).getMembers();
            // Each wrong number becomes a role-2 bean with state 8 and an empty avatar. It updates
            // only the member list, not the status text or TmCache.
            for (NormalMemberBean bean : members) {
                MemberStateBean stateBean = new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), bean.getMemberName(), bean.getMobile(), 2, "");
                stateBean.setSubscriberState(8);
                mView.updateMemberState(stateBean);
            }
        }

    }

    /**
     * 处理选择人员逻辑
     *
     * @param baseEvent
     */
    public void handleSelectEvent(SelectBaseEvent baseEvent) {
        if (baseEvent instanceof SelectMemberStartEvent) {
            // A copy of the cached start list is handed to the view, so adding or removing entries
            // there leaves TmCache's list unchanged; the beans themselves are shared.
            List<MemberStateBean> tempList = new ArrayList<>(TmCache.getListBeanForStartTm());
            mView.addPerson(tempList);
        } else if (baseEvent instanceof SelectMemberAfterEvent) {
            //tm已经创建得情况下  添加人员
            addNewMemberToTm();
            // By the time this runs, checkBindInfo has already made its view calls and any
            // addMember request has been issued.
            mView.addMemberAfterStart();
        } else if (baseEvent instanceof ChangeCallNum) {
            ChangeCallNum callNum = (ChangeCallNum) baseEvent;
            mView.changeConfPhone(callNum.getNum(), callNum.getPosition());
        }
    }

    /**
     * 添加新成员
     */
    private void addNewMemberToTm() {
        //解析bean中的id  请求sdk更新数据
        List<MemberStateBean> tempNumberTm4InviteDatas = TmCache.getChooseTmPersonData();
        //判断bing_mobile和simbaId  找到新成员的列表
        checkBindInfo(tempNumberTm4InviteDatas);

    }

    /**
     * 检查绑定的电话和号码
     * (号码是用来判断地址簿中成员的)
     */
    public void checkBindInfo(List<MemberStateBean> bindData) {
        //显示弹窗
        mView.showLoading();
        // This is a shallow copy taken before the loop. Since the beans are shared, bindMobile
        // values set below show in both lists, and the size check reads the copy.
        List<MemberStateBean> bindDatas = new ArrayList<>(bindData);
        List<Integer> ids = new ArrayList<>();
        for (final MemberStateBean person : bindData) {
            // For members picked from a list, a mobile accepted by isPhoneNum becomes bindMobile.
            // The ids list gets simbaID when it is nonzero, otherwise an exactly 8-digit mobile,
            // e.g. "12345678" adds 12345678. An 11-digit mobile without a simbaID adds no id.
            if (!person.isManualInput()) {
                if (SDStringUtils.isPhoneNum(person.getMobile())) {
                    person.setBindMobile(Long.parseLong(person.getMobile()));
                }
                if (person.getSimbaID() != 0) {
                    ids.add((int) person.getSimbaID());

                } else if (person.getMobile() != null && person.getMobile().matches("\\d{8}")) {
                    ids.add(Integer.valueOf(person.getMobile()));
                }
            } else {
                //如果当前用户输入了id  并且绑定时间为空  如果账号为11位 绑定手机号为账号
                if (person.getSimbaID() != 0 && person.getMobile() != null && person.getMobile().length() == 11) {
                    person.setBindMobile(Long.parseLong(person.getMobile()));
                }
            }
        }
        //状态为3且只有这一个号码时  不做添加处理
        if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 3 && ids.size() == 1 && ids.get(0) == 66592510) {
            mView.hideLoading();
            return;
        }
        if (ids.size() != 0) {
            if (bindDatas.size() == 0) {
                //请求数据成功，但是没数据
                mView.showError();
            } else {

                //会议中
                if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 3) {
                    List<NormalMemberBean> members = new ArrayList<>();
                    for (MemberStateBean stateBean : bindDatas) {
                        NormalMemberBean member;
                        if (stateBean.getBindMobile() != 0) {
                            member = new NormalMemberBean(stateBean.getMemberName(), stateBean.getBindMobile() + "");
                            stateBean.setConfPhoneNum(stateBean.getBindMobile() + "");
                        } else if (stateBean.getSimbaID() != 0) {
                            member = new NormalMemberBean(stateBean.getMemberName(), stateBean.getSimbaID() + "");
                            stateBean.setConfPhoneNum(stateBean.getSimbaID() + "");
                        } else {
                            member = new NormalMemberBean(stateBean.getMemberName(), stateBean.getConfPhoneNum() + "");
                        }
                        stateBean.setSubscriberState(2);
                        boolean isAdd = TmCache.addTempCurrentMemberStatusInfo(stateBean);
                        if (isAdd) {
                            members.add(member);
                        }

                    }
                    if (members.size() > 0) {
                        LongWebSocket.getInstance().addMember(members);
                    }
                }

                mView.showBindInfo(bindDatas);
            }
        } else {
            //手动输入号码的时候（会议中添加电话会议）
            List<NormalMemberBean> members = new ArrayList<>();
            // When no ids were collected, every member is sent whatever the conference state or
            // the cache's answer, using the same number order as above.
            for (MemberStateBean stateBean : bindData) {
                if (stateBean.getBindMobile() != 0) {
                    members.add(new NormalMemberBean(stateBean.getMemberName(), stateBean.getBindMobile() + ""));
                    stateBean.setConfPhoneNum(stateBean.getBindMobile() + "");
                } else if (stateBean.getSimbaID() != 0) {
                    members.add(new NormalMemberBean(stateBean.getMemberName(), stateBean.getSimbaID() + ""));
                    stateBean.setConfPhoneNum(stateBean.getSimbaID() + "");
                } else {
                    members.add(new NormalMemberBean(stateBean.getMemberName(), stateBean.getConfPhoneNum() + ""));
                }
                stateBean.setSubscriberState(2);
                TmCache.addTempCurrentMemberStatusInfo(stateBean);
            }
            LongWebSocket.getInstance().addMember(members);
            mView.showBindInfo(bindData);
        }
    }


}
