/*
 * Loads and stores event-template rows synchronously through the IMDaoManager session, keyed by
 * event id. Null input returns null or -1 without reaching the database.
 */
package com.welrozo.session.storage.db.dao;

import com.welrozo.session.storage.db.bean.EventTemplateTable;
import com.welrozo.session.storage.db.manager.IMDaoManager;

public class EventTemplateDao {

    private IMDaoManager mDaoManager;
    public EventTemplateDao(IMDaoManager manager){
        mDaoManager = manager;
    }

    public EventTemplateTable load(String eventId){
        if (eventId == null) {
            return null;
        }
        return mDaoManager.getSession().getEventTemplateTableDao().load(eventId);
    }

    public long insert(EventTemplateTable eventTemplateTable){
        if(eventTemplateTable == null){
            return -1;
        }
        // Returns the row id that insertOrReplace reports; the -1 above marks a null bean.
        return mDaoManager.getSession().getEventTemplateTableDao().insertOrReplace(eventTemplateTable);
    }

}
