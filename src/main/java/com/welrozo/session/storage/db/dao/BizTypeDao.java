/*
 * Reads and writes business-type rows through the IMDaoManager session. All lookups and the delete
 * run synchronously on the caller's thread. insertOrReplaceBizTypeTable is queued on a fresh async
 * session and runs later inside a transaction. Deletion reuses the role lookup, so it removes at
 * most one row.
 */
package com.welrozo.session.storage.db.dao;

import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.greendao.BizTypeTableDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;

import java.util.List;

public class BizTypeDao {
    private IMDaoManager mDaoManager;
    public BizTypeDao(IMDaoManager manager) {
        mDaoManager = manager;
    }

    public BizTypeTable getBizTypeTableByTypeCode(String typeCode) {
        return mDaoManager.getSession().getBizTypeTableDao().load(typeCode);
    }

    public void insertOrReplaceBizTypeTable(final BizTypeTable table) {
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            mDaoManager.getSession().getBizTypeTableDao().insertOrReplace(table);
        });
    }

    public List<BizTypeTable> getBizTypeTableListByBizGroupCode(String bizGroupCode) {
        return mDaoManager.getSession().getBizTypeTableDao()
                .queryBuilder().where(BizTypeTableDao.Properties.BizGroupCode.eq(bizGroupCode))
                .list();
    }

    /**
     * Returns the first row matching both id and role type, or null when none match. The query
     * sets no order among several matches.
     */
    public BizTypeTable getBizTypeTableByRoleIdAndType(int id, int roleType){
        List<BizTypeTable> list = mDaoManager.getSession().getBizTypeTableDao().queryBuilder().where(BizTypeTableDao.Properties.Id.eq(id),
                BizTypeTableDao.Properties.RoleType.eq(roleType)).build().list();
        if(list == null || list.size() == 0){
            return null;
        }
        return list.get(0);
    }

    public void deleteByRoleIdAndType(int id, int roleType){
        BizTypeTable bizTypeTable = getBizTypeTableByRoleIdAndType(id, roleType);
        if(bizTypeTable != null){
            // Only the entity found above is deleted; other rows with the same id and role type
            // stay.
            mDaoManager.getSession().getBizTypeTableDao().delete(bizTypeTable);
        }
    }
}
