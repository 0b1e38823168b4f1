/*
 * Reads and writes saved login records and user profiles through greenDAO, converting between
 * server responses, table rows and the entities handed to callers. Login rows and user rows are
 * joined by uid: each loaded login entity carries the user entity for the same uid, or null when
 * none is stored. Writes are upserts keyed on uid that keep the first createTime. Reads first
 * detach every cached row so the results come from the database, and the session itself comes from
 * the shared AccountDaoManager, which opens it lazily.
 */
package com.welrozo.account.storage.db;

import android.text.TextUtils;

import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.account.storage.db.entity.UserInfoDBEntity;
import com.welrozo.account.storage.db.greendao.LoginInfoTableDao;
import com.welrozo.account.storage.db.greendao.UserInfoTableDao;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AccountDao{
    /**
     * Source of the greenDAO session; every table access goes through getSession, which opens the
     * database on first use.
     */
    private AccountDaoManager mDaoManager;

    public AccountDao(AccountDaoManager mDaoManager) {
        this.mDaoManager = mDaoManager;
    }
    private LoginInfoTableDao getLoginInfoTableDao() {
        return mDaoManager.getSession().getLoginInfoTableDao();
    }

    private UserInfoTableDao getUserInfoTableDao(){
        return mDaoManager.getSession().getUserInfoTableDao();
    }

    /**
     * Detaches all rows held in the identity scope of both tables, so the next query builds new
     * objects from stored values instead of returning earlier instances.
     */
    private void delCache() {
        getLoginInfoTableDao().detachAll();
        getUserInfoTableDao().detachAll();
    }

    /**
     * 查询最近的一次登录记录
     */
    public LoginInfoDBEntity loadLastInfo() {
        delCache();
        QueryBuilder<LoginInfoTable> builder = getLoginInfoTableDao().queryBuilder();
        builder.orderDesc(LoginInfoTableDao.Properties.LastLoginTime);
        // Newest lastLoginTime first, limited to one row, so unique yields the latest login or
        // null on an empty table.
        LoginInfoTable loginInfoTable = builder.limit(1).unique();
        LoginInfoDBEntity loginInfoDBEntity = loginInfoTable2Entity(loginInfoTable);
        if(loginInfoDBEntity == null){
            return null;
        }
        // The user profile may be missing for this uid, in which case the entity carries a null
        // user info.
        UserInfoDBEntity userInfoDBEntity = loadUserInfoByUid(loginInfoDBEntity.getUid());
        loginInfoDBEntity.setUserInfoDBEntity(userInfoDBEntity);
        return loginInfoDBEntity;
    }

    /**
     * 查询登录历史
     */
    public List<LoginInfoDBEntity> loadHistoryLoginInfo() {
        delCache();
        QueryBuilder<LoginInfoTable> builder = getLoginInfoTableDao().queryBuilder();
        builder.orderDesc(LoginInfoTableDao.Properties.LastLoginTime);
        // Every stored login, newest first; an empty table gives an empty list.
        List<LoginInfoTable> loginInfos = builder.list();
        List<LoginInfoDBEntity> dbLoginInfos = new ArrayList<>();

        for (LoginInfoTable loginInfoTable : loginInfos) {
            // Each row runs its own user query, so N logins cost N+1 queries.
            UserInfoDBEntity userInfoDBEntity = loadUserInfoByUid(loginInfoTable.getUid());
            LoginInfoDBEntity loginInfoDBEntity = loginInfoTable2Entity(loginInfoTable);
            loginInfoDBEntity.setUserInfoDBEntity(userInfoDBEntity);
            dbLoginInfos.add(loginInfoDBEntity);
        }
        return dbLoginInfos;
    }

    public UserInfoDBEntity loadUserInfoByUid(long uid) {
        delCache();
        QueryBuilder<UserInfoTable> builder = getUserInfoTableDao().queryBuilder();
        builder.where(UserInfoTableDao.Properties.Uid.eq(uid));
        // Returns null when no profile row has this uid; limit(1) keeps unique from failing if
        // several rows share it.
        UserInfoTable userInfoTable = builder.limit(1).unique();
        return userInfoTable2Entity(userInfoTable);
    }

    /**
     * 通过登录信息插入数据，登录信息包括token,手机号等
     * @param ucsLoginInfo 登录返回信息
     */
    public void insertOrUpdateLoginInfo(UCSLoginResponse ucsLoginInfo) {
        if(ucsLoginInfo == null){
            return;
        }
        // The new row holds only the response fields; createTime and lastLoginTime are filled in
        // below.
        LoginInfoTable loginInfoTable = loginInfoResponse2Table(ucsLoginInfo);
        LoginInfoTable loginInfoUnique = getLoginInfoTableDao().queryBuilder().where(LoginInfoTableDao.Properties.Uid.eq(loginInfoTable.getUid())).limit(1).unique();
        // Example: a stored row for uid 42 created at 1000 and a response with loginTimestamp 5000
        // and no account take the update branch, giving createTime 1000, lastLoginTime 5000 and
        // the stored account.
        if (loginInfoUnique == null) {
            // createTime uses the device clock, while lastLoginTime uses the timestamp from the
            // login response.
            loginInfoTable.setCreateTime(System.currentTimeMillis());
            loginInfoTable.setLastLoginTime(ucsLoginInfo.getLoginTimestamp());
            getLoginInfoTableDao().insert(loginInfoTable);
        } else {
            loginInfoTable.setCreateTime(loginInfoUnique.getCreateTime());
            loginInfoTable.setLastLoginTime(ucsLoginInfo.getLoginTimestamp());
            //本次未带密码登录账号时，沿用已保存记录中的账号
            if(TextUtils.isEmpty(loginInfoTable.getAccountPwdLoginAccount())){
                loginInfoTable.setAccountPwdLoginAccount(loginInfoUnique.getAccountPwdLoginAccount());
            }
            // update writes every column from this object, so apart from createTime and the
            // account, values from the stored row are replaced by those in the response.
            getLoginInfoTableDao().update(loginInfoTable);
        }
        loadHistoryLoginInfo();
    }

    public void insertOrUpdateUserInfo(long uid, UCSUserInfo ucsUserInfo){
        if(ucsUserInfo == null){
            return;
        }
        UserInfoTable userInfoTable = userInfoResponse2Table(ucsUserInfo);
        // userInfoResponse2Table sets no uid, so the caller's uid is set here and used as the
        // lookup key.
        userInfoTable.setUid(uid);

        UserInfoTable userInfoUnique = getUserInfoTableDao().queryBuilder().where(UserInfoTableDao.Properties.Uid.eq(uid)).limit(1).unique();
        if(userInfoUnique == null){
            // New profiles get only createTime; refreshTime is set only when an existing profile
            // is updated.
            userInfoTable.setCreateTime(System.currentTimeMillis());
            getUserInfoTableDao().insert(userInfoTable);
        }else {
            userInfoTable.setCreateTime(userInfoUnique.getCreateTime());
            userInfoTable.setRefreshTime(System.currentTimeMillis());
            getUserInfoTableDao().update(userInfoTable);
        }
    }

    /**
     * Copies the login response into a table row without createTime or lastLoginTime; returns null
     * for a null response.
     */
    private LoginInfoTable loginInfoResponse2Table(UCSLoginResponse response){
        if(response == null){
            return null;
        }
        LoginInfoTable loginInfoTable = new LoginInfoTable();
        loginInfoTable.setUid(response.getUid());
        loginInfoTable.setIsNewClient(response.getIsNewClient());
        loginInfoTable.setToken(response.getToken());
        loginInfoTable.setPrivateKey(response.getPrivateKey());
        loginInfoTable.setBindType(response.getBindType());
        loginInfoTable.setBindMobile(response.getBindMobile());
        loginInfoTable.setBindEmail(response.getBindEmail());
        loginInfoTable.setAccountPwdLoginAccount(response.getAccountPwdLoginAccount());
        return loginInfoTable;
    }

    /**
     * Expects a non-null response; insertOrUpdateUserInfo checks for null before calling.
     */
    private UserInfoTable userInfoResponse2Table(UCSUserInfo response){
        UserInfoTable tableObj = new UserInfoTable();
        tableObj.setUserNumber(response.getUserNumber());
        tableObj.setNickName(response.getNickName());
        tableObj.setPersonalIntro(response.getPersonalIntro());
        tableObj.setRealName(response.getRealName());
        tableObj.setSex(response.getSex());
        tableObj.setAvatar(response.getAvatar());
        tableObj.setMobile(response.getMobile());
        tableObj.setHomeTelephone(response.getHomeTelephone());
        tableObj.setEmail(response.getEmail());
        tableObj.setBirthday(response.getBirthday());
        tableObj.setPersonalIntro(response.getPersonalIntro());
        tableObj.setAuthorizeFlag(response.getAuthorizeFlag());
        tableObj.setOpenInvitation(response.getOpenInvitation());
        tableObj.setOpenInformation(response.getOpenInformation());
        tableObj.setRefuseStranger(response.getRefuseStranger());
        tableObj.setExtend(response.getExtend());
        return tableObj;
    }

    /**
     * Callers get lastLoginTime but not createTime; a null row maps to null so empty queries pass
     * through.
     */
    private LoginInfoDBEntity loginInfoTable2Entity(LoginInfoTable table){
        if(table == null){
            return null;
        }
        LoginInfoDBEntity loginInfoDBEntity = new LoginInfoDBEntity();
        loginInfoDBEntity.setUid(table.getUid());
        loginInfoDBEntity.setNewClient(table.getIsNewClient());
        loginInfoDBEntity.setToken(table.getToken());
        loginInfoDBEntity.setPrivateKey(table.getPrivateKey());
        loginInfoDBEntity.setBindType(table.getBindType());
        loginInfoDBEntity.setBindMobile(table.getBindMobile());
        loginInfoDBEntity.setBindEmail(table.getBindEmail());
        loginInfoDBEntity.setAccountPwdLoginAccount(table.getAccountPwdLoginAccount());
        loginInfoDBEntity.setLastLoginTime(table.getLastLoginTime());
        return loginInfoDBEntity;
    }

    /**
     * Maps profile columns to the entity, leaving out uid, createTime, refreshTime and extend; a
     * null row maps to null.
     */
    private UserInfoDBEntity userInfoTable2Entity(UserInfoTable table){
        if(table == null){
            return null;
        }
        UserInfoDBEntity userInfoDBEntity = new UserInfoDBEntity();
        userInfoDBEntity.setUserNumber(table.getUserNumber());
        userInfoDBEntity.setNickName(table.getNickName());
        userInfoDBEntity.setPersonalIntro(table.getPersonalIntro());
        userInfoDBEntity.setRealName(table.getRealName());
        userInfoDBEntity.setSex(table.getSex());
        userInfoDBEntity.setAvatar(table.getAvatar());
        userInfoDBEntity.setMobile(table.getMobile());
        userInfoDBEntity.setHomeTelephone(table.getHomeTelephone());
        userInfoDBEntity.setEmail(table.getEmail());
        userInfoDBEntity.setBirthday(table.getBirthday());
        userInfoDBEntity.setPersonalIntro(table.getPersonalIntro());
        userInfoDBEntity.setAuthorizeFlag(table.getAuthorizeFlag());
        userInfoDBEntity.setOpenInvitation(table.getOpenInvitation());
        userInfoDBEntity.setOpenInformation(table.getOpenInformation());
        userInfoDBEntity.setRefuseStranger(table.getRefuseStranger());
        return userInfoDBEntity;
    }
}
