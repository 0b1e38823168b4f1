/*
 * Static helpers that move conference data between screens. They prime TmCache before the history
 * screen opens and turn cached members into PhoneCallUserBean extras for the member picker. They
 * also read intent extras, keep a weak-reference list of activities, broadcast a request to close
 * the floating view, and ask the server whether a conference exists, reporting the answer through
 * EventBus.
 */
package com.welrozo.im.module.newteleconference.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.bean.PhoneCallUserBean;
import com.welrozo.im.module.contacts.choose.ChooseForMeetingActivity;
import com.welrozo.im.module.newteleconference.api.TeleconferenceService;
import com.welrozo.im.module.newteleconference.bean.httpbeans.AllConferencesBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.HistoryEvent;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.MeetingStateEvent;
import com.welrozo.im.module.newteleconference.net.RxManager;
import com.welrozo.im.module.newteleconference.net.httpRequest.HttpWork;
import com.welrozo.im.module.newteleconference.ui.HistoryConfActivity;
import com.welrozo.im.module.newteleconference.ui.fragment.SelectMemberFragment;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Summary:功能模块for传递信息Activity之间
 */
public class TmActivityUtil {
    /**
     * Weak references let tracked activities be garbage collected; entries whose activity is gone
     * stay in the list and are skipped.
     */
    private static List<WeakReference<Activity>> stack = new ArrayList<>();
    /**
     * Summary:从主页跳转到History历史会议列表页面
     */
    public static void toTmHistoryActivity(Context context){
        if(context==null){
            return;
        }
        // The start list is rebuilt holding only the current user with the host label. The choose
        // list is then copied from it minus its first entry, so [host] yields an empty choose
        // list.
        TmCache.initContactBeansForStartTm(false);
        TmCache.initChooseTmPersonData();
        Intent intent=new Intent();
        intent.setClass(context, HistoryConfActivity.class);
        context.startActivity(intent);
    }

    /**
     * fromStartTm 是否是来自会议内
     */
    public static void toSelectTmMemberActivityForResult(SelectMemberFragment selectMemberFragment, boolean fromStartTm, int oldState){
        if(selectMemberFragment==null){
            return;
        }
        List<MemberStateBean> listNow = null;
        // From inside a conference the choose list is emptied and the picker is preselected from
        // the start list; otherwise the picker is preselected from the current choose list.
        if(fromStartTm){
            TmCache.getChooseTmPersonData().clear();
        }else{
            listNow = TmCache.getChooseTmPersonData();
        }

        Intent intent = new Intent();
        intent.setClass(selectMemberFragment.getContext(), ChooseForMeetingActivity.class);
        ArrayList<PhoneCallUserBean> selectUsers = new ArrayList<>();
        ArrayList<PhoneCallUserBean> startSelectUsers = new ArrayList<>();
        ArrayList<Integer> exceptIds = new ArrayList<>();
        // The current user's ID goes into the exclusion list so they cannot pick themselves; the
        // ID is narrowed to int, as are the member IDs below.
        exceptIds.add((int) UCSChat.getUid());
        if (fromStartTm){
            List<MemberStateBean> list =  TmCache.getListBeanForStartTm();
            if (list != null) {
                Iterator<MemberStateBean> it = list.iterator();
                while (it.hasNext()) {
                    MemberStateBean cp = it.next();
                    PhoneCallUserBean ucs = new PhoneCallUserBean();
                    ucs.setAvatar(cp.getAvatar());
                    ucs.setPhoneNumber(cp.getMobile());
                    ucs.setUserId((int) cp.getSimbaID());
                    ucs.setUserName(cp.getMemberName());
                    startSelectUsers.add(ucs);
                }
            }
            intent.putExtras(ChooseForMeetingActivity.getChooseMeetingBundle(startSelectUsers, exceptIds, 32));
        }else{
            if (listNow != null) {
                Iterator<MemberStateBean> it = listNow.iterator();
                while (it.hasNext()) {
                    MemberStateBean cp = it.next();
                    PhoneCallUserBean ucs = new PhoneCallUserBean();
                    ucs.setAvatar(cp.getAvatar());
                    ucs.setPhoneNumber(cp.getMobile());
                    ucs.setUserId((int) cp.getSimbaID());
                    ucs.setUserName(cp.getMemberName());
                    selectUsers.add(ucs);
                }
            }
            intent.putExtras(ChooseForMeetingActivity.getChooseMeetingBundle(selectUsers, exceptIds, 32));
        }
        // Uses request code 0; the result comes back to the fragment's onActivityResult rather
        // than to its activity.
        selectMemberFragment.startActivityForResult(intent,0); //发起resultActivity跳回,ResultOk
    }
    /**
     * Summary:获取处理创建会议Intent启动进入之后的数据值
     */
    public static String getManagerActivityIntentTmCid(Intent intent){
        // Returns null when the intent lacks the extra.
        return  intent.getStringExtra("tmCid");
    }
    public static String getManagerActivityIntentCid(Intent intent){
        return  intent.getStringExtra("cid");
    }


    /**
     * Summary:Activity Manger 添加到栈中的生命
     */
    public static void put(Activity act) {
        // Duplicates are not checked, so an activity put twice needs two polls to be fully
        // removed.
        WeakReference<Activity> actWeakRefer = new WeakReference<Activity>(act);
        stack.add(actWeakRefer);
    }

    /**
     * Summary:Activity被销毁时从栈中被弹出
     */
    public static void poll(Activity act) {
        if (stack == null) {
            return;
        }
        // Removes only the first entry whose activity equals act and returns right after the
        // removal, so iteration never continues over the modified list.
        for (WeakReference<Activity> item : stack) {
            if (item != null && item.get() != null && item.get().equals(act)) {
                stack.remove(item);
                return;
            }
        }
    }

    /**
     * Summary:清除堆栈，并全部销毁
     */
    public static void clear() {
        if (stack == null) {
            return;
        }
        // Finishes each live activity but leaves every entry in the list; entries leave only
        // through poll.
        for (WeakReference<Activity> item : stack) {
            if (item != null && item.get() != null) {
                item.get().finish();
            }
        }
    }

    /**
     * Summary:发送关闭会议悬浮窗的广播
     */
    public static void sendCloseFloatView() {
        // Sent through the application context to any receiver registered for this action string.
        Intent intent = new Intent();
        intent.setAction("com.brameto.conference.closefloatview");
        UCSChatApplication.mContext.sendBroadcast(intent);
    }

    /**
     * Asynchronously fetches conferences. When isHistory is true it posts a HistoryEvent,
     * otherwise a MeetingStateEvent. The event carries true plus the first result's tmConfId as a
     * string when the result list is non-empty, else false. No request is made when the service
     * cannot be created.
     */
    public static void isMeeting(final boolean isHistory)
    {
        //查询是否有会议

        TeleconferenceService service = HttpWork.getInstance().create(TeleconferenceService.class);
        if (service == null) return;
        RxManager.doSubscribe(service.getAll(UCSChat.getUcsLoginInfoEntity().getToken(), 1, 1, 15), new Consumer<AllConferencesBean>() {
            @Override
            public void accept(AllConferencesBean bean) throws Exception {

                if(isHistory)
                {
                    HistoryEvent event;
                    if(bean.getResultList().size() > 0){
                        event = new HistoryEvent(true);
                        event.setConfID(bean.getResultList().get(0).getTmConfId()+"");
                    }else{
                          event = new HistoryEvent(false);
                    }

                    EventBus.getDefault().post(event);
                }else {
                    MeetingStateEvent event;
                    if(bean.getResultList().size() > 0){
                        event = new MeetingStateEvent(true);
                        event.setConfID(bean.getResultList().get(0).getTmConfId()+"");
                    }else{
                        event = new MeetingStateEvent(false);
                    }

                    EventBus.getDefault().post(event);
                }


            }

        });

    }
    /**Summary:获取Bundle数据分发的Key值，用于预约活动Intent放入数据的Key
     */
    public static String getReserveActivityDataKey(){
        // Fixed key that both the sender and the receiver of the reservation data must use to
        // agree on the Bundle entry.
        return "key_data";
    }
}
