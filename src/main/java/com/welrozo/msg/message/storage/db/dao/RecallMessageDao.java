/*
 * Writes and reads recall records through the MessageDaoSession held by the AUcsGreenDao base
 * class, using the generated greenDAO RecallMessageTableDao. add stores a single row. The query
 * method fetches all rows for a batch of message ids.
 */
package com.welrozo.msg.message.storage.db.dao;

import com.welrozo.im.sdk.storage.green.AUcsGreenDao;
import com.welrozo.message.storage.db.greendao.RecallMessageTableDao;
import com.welrozo.msg.message.storage.db.MessageDaoSession;
import com.welrozo.msg.message.storage.db.bean.RecallMessageTable;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * <p>
 * 撤回消息的db操作类
 */
public class RecallMessageDao extends AUcsGreenDao<MessageDaoSession> {

    public RecallMessageDao(MessageDaoSession daoSession) {
        super(daoSession);
    }

    public void add(RecallMessageTable recallMessageTable) {
        // Plain insert; any exception from the insert reaches the caller, unlike the query below.
        getDaoSession().getRecallMessageTableDao().insert(recallMessageTable);
    }


    /**
     * Only condition is message id IN the given list; no time filter, ordering or limit is added.
     * Any exception while building or running the query is printed and the method returns null, so
     * callers must handle null as well as an empty list.
     */
    public List<RecallMessageTable> getListByMessageIdListAndMinTime(List<String> messageIdList) {
        List<RecallMessageTable> recallMessageTableList = null;
        try {
            QueryBuilder<RecallMessageTable> qb = getDaoSession().getRecallMessageTableDao().queryBuilder();
            qb.where(
                    RecallMessageTableDao.Properties.MessageId.in(messageIdList)
            );
            Query<RecallMessageTable> query = qb.build();
            recallMessageTableList = query.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recallMessageTableList;
    }
}
