/*
 * Thin access layer over the session's generated OpenJssdkTable DAO, saving rows and reading them
 * back by their token key.
 */
package com.welrozo.im.storage.db.dao;

import com.welrozo.im.sdk.storage.green.AUcsGreenDao;
import com.welrozo.im.storage.db.UCSChatDaoSession;
import com.welrozo.im.storage.db.bean.OpenJssdkTable;

public class OpenJssdkDao extends AUcsGreenDao<UCSChatDaoSession> {

    public OpenJssdkDao(UCSChatDaoSession daoSession) {
        super(daoSession);
    }

    /**
     * insertOrReplace keys on jssdkToken, so saving a token that is already stored overwrites that
     * row instead of adding a second one.
     */
    public void addOrUpdate(OpenJssdkTable openJssdkTable) {
        getDaoSession().getOpenJssdkTableDao().insertOrReplace(openJssdkTable);
    }

    public OpenJssdkTable getOpenJssdkTableByToken(String jssdkToken) {
        return getDaoSession().getOpenJssdkTableDao().load(jssdkToken);
    }

}
