/*
 * Connects the app to the VoIP service and keeps a per-user call-record store. init binds
 * VoipService and, once connected, hands it the message and incoming-call listeners; login then
 * opens the record database for a user through IMDaoManager. init must run first, because login
 * builds the manager from the Application stored there. Until login, each record method returns
 * early or yields an empty list. insertRecord turns a finished SIP line state into one row and
 * posts a NewRecordEvent.
 */
package com.welrozo.voip;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.voip.db.CallRecordDetailTable;
import com.welrozo.voip.db.IMDaoManager;
import com.welrozo.voip.db.greendao.CallRecordDetailTableDao;
import com.welrozo.voip.event.NewRecordEvent;
import com.welrozo.voip.server.VoipService;
import com.welrozo.voip.utils.SipLineState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VoipClient {

    /**
     * volatile so the instance written under the lock is seen by threads taking the unlocked
     * check.
     */
    private volatile static VoipClient sInstance;
    private Application mApplication;

    private IMDaoManager mDaoManager;
    private CallRecordDetailTableDao mRecordDao;

    private VoipClient() {
    }

    public static VoipClient getInstance() {
        if (sInstance == null) {
            synchronized (VoipClient.class) {
                if (sInstance == null) {
                    sInstance = new VoipClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call binds again with a new ServiceConnection; BIND_AUTO_CREATE starts the service if
     * needed. The listeners reach the service only once onServiceConnected runs, so events raised
     * before then do not reach them.
     */
    public synchronized void init(Application application, final VoipService.SendCustomMessageListener messageListener, final VoipService.CallIncomeEventListener incomeEventListener) {
        mApplication = application;
        UCSLogUtils.w("bindVoipServer");
        application.bindService(new Intent(application, VoipService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // A binder from another process arrives as a proxy rather than MyBinder,
                        // in which case no listeners are set.
                        if (service instanceof VoipService.MyBinder) {
                            VoipService myservice = ((VoipService.MyBinder) service).getService();
                            myservice.setSendCustomMessageListener(messageListener);
                            myservice.setCallIncomeEventListener(incomeEventListener);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds a fresh manager initialised with the user number as a string, so a later login for
     * another user replaces both the manager and the DAO.
     */
    public void login(int currentuserNumber) {
        mDaoManager = new IMDaoManager(mApplication);
        mDaoManager.init(String.valueOf(currentuserNumber));
        if (mDaoManager != null) {
            // 注意，这里要在：相关对象数据库存储操作类初始化之后再调用
            mRecordDao = mDaoManager.getSession().getCallRecordDetailTableDao();
        }
    }

    /**
     * Fetches the DAO lazily from the current session; stays null until login has created the
     * manager.
     */
    private CallRecordDetailTableDao getRecordDao() {
        if (mRecordDao == null && mDaoManager != null) {
            // 注意，这里要在：相关对象数据库存储操作类初始化之后再调用
            mRecordDao = mDaoManager.getSession().getCallRecordDetailTableDao();
        }
        return mRecordDao;
    }

    public void insertRecord(SipLineState sipLineState) {
        if (sipLineState == null || getRecordDao() == null) {
            return;
        }

        // 插入记录
        CallRecordDetailTable recordTable = new CallRecordDetailTable();
        // Type codes: 0 outgoing, 1 incoming, 2 missed, meaning incoming, never connected and not
        // hung up by this side. For example, an unanswered incoming call with start time 0 is
        // stored as 2 with duration 0.
        recordTable.setCallOut(sipLineState.isCallOut() ? 0 : 1);
        if (!sipLineState.isCallOut() && sipLineState.getStartTalkingTime() <= 0 && !sipLineState.isMyHandup()) {
            // 来电未接通且不是自己挂断，计入为"未接"
            recordTable.setCallOut(2);
        }
        recordTable.setConnectTime(sipLineState.getStartTalkingTime());
        recordTable.setUserNumber(String.valueOf(sipLineState.getCurrentUserNumber()));
        // Ring time comes from the call-out state for outgoing calls and the incoming state
        // otherwise.
        recordTable.setRingTime(sipLineState.isCallOut()
                ? sipLineState.getCalloutState().getCalloutTime()
                : sipLineState.getIncomeCallState().getIncomeTime());
        long curTimeSysMillis = System.currentTimeMillis();
        recordTable.setEndTime(curTimeSysMillis);
        long durationTime = 0;
        // Example: connected at 1000 ms and ended at 61000 ms gives a duration of 60000; a call
        // that never connected keeps 0.
        if (sipLineState.getStartTalkingTime() > 0) {
            // 只有接通过的通话才算通话时长
            durationTime = curTimeSysMillis - sipLineState.getStartTalkingTime();
        }
        recordTable.setDurationTime(durationTime);
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. It
        // writes an eight-digit year-month-day string in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        recordTable.setDateString(sdf.format(new Date(curTimeSysMillis)));

        getRecordDao().insert(recordTable);

        // Posted after the insert, so listeners that reload records see the new row.
        SDEventManager.post(new NewRecordEvent());
    }

    /**
     * 根据日期字符串删除指定联系人的所有通话记录。<br>
     *
     * @param userNumber
     * @param dateString
     */
    public void deleteRecordByDate(String userNumber, String dateString) {
        if (mDaoManager == null || getRecordDao() == null) {
            return;
        }

        QueryBuilder<CallRecordDetailTable> queryBuilder = getRecordDao().queryBuilder();
        // Both conditions must hold, so only that user's rows for that day are deleted; dateString
        // must use the yyyyMMdd form that insertRecord writes.
        queryBuilder.where(
                CallRecordDetailTableDao.Properties.UserNumber.eq(userNumber),
                CallRecordDetailTableDao.Properties.DateString.eq(dateString));
        List<CallRecordDetailTable> records = queryBuilder.build().list();

        if (!SDTextUtil.isEmptyList(records)) {
            // All matched rows go in one transaction.
            getRecordDao().deleteInTx(records);// 删除查到的所有记录
        }
    }

    /**
     * 根据数据库id删除通话记录。
     *
     * @param idList
     */
    public void deleteById(ArrayList<Long> idList) {
        if (mDaoManager == null || getRecordDao() == null
                || SDTextUtil.isEmptyList(idList)) {
            return;
        }

        // Deletes the rows with the given primary keys in one transaction.
        getRecordDao().deleteByKeyInTx(idList);// 删除给定id的记录
    }

    /**
     * 加载数据库中保存的所有通话记录。<br>
     */
    public List<CallRecordDetailTable> loadAllRecord() {
        // Before login this returns an empty list rather than null, so callers can iterate without
        // a check.
        if (getRecordDao() == null) {
            return new ArrayList<CallRecordDetailTable>();
        } else {
            return getRecordDao().loadAll();
        }
    }


}
