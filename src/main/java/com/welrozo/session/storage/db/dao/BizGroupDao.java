/*
 * Stores and looks up business-group rows through the greenDAO session that IMDaoManager supplies.
 * Writes and the role-based lookup are queued on a newly started async session and run in a
 * transaction off the calling thread. Lookup by group code runs synchronously. The role-based
 * lookup delivers its result through a callback on the main thread, so the value is not available
 * when the method returns.
 */
package com.welrozo.session.storage.db.dao;

import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.greendao.BizGroupTableDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class BizGroupDao {

    private IMDaoManager mDaoManager;
    public BizGroupDao(IMDaoManager manager) {
        mDaoManager = manager;
    }

    public void insertOrReplaceBizGroupTable(final BizGroupTable bean) {
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.runInTx(() -> {
            // The session is read when the queued task runs, not when the call is made. A stored
            // row with the same key is overwritten.
            mDaoManager.getSession().getBizGroupTableDao().insertOrReplace(bean);
        });
    }

    public BizGroupTable getBizGroupTableByGroupCode(String groupCode) {
        return mDaoManager.getSession().getBizGroupTableDao().load(groupCode);
    }

    public void getBizGroupTableByRoleIdAndType(final int id, final int roleType,final DaoReqCallback<BizGroupTable> daoReqCallback){
        org.greenrobot.greendao.async.AsyncSession asyncSession = mDaoManager.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // Without a callback the query still runs and its result is dropped.
                if(daoReqCallback == null){
                    return;
                }
                // A query that finds no row still completes successfully, so the callback gets 200
                // with a null table. Only a failed operation leads to -1.
                if(operation.isCompletedSucessfully()){
                    daoReqCallback.onCallback(200, "", (BizGroupTable)operation.getResult());
                }else  if(operation.isFailed()){
                    daoReqCallback.onCallback(-1, "", null);
                }
            }
        });
        asyncSession.callInTx(()->{
            List<BizGroupTable> list = mDaoManager.getSession().getBizGroupTableDao()
                    .queryBuilder().where(BizGroupTableDao.Properties.Id.eq(id), BizGroupTableDao.Properties.RoleType.eq(roleType)).build().list();
            if(list == null || list.size() == 0){
                return null;
            }
            return list.get(0);
        });
    }
}
