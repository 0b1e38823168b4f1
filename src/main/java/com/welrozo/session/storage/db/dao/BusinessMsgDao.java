/*
 * Manages business-message rows: it inserts and deletes them, updates unread counts and show
 * flags, and counts or lists messages by business id, type code, session or show flag. Every write
 * except the single insert is queued on a newly started async session and runs inside a
 * transaction on a background thread, so a read issued right after such a write may not see it
 * yet. Reads and the single insert run synchronously on the caller's thread. Null keys mostly lead
 * to an early return, a zero count or a null result rather than a query.
 */
package com.welrozo.session.storage.db.dao;

import com.welrozo.session.storage.db.bean.BusinessMsgTable;
import com.welrozo.session.storage.db.greendao.BusinessMsgTableDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;

import java.util.List;

public class BusinessMsgDao {

    private IMDaoManager mDaoManager;
    public BusinessMsgDao(IMDaoManager manager) {
        mDaoManager = manager;
    }

    public void insert(final BusinessMsgTable businessMsgTable) {
        if (businessMsgTable == null) {
            return;
        }
        // Runs synchronously on the caller's thread and replaces any stored row with the same key.
        mDaoManager.getSession().getBusinessMsgTableDao().insertOrReplace(businessMsgTable);
    }

    public void inserts(final List<BusinessMsgTable> list) {
        if (list == null) {
            return;
        }
        // A null list returns before any session is started. Otherwise every entry is inserted or
        // replaced in one batched call.
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            mDaoManager.getSession().getBusinessMsgTableDao().insertOrReplaceInTx(list);
        });

    }

    public void deleteByMsgId(final String msgId) {
        if (msgId == null) {
            return;
        }
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            // Deletes by primary key, so at most one row is removed.
            mDaoManager.getSession().getBusinessMsgTableDao().deleteByKey(msgId);
        });
    }

    public void deleteByBusId(final String businessId) {
        if (businessId == null) {
            return;
        }
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            // Removes every row with this business id in one SQL delete, without detaching already
            // loaded entity objects from the DAO's cache.
            mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder().where(BusinessMsgTableDao.Properties.BusinessId.eq(businessId)).buildDelete().executeDeleteWithoutDetachingEntities();
        });
    }

    public void deleteByBizType(final String bizTypeCode) {
        if (bizTypeCode == null) {
            return;
        }
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            // Same bulk delete as deleteByBusId, matched on the type code instead.
            mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder().where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode)).buildDelete().executeDeleteWithoutDetachingEntities();
        });
    }

    /**
     * Updates the unread count of a business message: a value other than -1 is set directly;
     * otherwise a flag of -1 subtracts decrementValue (not below 0) and any other flag is added.
     */
    public void updateUnReadCount(final String businessId, final int value, final int flag, final int decrementValue) {
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            BusinessMsgTableDao dao = mDaoManager.getSession().getBusinessMsgTableDao();
            if (dao == null) {
                return;
            }
            // limit(1) keeps unique() from failing when several rows share the business id. Only
            // the first row found is changed.
            BusinessMsgTable businessMsgTable = dao.queryBuilder()
                    .where(BusinessMsgTableDao.Properties.BusinessId.eq(businessId))
                    .limit(1).unique();
            if (businessMsgTable == null) {
                return;
            }
            // Worked cases: value 4 sets the count to 4. With value -1, flag -1, decrementValue 3
            // and a count of 2, the result is 2 - 3 = -1, which is clamped to 0. With value -1,
            // flag 2 and a count of 5, the result is 7.
            if (value == -1) {
                if (flag == -1) {
                    businessMsgTable.setUnReadCount(((businessMsgTable.getUnReadCount() - decrementValue) >= 0) ? (businessMsgTable.getUnReadCount() - decrementValue) : 0);
                } else {
                    businessMsgTable.setUnReadCount(businessMsgTable.getUnReadCount() + flag);
                }

            } else {
                businessMsgTable.setUnReadCount(value);
            }
            dao.updateInTx(businessMsgTable);
        });
    }

    /**
     * Marks every message that is not yet shown as shown.
     */
    public void updateAllMsgIsShow() {
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            BusinessMsgTableDao dao = mDaoManager.getSession().getBusinessMsgTableDao();
            if (dao == null) {
                return;
            }
            // Selects rows with show flag 0 and sets each to 1 in one batched update. Nothing is
            // written when none match.
            List<BusinessMsgTable> list = mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                    .where(BusinessMsgTableDao.Properties.IsShow.eq(0))
                    .list();
            if (list != null && list.size() > 0) {
                for (BusinessMsgTable businessMsgTable : list) {
                    businessMsgTable.setIsShow(1);
                }
                dao.updateInTx(list);
            }
        });
    }

    public void updateMsgShow(final String bizTypeCode, final int oldShow, final int newShow) {
        // Equal flags would leave every row unchanged, so the call returns before any session is
        // started.
        if (bizTypeCode == null || oldShow == newShow) {
            return;
        }
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            BusinessMsgTableDao dao = mDaoManager.getSession().getBusinessMsgTableDao();
            if (dao == null) {
                return;
            }
            // Only rows of this type whose show flag equals oldShow are changed. For example,
            // oldShow 0 and newShow 1 marks the type's unshown messages as shown.
            List<BusinessMsgTable> list = dao.queryBuilder().where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode), BusinessMsgTableDao.Properties.IsShow.eq(oldShow)).list();
            if (list != null) {
                for (BusinessMsgTable businessMsgTable : list) {
                    businessMsgTable.setIsShow(newShow);
                }
                dao.updateInTx(list);
            }
        });
    }

    public void updateUnReadCountByBizTypeCode(final String bizTypeCode, final int value) {
        if (bizTypeCode == null) {
            return;
        }
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            BusinessMsgTableDao dao = mDaoManager.getSession().getBusinessMsgTableDao();
            if (dao == null) {
                return;
            }
            // Every row of the type gets the same absolute count, unlike updateUnReadCount, which
            // can adjust one row relative to its current value.
            List<BusinessMsgTable> list = dao.queryBuilder()
                    .where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode))
                    .list();
            if (list != null) {
                for (BusinessMsgTable businessMsgTable : list) {
                    businessMsgTable.setUnReadCount(value);
                }
                dao.updateInTx(list);
            }
        });
    }

    public void updateIsTopByBizTypeCode(final String bizTypeCode, final boolean value) {
        if (bizTypeCode == null) {
            return;
        }
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            BusinessMsgTableDao dao = mDaoManager.getSession().getBusinessMsgTableDao();
            if (dao == null) {
                return;
            }

            // Sets the top flag on every row of the type in one batched update.
            List<BusinessMsgTable> list = dao.queryBuilder()
                    .where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode))
                    .list();
            if (list != null) {
                for (BusinessMsgTable businessMsgTable : list) {
                    businessMsgTable.setIsTop(value);
                }
                dao.updateInTx(list);
            }
        });
    }

    public void updateMsgShowByBusId(final String businessId) {
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            // The null check runs inside the queued task, so a session is started even for a null
            // id, and the task then does nothing.
            if (businessId == null) {
                return;
            }
            BusinessMsgTableDao dao = mDaoManager.getSession().getBusinessMsgTableDao();
            if (dao == null) {
                return;
            }
            List<BusinessMsgTable> list = dao.queryBuilder()
                    .where(BusinessMsgTableDao.Properties.BusinessId.eq(businessId))
                    .limit(1)
                    .list();
            if (list == null || list.size() <= 0) {
                return;
            }
            BusinessMsgTable msg = list.get(0);
            if (msg == null) {
                return;
            }
            msg.setIsShow(1);
            // Only the first row with this business id is marked shown. It is written back with
            // insertOrReplace, which stores the whole entity under its key.
            dao.insertOrReplace(msg);
        });
    }

    public List<BusinessMsgTable> searchAll() {
        return mDaoManager.getSession().getBusinessMsgTableDao().loadAll();
    }

    public List<BusinessMsgTable> searchByShow(int flag) {
        // flag is compared with the show column. For example, 0 lists the messages that
        // updateAllMsgIsShow would mark as shown.
        return mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.IsShow.eq(flag))
                .list();
    }

    public int searchUnreadMsgByBizType(String bizTypeCode, int flag) {
        if (bizTypeCode == null) {
            return 0;
        }
        // The row count comes back as a long and is narrowed to int. A null type code yields 0
        // without a query.
        return (int) mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode), BusinessMsgTableDao.Properties.IsShow.eq(flag))
                .count();
    }

    public int searchAllUnReadMsg(int flag) {
        return (int) mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.IsShow.eq(flag))
                .count();
    }

    public int searchUnreadMsgByBusId(String businessId, int flag) {
        if (businessId == null) {
            return 0;
        }
        return (int) mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.BusinessId.eq(businessId), BusinessMsgTableDao.Properties.IsShow.eq(flag))
                .count();
    }

    public List<BusinessMsgTable> searchByBizType(String bizTypeCode) {
        if (bizTypeCode == null) {
            return null;
        }
        // Newest first: rows are sorted by send time in descending order.
        return mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode))
                .orderDesc(BusinessMsgTableDao.Properties.SendTime)
                .list();
    }

    public BusinessMsgTable searchLastMsg(String bizTypeCode) {
        if (bizTypeCode == null) {
            return null;
        }
        // Same ordering as searchByBizType, so the first non-null entry is the message with the
        // latest send time. The result is null when the type has no rows.
        List<BusinessMsgTable> list = mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode))
                .orderDesc(BusinessMsgTableDao.Properties.SendTime)
                .list();
        if (list != null && list.size() > 0) {
            for (BusinessMsgTable businessMsgTable : list) {
                if (businessMsgTable != null) {
                    return businessMsgTable;
                }
            }
        }
        return null;
    }

    public List<BusinessMsgTable> searchByBizTypeAndEnterId(String bizTypeCode, long enterId) {
        if (bizTypeCode == null) {
            return null;
        }
        // Filters on both type code and enter id, with no ordering applied.
        return mDaoManager.getSession().getBusinessMsgTableDao().queryBuilder()
                .where(BusinessMsgTableDao.Properties.BizTypeCode.eq(bizTypeCode), BusinessMsgTableDao.Properties.EnterId.eq(enterId))
                .list();
    }

    public BusinessMsgTable load(String businessId) {
        if (businessId == null) {
            return null;
        }
        // Loads by primary key and returns null when no row has this key.
        return mDaoManager.getSession().getBusinessMsgTableDao().load(businessId);
    }

    public void deleteAll() {
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            // Removes every business-message row, whatever its type or session, once the queued
            // task runs.
            mDaoManager.getSession().getBusinessMsgTableDao().deleteAll();
        });
    }

    public List<BusinessMsgTable> getBySessionIdAndSessionType(int sessionId, int sessionType){
        BusinessMsgTableDao businessMsgTableDao = mDaoManager.getSession().getBusinessMsgTableDao();
        // Runs synchronously and matches both session id and session type, with no ordering
        // applied.
        return businessMsgTableDao.queryBuilder().where(BusinessMsgTableDao.Properties.SessionId.eq(sessionId), BusinessMsgTableDao.Properties.SessionType.eq(sessionType)).list();
    }
}
