/*
 * Keeps the local table of recommended friends, keyed by mobile number, and serves it through
 * greenDAO's async session. Each read method installs a main-thread listener on a session, then
 * queues one transactional query on it; the result reaches a DaoReqCallback as code 200 with the
 * data, or -1 with null (0 for the count) on failure. Writes are queued with runInTx and return at
 * once, except deleteRecommend, which deletes on the caller's thread. Every read except
 * getAllContact leaves out rows marked IsMyFriend. getUnreadRecommend rotates unread rows by
 * rewriting their RecommendTime.
 */
package com.welrozo.session.storage.db.dao;

import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;
import com.welrozo.session.storage.db.greendao.DaoSession;
import com.welrozo.session.storage.db.greendao.RecommendUserInfoDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class RecommendFriendDao {
    
    /**
     * Age threshold in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, one day. getUnreadRecommend
     * compares the newest unread recommendation's age against it.
     */
    private static long REFRESH_INTERVAL = 24 * 60 * 60 * 1000;//24小时
    /**
     * Supplies sessions, the recommend table DAO, and the current user id used to skip the user's
     * own entry.
     */
    private IMDaoManager mDaoManager;

    public RecommendFriendDao(IMDaoManager daoManager) {
        this.mDaoManager = daoManager;
    }

    private DaoSession getDaoSession() {
        return mDaoManager.getSession();
    }

    private AsyncSession getAsynDaoSession() {
        return mDaoManager.startAsyncSession();
    }

    private RecommendUserInfoDao getSessionListTableDao() {
        return mDaoManager.getRecommendUserDao();
    }


    /**
     * 查询推荐表中的所有记录
     */
    public void getAllContact(final DaoReqCallback<List<RecommendUserInfo>> reqCallback) {
        // The same session carries both the listener and the queued query, so the listener hears
        // about this operation.
        AsyncSession sess = getAsynDaoSession();

        // The listener is set before the query is queued so it is in place when the operation
        // finishes. It runs on the main thread and does nothing when no callback was given.
        sess.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (reqCallback == null)
                    return;

                if (asyncOperation.isCompletedSucessfully()) {
                    List<RecommendUserInfo> contacts = (List<RecommendUserInfo>) asyncOperation.getResult();
                    // Success maps to code 200 with the loaded list; a failed operation gives -1
                    // and null.
                    reqCallback.onCallback(200, "", contacts);
                } else if (asyncOperation.isFailed()) {
                    reqCallback.onCallback(-1, "", null);
                }
            }
        });

        // Returns every row, including those already marked as friends.
        sess.callInTx(new Callable<List<RecommendUserInfo>>() {
            @Override
            public List<RecommendUserInfo> call() throws Exception {
                QueryBuilder<RecommendUserInfo> builder = getSessionListTableDao().queryBuilder();
                return builder.build().list();
            }
        });
    }

    /**
     * 查询所有推荐好友
     */
    public void getAllRecommend(final DaoReqCallback<List<RecommendUserInfo>> reqCallback) {
        AsyncSession sess = getAsynDaoSession();

        sess.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (reqCallback == null)
                    return;

                if (asyncOperation.isCompletedSucessfully()) {
                    List<RecommendUserInfo> contacts = (List<RecommendUserInfo>) asyncOperation.getResult();
                    reqCallback.onCallback(200, "", contacts);
                } else if (asyncOperation.isFailed()) {
                    reqCallback.onCallback(-1, "", null);
                }
            }
        });

        sess.callInTx(new Callable<List<RecommendUserInfo>>() {
            @Override
            public List<RecommendUserInfo> call() throws Exception {
                QueryBuilder<RecommendUserInfo> builder = getSessionListTableDao().queryBuilder();
                // Drops rows already marked as friends; read and unread rows are both returned.
                builder.where(RecommendUserInfoDao.Properties.IsMyFriend.notEq(true));
                return builder.build().list();
            }
        });
    }


    /**
     * 查询所有没读过的推荐好友
     * 回调返回本次取出的推荐列表及未读推荐总数
     */
    public void getUnreadRecommend(final int pageSize, final DaoReqCallback<AutoRecommendBean> callback) {
        AsyncSession sess = getAsynDaoSession();

        sess.setListenerMainThread(asyncOperation -> {
            if (callback == null)
                return;

            if (asyncOperation.isCompletedSucessfully()) {
                AutoRecommendBean temp = (AutoRecommendBean)asyncOperation.getResult();
                callback.onCallback(200, "", temp);
            } else if (asyncOperation.isFailed()) {
                callback.onCallback(-1, "", null);
            }
        });

        // One transaction finds the newest unread non-friend recommendation, then picks a page
        // either oldest-first with new timestamps or newest-first, then counts all unread
        // non-friends.
        sess.callInTx(new Callable<AutoRecommendBean>() {
            @Override
            public AutoRecommendBean call() throws Exception {

                List<RecommendUserInfo> recommendUserInfos = new ArrayList<>();

                QueryBuilder<RecommendUserInfo> builder = getSessionListTableDao().queryBuilder();
                builder.where(RecommendUserInfoDao.Properties.IsMyFriend.notEq(true),
                        RecommendUserInfoDao.Properties.HasRead.notEq(true));
                //获取最近一次的推荐好友时间
                builder.orderDesc(RecommendUserInfoDao.Properties.RecommendTime).limit(1);
                RecommendUserInfo topRecommend = builder.build().unique();
                // No unread non-friend rows exist, so an empty list with total 0 is returned
                // without further queries.
                if(topRecommend == null) {
                    AutoRecommendBean temp = new AutoRecommendBean();
                    temp.setRecommendUserInfos(recommendUserInfos);
                    temp.setTotalCount(0L);
                    return temp;
                }

                long currentTime = System.currentTimeMillis();
                // If the newest unread row was recommended 25 hours ago, 90,000,000 ≥ 86,400,000
                // ms, so the oldest pageSize rows are served and restamped. At 23 hours, the
                // newest pageSize rows are served unchanged.
                if (currentTime - topRecommend.getRecommendTime() >= REFRESH_INTERVAL) {
                    //查询出所有的推荐好友，取较久之前的n条
                    builder = getSessionListTableDao().queryBuilder();
                    builder.where(RecommendUserInfoDao.Properties.IsMyFriend.notEq(true),
                            RecommendUserInfoDao.Properties.HasRead.notEq(true));
                    builder.orderAsc(RecommendUserInfoDao.Properties.RecommendTime).limit(pageSize);
                    List<RecommendUserInfo> temp = builder.build().list();
                    if(!UCSTextUtils.isEmptyList(temp)) {
                        for (RecommendUserInfo tempInfo : temp) {
                            // Restamping moves these rows to the newest end. A call within the
                            // next day, taking newest first, returns them again; after a day the
                            // rows not yet restamped come up.
                            tempInfo.setRecommendTime(currentTime);
                            // The new time is written back inside the same transaction.
                            getSessionListTableDao().insertOrReplace(tempInfo);
                        }
                        recommendUserInfos.addAll(temp);
                    }
                } else {
                    //查询出所有的推荐好友，取较近的n条
                    builder = getSessionListTableDao().queryBuilder();
                    builder.where(RecommendUserInfoDao.Properties.IsMyFriend.notEq(true),
                            RecommendUserInfoDao.Properties.HasRead.notEq(true));
                    builder.orderDesc(RecommendUserInfoDao.Properties.RecommendTime).limit(pageSize);
                    List<RecommendUserInfo> temp = builder.build().list();
                    if(!UCSTextUtils.isEmptyList(temp)) {
                        recommendUserInfos.addAll(temp);
                    }
                }

                builder = getSessionListTableDao().queryBuilder();
                builder.where(RecommendUserInfoDao.Properties.IsMyFriend.notEq(true),
                        RecommendUserInfoDao.Properties.HasRead.notEq(true));
                // The total is counted apart from the page, so it can exceed pageSize. Restamping
                // does not touch the filtered flags, so restamped rows are still counted.
                long count = builder.count();

                AutoRecommendBean temp = new AutoRecommendBean();
                temp.setRecommendUserInfos(recommendUserInfos);
                temp.setTotalCount(count);
                return temp;
            }
        });
    }

    /**
     * 获取推荐列表中的数量
     */
    public void getRecommendCount(final DaoReqCallback<Long> callback) {
        AsyncSession sess = getAsynDaoSession();

        sess.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                if (callback == null)
                    return;

                if (asyncOperation.isCompletedSucessfully()) {
                    // Unboxes the Long count. On failure the callback gets -1 and 0 rather than
                    // null.
                    long result = (Long) asyncOperation.getResult();
                    callback.onCallback(200, "", result);
                } else if (asyncOperation.isFailed()) {
                    callback.onCallback(-1, "", 0L);
                }
            }
        });

        sess.callInTx(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                QueryBuilder<RecommendUserInfo> builder = getSessionListTableDao().queryBuilder();
                // Counts read and unread rows alike, leaving out only friends.
                builder.where(RecommendUserInfoDao.Properties.IsMyFriend.notEq(true));
                return builder.buildCount().count();
            }
        });
    }

    /**
     * 删除指定的推荐
     */
    public void deleteRecommend(ArrayList<RecommendUserInfo> userInfos) {
        // An empty or null list returns at once. Otherwise the delete runs on the caller's thread,
        // not on the async session.
        if(UCSTextUtils.isEmptyList(userInfos)) {
            return;
        }
        ArrayList<String> keys = new ArrayList<>();
        for(RecommendUserInfo i : userInfos) {
            // The mobile number is the row key, so only that field of each passed object matters.
            keys.add(i.getMobile());
        }
        getSessionListTableDao().deleteByKeyInTx(keys);
    }

    /**
     * 将IsMyFriend改为true
     */
    public void updateFriendById(final List<Integer> userIds) {
        if (UCSTextUtils.isEmptyList(userIds))
            return;

        // Queued on the async session: the method returns before any flag changes, and nothing
        // reports completion.
        getAsynDaoSession().runInTx(() -> {
            RecommendUserInfo info;
            for (Integer item : userIds) {
                QueryBuilder<RecommendUserInfo> builder =
                        getSessionListTableDao().queryBuilder();
                // Only rows not yet marked as friends are fetched, so ids already marked cause no
                // write.
                builder.where(RecommendUserInfoDao.Properties.UserNumber.eq(item),
                        RecommendUserInfoDao.Properties.IsMyFriend.notEq(true));
                info = builder.build().unique();
                if (info != null) {
                    info.setMyFriend(true);
                    getSessionListTableDao().update(info);
                }
            }
        });
    }

    /**
     * 将推荐好友的HasRead改为True
     */
    public void updateRecommendRead(final List<RecommendUserInfo> recommendUserInfoList) {
        if (UCSTextUtils.isEmptyList(recommendUserInfoList))
            return;

        getAsynDaoSession().runInTx(() -> {
            RecommendUserInfo info;
            QueryBuilder<RecommendUserInfo> builder;
            for (RecommendUserInfo item : recommendUserInfoList) {
                //去掉自己
                if(String.valueOf(item.getUserNumber()).equals(mDaoManager.getUserid())) {
                    continue;
                }
                builder = getSessionListTableDao().queryBuilder();
                // The stored row is looked up by mobile key and changed, not the passed-in object.
                builder.where(RecommendUserInfoDao.Properties.Mobile.eq(item.getMobile()));
                info = builder.build().unique();
                if (info != null) {
                    info.setHasRead(true);
                    getSessionListTableDao().update(info);
                }
            }
        });
    }
    /**
     * 查找并更新是否发送好友请求
     * @param recommendUserId
     */
    public void updateHasSend(final int recommendUserId) {
        getAsynDaoSession().runInTx(() -> {
            QueryBuilder<RecommendUserInfo> builder = getSessionListTableDao().queryBuilder();
            // An id with no row leaves the table unchanged.
            builder.where(RecommendUserInfoDao.Properties.UserNumber.eq(recommendUserId));
            RecommendUserInfo info = builder.build().unique();
            if (info != null) {
                info.setHasSend(true);
                getSessionListTableDao().update(info);
            }
        });
    }

    /**
     * 保存好友信息
     */
    public void updateInsertInfo(ArrayList<RecommendUserInfo> list) {
        if (UCSTextUtils.isEmptyList(list))
            return;
        getAsynDaoSession().runInTx(() -> {
            QueryBuilder<RecommendUserInfo> builder;
            RecommendUserInfo info;
            for (RecommendUserInfo item : list) {
                //去掉自己
                if(String.valueOf(item.getUserNumber()).equals(mDaoManager.getUserid())) {
                    continue;
                }
                //过滤掉好友
                if (item.isMyFriend()) {
                    // A recommendation who is already a friend is removed by mobile key instead of
                    // being stored.
                    getSessionListTableDao().deleteByKey(item.getMobile());
                    continue;
                }
                builder = getSessionListTableDao().queryBuilder();
                builder.where(RecommendUserInfoDao.Properties.Mobile.eq(item.getMobile()));
                info = builder.build().unique();

                // For an existing row, only fields that arrive non-empty overwrite stored ones, so
                // a partial record keeps the stored names and avatar.
                if (info != null) {
                    if (!UCSTextUtils.isEmpty(item.getAliaName())) {
                        info.setAliaName(item.getAliaName());
                    }
                    if (!UCSTextUtils.isEmpty(item.getAvatar())) {
                        info.setAvatar(item.getAvatar());
                    }
                    if (!UCSTextUtils.isEmpty(item.getNickName())) {
                        info.setNickName(item.getNickName());
                    }
                    if (!UCSTextUtils.isEmpty(item.getNickName())) {
                        info.setNickName(item.getNickName());
                    }
                    // A user number of zero or below is treated as unknown and does not replace
                    // the stored one.
                    if (item.getUserNumber() > 0) {
                        info.setUserNumber(item.getUserNumber());
                    }
                    // item.isMyFriend() is false here, since friends were handled above, so this
                    // clears the stored flag.
                    info.setMyFriend(item.isMyFriend());
                    getSessionListTableDao().update(info);
                } else {
                    // A mobile not yet in the table is inserted as the passed object.
                    getSessionListTableDao().insert(item);
                }
            }
        });
    }
}
