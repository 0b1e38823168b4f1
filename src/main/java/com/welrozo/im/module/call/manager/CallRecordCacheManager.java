/*
 * Keeps an in-memory, newest-first list of call records built from VoIP call history, optionally
 * merged with the device call log, plus a derived list of missed calls, all shared through one
 * lazily created instance. initCallRecordData drives the load: getVoipRecord turns stored VoIP
 * records into beans and may enrich them with public profile info. It then hands the list to a
 * callback that merges, sorts, filters misses, marks the load complete and posts a
 * ContactChangeEvent. The add and remove methods patch both lists in place so callers avoid a
 * reload. clearCache cancels a running load, empties everything and drops the instance, so the
 * next getInstance starts fresh.
 */
package com.welrozo.im.module.call.manager;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.bean.CallRecordBean;
import com.welrozo.im.module.call.event.ContactChangeEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.SystemContactDBHelper;
import com.welrozo.voip.VoipClient;
import com.welrozo.voip.db.CallRecordDetailTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能：记录加载管理器
 */
public class CallRecordCacheManager {
    /**
     * Returned by initCallRecordData when the lists are already loaded, as opposed to 1 after a
     * load was started and 0 when cancelled.
     */
    public static final int DATA_COMPLETE = 2;

    private AtomicBoolean isLoadingCallRecord = new AtomicBoolean(false);//  标记是否正在加载通话记录
    private boolean isLoadCallRecordComplete = false;//是否记录加载完成
    private List<CallRecordBean> phoneCallRecordList = new CopyOnWriteArrayList<>();//获取系统通话记录的整个集合
    private List<CallRecordBean> missList = new CopyOnWriteArrayList<>();// 获取未接来电的集合
    private List<CallRecordBean> allList = new ArrayList<>();// 获取所有的通话记录的集合
    private boolean isOver = false;//标记这个页面是否结束，通过这个来决定进一步去做的与IO相关的操作是否继续
    public Map<String /*number*/, String /*name*/> map_NumberToName = new HashMap<>();//用于存储来电号码的姓名

    private static CallRecordCacheManager instance;

    /**
     * Synchronized on the class so concurrent first calls create only one instance.
     */
    public static synchronized CallRecordCacheManager getInstance() {
        if (instance == null) {
            instance = new CallRecordCacheManager();
        }
        return instance;
    }

    /**
     * Marks the current instance as over before clearing, so a load loop still running on it stops
     * at its next isCanceled check and returns before setting the complete flag; then the static
     * reference is dropped.
     */
    public void clearCache() {
        if (instance != null) {
            instance.isOver = true;
            instance.isLoadingCallRecord.set(false);
            instance.isLoadCallRecordComplete = false;
            instance.map_NumberToName.clear();
            if (instance.phoneCallRecordList != null) {
                instance.phoneCallRecordList.clear();
            }
            if (instance.missList != null) {
                instance.missList.clear();
            }
            if (instance.allList != null) {
                instance.allList.clear();
            }
            instance = null;
        }
    }

    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    public List<CallRecordBean> getMissList() {
        return missList;
    }

    public List<CallRecordBean> getAllList() {
        return allList;
    }

    /**
     * Matches on equal call_type and either equal _ID or equal id, and removes only the first
     * match; breaking right after the removal keeps the loop from carrying on over a list that
     * just changed.
     */
    public void removeMiss(CallRecordBean item) {
        for (CallRecordBean c : missList) {
            if (c.call_type != null && c.call_type.equals(item.call_type) && (c._ID == item._ID || c.id == item.id)) {
                missList.remove(c);
                break;
            }
        }
    }

    /**
     * Same matching as removeMiss; allList is a plain ArrayList, so the break right after remove
     * is what keeps its iterator from throwing ConcurrentModificationException.
     */
    public void removeFromAll(CallRecordBean item) {
        for (CallRecordBean c : allList) {
            if (c.call_type != null && c.call_type.equals(item.call_type) && (c._ID == item._ID || c.id == item.id)) {
                allList.remove(c);
                break;
            }
        }
    }

    private boolean isLoadingCallRecord() {
        return isLoadingCallRecord.get();
    }

    private boolean isLoadCallRecordComplete() {
        return isLoadCallRecordComplete;
    }

    public void setLoadCallRecordComplete(boolean value) {
        this.isLoadCallRecordComplete = value;
    }

    /**
     * Clears the cancel and complete flags so the next initCallRecordData call reloads instead of
     * returning DATA_COMPLETE.
     */
    public void resetStatus() {
        isOver = false;
        isLoadCallRecordComplete = false;
    }

    /**
     * Returns DATA_COMPLETE at once after a finished load, 0 if cancelled before starting, and 1
     * otherwise; 1 only means the load was started, since the merge runs in the callback, which
     * may be called from the public-info receiver. The class lock serializes calls into
     * getVoipRecord.
     */
    public int initCallRecordData() {
        if (this.isLoadCallRecordComplete()) {//如果通话记录已经加载完毕直接返回成功状态码
            return DATA_COMPLETE;
        }
        isLoadingCallRecord.set(true);
        synchronized (CallRecordCacheManager.class) {
            if (isCanceled()) {
                return 0;
            }
            UCSLogUtils.d("getVoipRecord start");
            getVoipRecord(allList_1 -> {
                allList.clear();
                allList.addAll(allList_1);
                // The device call log is merged only when the resource flag enables it and
                // call-log permission is already granted.
                if (UCSChatApplication.mContext.getResources().getBoolean(R.bool.is_load_phone_contact) && PermissionUtil.checkCallLogPermission(UCSChatApplication.mContext, false)) {
                    phoneCallRecordList = SystemContactDBHelper.searchPhoneCallRecordAll(UCSChatApplication.mContext);
                    allList.addAll(phoneCallRecordList);
                }
                // Sorts newest first by end time in whole seconds: times 1500 and 1999 both become
                // 1 and compare equal, and as Collections.sort is stable such ties keep their
                // merged order, VoIP records before call-log ones.
                Collections.sort(allList, (lhs, rhs) -> {
                    Long time1 = lhs.system_time / 1000;
                    Long time2 = rhs.system_time / 1000;
                    return time2.compareTo(time1);
                });
                missList.clear();
                for (CallRecordBean callRecordBean : allList) {
                    // Leaving here on cancel skips the complete flag and the event, so a cancelled
                    // load is never reported as finished.
                    if (isCanceled()) {
                        return;
                    }
                    if (callRecordBean.call_type.equals("miss")) {
                        missList.add(callRecordBean);
                    }
                }
                isLoadCallRecordComplete = true;
                UCSLogUtils.d("getVoipRecord end");
                SDEventManager.post(new ContactChangeEvent());//通讯录加载发通知重新绘制数据
            });
        }
        isLoadingCallRecord.set(false);
        return 1;
    }

    /**
     * Inserts at index 0 so a new call stays at the head of the newest-first lists; a missed call
     * goes into both lists.
     */
    public void addCallRecordItem(CallRecordBean item) {
        if (allList != null) {
            allList.add(0, item);
        }
        if (item.call_type.equals("miss") && missList != null) {
            missList.add(0, item);
        }
    }

    private boolean isCanceled() {
        return isOver;
    }

    /**
     * Builds one bean per stored VoIP record, keyed by the user number, then, if any number parsed
     * as a numeric user id, asks UCSAccount for public profiles and copies nickname and avatar
     * onto matching beans. Every path shown here ends by calling the callback: empty table, no ids
     * collected, lookup result (successful or not) and lookup exception.
     */
    private void getVoipRecord(LoadCompleteCallBack callBack) {
        List<CallRecordDetailTable> allRecordDetailTables = VoipClient.getInstance().loadAllRecord();
        final ArrayList<CallRecordBean> callRecordBeans = new ArrayList<>();
        if (SDTextUtil.isEmptyList(allRecordDetailTables)) {
            callBack.loadRecordComplete(callRecordBeans);
            return;
        }
        Set<Integer> updateIds = new HashSet<>();
        for (CallRecordDetailTable recordDetailTable : allRecordDetailTables) {
            // Numbers shorter than 11 characters are treated as numeric user ids and looked up for
            // public profile info. Such a number that does not parse is not looked up.
            if (recordDetailTable.getUserNumber().length() < 11) {
                try {
                    int updateId = Integer.parseInt(recordDetailTable.getUserNumber());
                    updateIds.add(updateId);
                } catch (NumberFormatException ignored) {
                }
            }

            CallRecordBean callRecordBean = new CallRecordBean();
            // getCallOut 0 means outgoing and 1 incoming; any other value is recorded as missed.
            if (recordDetailTable.getCallOut() == 0) {
                callRecordBean.call_type = "out";
            } else if (recordDetailTable.getCallOut() == 1) {
                callRecordBean.call_type = "in";
            } else {
                callRecordBean.call_type = "miss";
            }
            callRecordBean.nickname = String.valueOf(recordDetailTable.getUserNumber());
            callRecordBean.phone_number = String.valueOf(recordDetailTable.getUserNumber());
            callRecordBean.id = recordDetailTable.getId();
            callRecordBean._ID = recordDetailTable.getId();
            callRecordBean.user_id = String.valueOf(recordDetailTable.getUserNumber());
            callRecordBean.system_time = recordDetailTable.getEndTime();
            callRecordBean.call_time = recordDetailTable.getDurationTime();
            callRecordBean.date = recordDetailTable.getDateString();
            // SOURCE_PHONE is the default; it becomes SOURCE_SIMBA only when a public profile
            // matches below.
            callRecordBean.source = CallRecordBean.SOURCE_PHONE;
            callRecordBeans.add(callRecordBean);
        }

        // With no ids to look up, the list is delivered with each nickname still equal to the
        // number.
        if (updateIds.isEmpty() && allRecordDetailTables.size() > 0) {
            callBack.loadRecordComplete(callRecordBeans);
            return;
        }

        UCSAccount.getPublicInfos(null, new ArrayList<>(updateIds), new IResultReceiver<PublicInfosResponse>() {
            @Override
            public void complete(PublicInfosResponse o) {
                // A failed or empty response still delivers the list, with numbers as nicknames.
                // Matching compares user_id with the profile number as text, so a record for
                // "12345" matches profile number 12345.
                if (o.isSuccess() && o.getResult() != null && !SDTextUtil.isEmptyList(o.getResult().getResult())) {
                    for (UCSUserPublicInfo infos : o.getResult().getResult()) {
                        for (CallRecordBean callAccount : callRecordBeans) {
                            if (callAccount.user_id.equals(String.valueOf(infos.getUserNumber()))) {
                                callAccount.nickname = infos.getNickName();
                                callAccount.face = infos.getAvatar();
                                callAccount.source = CallRecordBean.SOURCE_SIMBA;
                            }
                        }
                    }
                }
                callBack.loadRecordComplete(callRecordBeans);
            }

            @Override
            public void onException(Throwable o) {
                callBack.loadRecordComplete(callRecordBeans);
            }
        });

    }

    /**
     * Receives the finished list of VoIP-derived beans; initCallRecordData copies it into allList.
     */
    public interface LoadCompleteCallBack {
        void loadRecordComplete(ArrayList<CallRecordBean> allList);

    }
}
