/*
 * Opens one greenDAO database per user id and keeps its session and two DAOs. It also saves the
 * last user id in multi-process shared preferences, so getSession and getUserid can reopen the
 * same database when their fields are empty. init picks the user; if it was never called, the lazy
 * getters fall back to the saved id. Separately, static DES helpers encrypt and decrypt byte
 * arrays with a string key, and getEncrypt uses them on a key-prefixed password.
 */
package com.welrozo.session.storage.db.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.storage.db.greendao.DaoMaster;
import com.welrozo.session.storage.db.greendao.DaoSession;
import com.welrozo.session.storage.db.greendao.RecommendUserInfoDao;
import com.welrozo.session.storage.db.greendao.SessionListTableDao;
import com.welrozo.session.storage.db.helper.IMDaoOpenHelper;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;

public class IMDaoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private Context mContext;
    private SessionListTableDao mSessionListTableDao;
    private RecommendUserInfoDao mRecommendUserInfoDao;

    private String mUserid;

    public IMDaoManager(Application app) {
        mContext = app;
    }

    /**
     * 初始化db
     *
     * @param userid
     */
    public void init(String userid) {
        try {
            // The file name embeds the user id, so each user gets a separate database: id "1001"
            // gives "ucs_user_1001_db", and an empty id gives "ucs_user__db".
            IMDaoOpenHelper mDevOpenHelper = new IMDaoOpenHelper(mContext, "ucs_user_" + userid + "_db", null);
            mUserid = userid;
            // The id is stored before the database opens, so it stays saved even if opening then
            // throws. That exception is only printed, which leaves the session and DAOs unset and
            // makes getSession return null.
            saveLastUserid(mContext, userid);

            Database db = mDevOpenHelper.getWritableDb();
            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
            mSessionListTableDao = mDaoSession.getSessionListTableDao();
            mRecommendUserInfoDao = mDaoSession.getRecommendUserInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AsyncSession startAsyncSession() {
        return getSession().startAsyncSession();
    }

    public SessionListTableDao getSessionListTableDao() {
        // When the cached DAO is empty it falls back to the session, which may itself run init
        // with the saved user id.
        if (mSessionListTableDao == null) {
            mSessionListTableDao = getSession().getSessionListTableDao();
        }
        return mSessionListTableDao;
    }

    public RecommendUserInfoDao getRecommendUserDao() {
        if (mRecommendUserInfoDao == null) {
            mRecommendUserInfoDao = getSession().getRecommendUserInfoDao();
        }
        return mRecommendUserInfoDao;
    }

    private static void saveLastUserid(Context context, String userid) {
        // SharedPreferences是全局的
        SharedPreferences sp = context
                .getSharedPreferences(context.getPackageName()
                        + "_MULTI_PROCESS", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("person_userid", userid);
        editor.commit();
    }

    private static String getLastUserid(Context context) {
        // SharedPreferences是全局的
        SharedPreferences sp = context
                .getSharedPreferences(context.getPackageName()
                        + "_MULTI_PROCESS", Context.MODE_MULTI_PROCESS);
        // Returns an empty string when no id was ever saved.
        String userid = sp.getString("person_userid", "");
        return userid;
    }

    public String getEncrypt(String rawPass) {
        String key = "REPLACE_WITH_DES_KEY";
        // The plaintext is the key followed by the raw password, and the cipher bytes are turned
        // into a String with the platform default charset.
        String pass = key + rawPass;
        byte[] encryptBytes = encrypt(pass.getBytes(), key);
        return new String(encryptBytes);
    }

    /**
     * Any failure, including a key shorter than the eight bytes DESKeySpec needs, is printed and
     * becomes a null return. decrypt below throws to its caller instead.
     */
    public static byte[] encrypt(byte[] src, String key) {
        byte[] cipherByte = null;
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            cipherByte = cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return cipherByte;
    }

    public static byte[] decrypt(byte[] src, String key) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        return cipher.doFinal(src);
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        if (mDaoSession == null) {
            // Lazily reopens the database for the user saved by the last init, so callers need not
            // call init first.
            init(getLastUserid(mContext));
        }
        return mDaoSession;
    }

    public String getUserid() {
        // An empty id triggers the same reload. If init fails after setting the id, the id is
        // still returned.
        if (UCSTextUtils.isEmpty(mUserid)) {
            init(getLastUserid(mContext));
        }
        return mUserid;
    }
}
