/*
 * Reads and writes the verification-message table through the manager's session. Reads and insert
 * run on the caller's thread. Deletes and updates are queued on an async session and return before
 * they take effect. Rows are grouped by BizTypeCode and flagged shown or not by IsShow. The list
 * queries order them newest first by SendTime, with MsgId breaking ties.
 */
package com.welrozo.session.storage.db.dao;

import com.welrozo.session.storage.db.bean.VerifyInfoTable;
import com.welrozo.session.storage.db.greendao.VerifyInfoTableDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;

import java.util.List;

public class VerifyInfoDao {

    private IMDaoManager mDaoManager;

    public VerifyInfoDao(IMDaoManager iMDaoManager) {
        this.mDaoManager = iMDaoManager;
    }

    public IMDaoManager getDaoManager() {
        return mDaoManager;
    }

    public void insert(VerifyInfoTable table) {
        if (table == null) {
            return;
        }
        // insertOrReplace overwrites a row with the same key, so inserting a message twice keeps
        // one row.
        mDaoManager.getSession().getVerifyInfoTableDao().insertOrReplace(table);
    }

    public void delete(final String Id) {
        // Queued on the async session, so a search right after this call may still find the row.
        mDaoManager.startAsyncSession().runInTx(() ->
                mDaoManager.getSession().getVerifyInfoTableDao().deleteByKey(Id));
    }

    public VerifyInfoTable search(String Id) {
        return mDaoManager.getSession().getVerifyInfoTableDao().
                load(Id);
    }

    public int update(final String Id, final int result) {
        // The load and update run later in one transaction; a missing key leaves the table
        // unchanged.
        mDaoManager.startAsyncSession().runInTx(() -> {
            VerifyInfoTableDao verifyInfoTableDao = mDaoManager.getSession()
                    .getVerifyInfoTableDao();
            VerifyInfoTable table = verifyInfoTableDao
                    .load(Id);
            if (table != null) {
                table.setResult(result);
                verifyInfoTableDao.update(table);
            }
        });
        // 1 is returned as soon as the work is queued, before the row is read.
        return 1;
    }

    /**
     * Java picks this overload when the second argument is a long: update(id, 5L) sets SendTime,
     * while update(id, 5) sets the result field.
     */
    public int update(final String Id, final long sendTime) {

        mDaoManager.startAsyncSession().runInTx(() -> {
            VerifyInfoTableDao verifyInfoTableDao = mDaoManager.getSession()
                    .getVerifyInfoTableDao();
            VerifyInfoTable table = verifyInfoTableDao
                    .load(Id);
            if (table != null) {
                table.setSendTime(sendTime);
                verifyInfoTableDao.update(table);
            }
        });
        return 1;
    }

    public void updateIsTopByBizTypeCode(final String bizTypeCode, final boolean isTop) {
        // A null type code is ignored before anything is queued.
        if (bizTypeCode == null) {
            return;
        }
        mDaoManager.startAsyncSession().runInTx(() -> {
            VerifyInfoTableDao verifyInfoTableDao = mDaoManager.getSession()
                    .getVerifyInfoTableDao();
            if (verifyInfoTableDao == null) {
                return;
            }

            List<VerifyInfoTable> verifyInfoTables = verifyInfoTableDao.queryBuilder()
                    .where(VerifyInfoTableDao.Properties.BizTypeCode.eq(bizTypeCode)).list();
            if (verifyInfoTables != null) {
                for (VerifyInfoTable table : verifyInfoTables) {
                    table.setIsTop(isTop);
                }

                // All matching rows are written back in one batch transaction.
                verifyInfoTableDao.updateInTx(verifyInfoTables);
            }
        });


    }

    public VerifyInfoTable searchSingle(int msgType, int sendTime) {
        // With limit(1), unique() sees at most one row and yields it or null.
        VerifyInfoTable table = mDaoManager.getSession().getVerifyInfoTableDao()
                .queryBuilder()
                .where(VerifyInfoTableDao.Properties.MsgType.eq(msgType),
                        VerifyInfoTableDao.Properties.SendTime.eq(sendTime))
                .limit(1).build().unique();
        return table;
    }

    public VerifyInfoTable searchByBusinessId(String businessId) {
        List<VerifyInfoTable> tables = mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder()
                .where(VerifyInfoTableDao.Properties.BusinessId.eq(businessId)).list();
        // No ordering is applied, so when several rows share a business id, any one of them may be
        // returned.
        if (tables.size() > 0) {
            return tables.get(0);
        }
        return null;
    }

    /**
     * 删除表中的所有数据
     */
    public void deleteAll() {
        mDaoManager.startAsyncSession().runInTx(() ->
                mDaoManager.getSession().getVerifyInfoTableDao().deleteAll());
    }

    public int searchCount() {
        // The long count is narrowed to int.
        long count = mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder().
                buildCount().count();
        return (int) count;
    }

    public List<VerifyInfoTable> search(int login, int ParentId) {
        mDaoManager.getSession().getVerifyInfoTableDao();
        return null;
    }

    public List<VerifyInfoTable> search() {
        // Newest first by SendTime; rows with equal SendTime come in descending MsgId order.
        return mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder().
                orderDesc(VerifyInfoTableDao.Properties.SendTime).
                orderDesc(VerifyInfoTableDao.Properties.MsgId).
                list();
    }

    /**
     * 查询所有的未显示的消息
     */
    public List<VerifyInfoTable> searchAllNoShow() {
        return mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder().
                where(VerifyInfoTableDao.Properties.IsShow.eq(false)).
                orderDesc(VerifyInfoTableDao.Properties.SendTime).
                orderDesc(VerifyInfoTableDao.Properties.MsgId).
                list();
    }

    /**
     * 将该类型下所有未显示的消息标记为已显示
     *
     * @param bizTypeCode 消息的类型
     */
    public void updateShow(final String bizTypeCode) {
        mDaoManager.startAsyncSession().runInTx(() -> {
            // Only unshown rows of this type are loaded and marked shown.
            List<VerifyInfoTable> list = mDaoManager.getSession().getVerifyInfoTableDao()
                    .queryBuilder()
                    .where(VerifyInfoTableDao
                                    .Properties.IsShow.eq(false),
                            VerifyInfoTableDao.Properties.BizTypeCode.eq(bizTypeCode)).build().
                            list();
            if (list != null) {
                for (VerifyInfoTable info : list) {
                    info.setIsShow(true);
                }
            }
            // Writes the changed rows back by key in one batch; an empty list writes nothing.
            mDaoManager.getSession().getVerifyInfoTableDao().insertOrReplaceInTx(list);
        });
    }

    public void updateAllShow() {
        mDaoManager.startAsyncSession().runInTx(() -> {
            List<VerifyInfoTable> list = mDaoManager.getSession().getVerifyInfoTableDao()
                    .queryBuilder()
                    .where(VerifyInfoTableDao.Properties.IsShow.eq(false)).build().list();
            if (list != null) {
                for (VerifyInfoTable info : list) {
                    info.setIsShow(true);
                }
            }
            mDaoManager.getSession().getVerifyInfoTableDao().insertOrReplaceInTx(list);
        });
    }

    /**
     * 查询所在的bizTypeCode的未显示消息的数量
     *
     * @param bizTypeCode 消息的类型
     */
    public int searchUnreadMsgByBizType(final String bizTypeCode) {
        // A null type yields 0 without a query.
        if (bizTypeCode == null) {
            return 0;
        }
        long count = mDaoManager.getSession().getVerifyInfoTableDao()
                .queryBuilder()
                .where(VerifyInfoTableDao.Properties.BizTypeCode.eq(bizTypeCode),
                        VerifyInfoTableDao.Properties.IsShow.eq(false))
                .count();
        return (int) count;
    }

    public int searchAllUnReadMsg() {
        long count = mDaoManager.getSession().getVerifyInfoTableDao()
                .queryBuilder()
                .where(VerifyInfoTableDao.Properties.IsShow.eq(false))
                .count();
        return (int) count;
    }

    public VerifyInfoTable searchLastMsg() {
        // Loads the whole ordered table and returns its head: the latest SendTime, then the
        // highest MsgId, or null when empty.
        List<VerifyInfoTable> list = mDaoManager.getSession().getVerifyInfoTableDao()
                .queryBuilder()
                .orderDesc(VerifyInfoTableDao.Properties.SendTime).
                        orderDesc(VerifyInfoTableDao.Properties.MsgId)
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public List<VerifyInfoTable> searchByType(final String biztypecode) {
        return mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder()
                .where(VerifyInfoTableDao.Properties.BizTypeCode.eq(biztypecode)).
                        orderDesc(VerifyInfoTableDao.Properties.SendTime).
                        orderDesc(VerifyInfoTableDao.Properties.MsgId).
                        build().list();
    }

    public void deleteByBizType(final String biztypecode) {
        // Runs as one bulk delete by type. Entity objects already cached in the session are left
        // attached.
        mDaoManager.startAsyncSession().runInTx(() ->
                mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder()
                        .where(VerifyInfoTableDao.Properties.BizTypeCode.eq(biztypecode)).
                                buildDelete().
                executeDeleteWithoutDetachingEntities());
    }

    public List<VerifyInfoTable> getBySessionIdAndSessionType(int sessionId, int sessionType) {
        // Matches both session id and session type; the list has no defined order.
        return mDaoManager.getSession().getVerifyInfoTableDao().queryBuilder()
                .where(VerifyInfoTableDao.Properties.SessionId.eq(sessionId),
                        VerifyInfoTableDao.Properties.SessionType.eq(sessionType))
                .list();
    }
}
