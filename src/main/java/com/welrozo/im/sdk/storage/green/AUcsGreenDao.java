/*
 * Holds one greenDAO session and an AsyncSession started from it in the constructor, so direct and
 * queued database operations work on the same session.
 */
package com.welrozo.im.sdk.storage.green;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.async.AsyncSession;

public class AUcsGreenDao<T extends AbstractDaoSession> {

    private T mDaoSession;
    private AsyncSession mAsyncSession;

    public AUcsGreenDao(T daoSession) {
        mDaoSession = daoSession;
        //获取异步方式session
        mAsyncSession = mDaoSession.startAsyncSession();
    }

    public T getDaoSession() {
        return mDaoSession;
    }

    public AsyncSession getAsyncSession() {
        return mAsyncSession;
    }

}
