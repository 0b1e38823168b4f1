package com.welrozo.account.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.account.storage.db.UserInfoTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for the USER_INFO_TABLE table, one row per uid.
 */
public class UserInfoTableDao extends AbstractDao<UserInfoTable, Long> {

    public static final String TABLENAME = "USER_INFO_TABLE";

    /**
     * Properties of entity UserInfoTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property UserNumber = new Property(1, int.class, "userNumber", false, "USER_NUMBER");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property PersonalIntro = new Property(3, String.class, "personalIntro", false, "PERSONAL_INTRO");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public final static Property HomeTelephone = new Property(8, String.class, "homeTelephone", false, "HOME_TELEPHONE");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property AuthorizeFlag = new Property(11, int.class, "authorizeFlag", false, "AUTHORIZE_FLAG");
        public final static Property OpenInvitation = new Property(12, int.class, "openInvitation", false, "OPEN_INVITATION");
        public final static Property OpenInformation = new Property(13, int.class, "openInformation", false, "OPEN_INFORMATION");
        public final static Property RefuseStranger = new Property(14, int.class, "refuseStranger", false, "REFUSE_STRANGER");
        public final static Property Extend = new Property(15, String.class, "extend", false, "EXTEND");
        public final static Property CreateTime = new Property(16, long.class, "createTime", false, "CREATE_TIME");
        public final static Property RefreshTime = new Property(17, long.class, "refreshTime", false, "REFRESH_TIME");
    }

    public UserInfoTableDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"USER_NUMBER\" INTEGER NOT NULL ," + // 1: userNumber
                "\"NICK_NAME\" TEXT ," + // 2: nickName
                "\"PERSONAL_INTRO\" TEXT ," + // 3: personalIntro
                "\"REAL_NAME\" TEXT ," + // 4: realName
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"AVATAR\" TEXT ," + // 6: avatar
                "\"MOBILE\" TEXT ," + // 7: mobile
                "\"HOME_TELEPHONE\" TEXT ," + // 8: homeTelephone
                "\"EMAIL\" TEXT ," + // 9: email
                "\"BIRTHDAY\" TEXT ," + // 10: birthday
                "\"AUTHORIZE_FLAG\" INTEGER NOT NULL ," + // 11: authorizeFlag
                "\"OPEN_INVITATION\" INTEGER NOT NULL ," + // 12: openInvitation
                "\"OPEN_INFORMATION\" INTEGER NOT NULL ," + // 13: openInformation
                "\"REFUSE_STRANGER\" INTEGER NOT NULL ," + // 14: refuseStranger
                "\"EXTEND\" TEXT ," + // 15: extend
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 16: createTime
                "\"REFRESH_TIME\" INTEGER NOT NULL);"); // 17: refreshTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getUserNumber());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String personalIntro = entity.getPersonalIntro();
        if (personalIntro != null) {
            stmt.bindString(4, personalIntro);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
        stmt.bindLong(6, entity.getSex());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        String homeTelephone = entity.getHomeTelephone();
        if (homeTelephone != null) {
            stmt.bindString(9, homeTelephone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
        stmt.bindLong(12, entity.getAuthorizeFlag());
        stmt.bindLong(13, entity.getOpenInvitation());
        stmt.bindLong(14, entity.getOpenInformation());
        stmt.bindLong(15, entity.getRefuseStranger());
 
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(16, extend);
        }
        stmt.bindLong(17, entity.getCreateTime());
        stmt.bindLong(18, entity.getRefreshTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getUserNumber());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String personalIntro = entity.getPersonalIntro();
        if (personalIntro != null) {
            stmt.bindString(4, personalIntro);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
        stmt.bindLong(6, entity.getSex());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        String homeTelephone = entity.getHomeTelephone();
        if (homeTelephone != null) {
            stmt.bindString(9, homeTelephone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
        stmt.bindLong(12, entity.getAuthorizeFlag());
        stmt.bindLong(13, entity.getOpenInvitation());
        stmt.bindLong(14, entity.getOpenInformation());
        stmt.bindLong(15, entity.getRefuseStranger());
 
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(16, extend);
        }
        stmt.bindLong(17, entity.getCreateTime());
        stmt.bindLong(18, entity.getRefreshTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoTable readEntity(Cursor cursor, int offset) {
        UserInfoTable entity = new UserInfoTable( //
            cursor.getLong(offset + 0), // uid
            cursor.getInt(offset + 1), // userNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // personalIntro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realName
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // homeTelephone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // birthday
            cursor.getInt(offset + 11), // authorizeFlag
            cursor.getInt(offset + 12), // openInvitation
            cursor.getInt(offset + 13), // openInformation
            cursor.getInt(offset + 14), // refuseStranger
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extend
            cursor.getLong(offset + 16), // createTime
            cursor.getLong(offset + 17) // refreshTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoTable entity, int offset) {
        entity.setUid(cursor.getLong(offset + 0));
        entity.setUserNumber(cursor.getInt(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPersonalIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHomeTelephone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthorizeFlag(cursor.getInt(offset + 11));
        entity.setOpenInvitation(cursor.getInt(offset + 12));
        entity.setOpenInformation(cursor.getInt(offset + 13));
        entity.setRefuseStranger(cursor.getInt(offset + 14));
        entity.setExtend(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateTime(cursor.getLong(offset + 16));
        entity.setRefreshTime(cursor.getLong(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoTable entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoTable entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoTable entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
