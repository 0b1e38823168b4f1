/*
 * Owns one greenDAO database per user for collections. init opens a database named after the user,
 * remembers that user in multi-process shared preferences, and caches the session and three DAOs.
 * The getters fill themselves in lazily. If the manager is used before init, or after a failed
 * init, getSession and getUserid reopen the database for the last saved user. The class also holds
 * DES helpers that turn strings into encrypted bytes with a fixed key.
 */
package com.welrozo.collection.storage.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.welrozo.collect.storage.db.greendao.CollectInfoDao;
import com.welrozo.collect.storage.db.greendao.CollectInfoJoinTagDao;
import com.welrozo.collect.storage.db.greendao.CollectTagDao;
import com.welrozo.collect.storage.db.greendao.DaoMaster;
import com.welrozo.collect.storage.db.greendao.DaoSession;
import com.welrozo.collection.storage.helper.CollectDaoOpenHelper;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;

public class CollectDaoManager {

    /**
     * Set only by init; getUserid treats an empty value as not yet opened.
     */
    private String mUserid;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private Context mContext;

    private CollectInfoDao mCollectInfoDao;
    private CollectInfoJoinTagDao mInfoJoinTagDao;
    private CollectTagDao mCollectTagDao;


    public CollectDaoManager(Application application) {
        mContext = application;
    }

    public void init(String userid) {
        try {
            // One database file per user: for example, userid 1001 opens ucs_collect_1001_db.
            CollectDaoOpenHelper helper = new CollectDaoOpenHelper(mContext, "ucs_collect_" + userid + "_db", null);
            mUserid = userid;
            // The user is saved before the database is opened, so it is recorded even if a later
            // step throws.
            saveLastUserid(mContext, userid);
            Database db = helper.getWritableDb();
            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
            mCollectInfoDao = mDaoSession.getCollectInfoDao();
            mInfoJoinTagDao = mDaoSession.getCollectInfoJoinTagDao();
            mCollectTagDao = mDaoSession.getCollectTagDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AsyncSession startAsyncSession() {
        return getSession().startAsyncSession();
    }

    /**
     * Returns the DAO cached by init, or else asks getSession for it, which may itself run init
     * for the last saved user.
     */
    public CollectInfoDao getCollectInfoDao() {
        if (mCollectInfoDao == null) {
            mCollectInfoDao = getSession().getCollectInfoDao();
        }
        return mCollectInfoDao;
    }

    public CollectInfoJoinTagDao getCollectInfoJoinTagDao() {
        if (mInfoJoinTagDao == null) {
            mInfoJoinTagDao = getSession().getCollectInfoJoinTagDao();
        }
        return mInfoJoinTagDao;
    }

    public CollectTagDao getCollectTagDao() {
        if (mCollectTagDao == null) {
            mCollectTagDao = getSession().getCollectTagDao();
        }
        return mCollectTagDao;
    }

    /**
     * 保存当前用户
     */
    private static void saveLastUserid(Context context, String userid) {
        // Multi-process mode with a package-derived file name lets other processes of the app read
        // the same saved user; commit writes synchronously.
        SharedPreferences mPrefs = context.getSharedPreferences(context.getPackageName() + "_MULTI_PROCESS", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("person_userid", userid);
        editor.commit();
    }

    /**
     * 获取当前用户
     */
    private static String getLastUserid(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(context.getPackageName() + "_MULTI_PROCESS", Context.MODE_MULTI_PROCESS);
        // Falls back to an empty string when no user has been saved yet.
        return mPrefs.getString("person_userid", "");
    }

    /**
     * Prepends a fixed prefix and DES-encrypts with a fixed key. It then decodes the cipher bytes
     * as a String in the platform default charset, so the result need not map back to the same
     * bytes.
     */
    public String getEncrypt(String str) {
        String baseStr = "ENCRYPT_KEY_PLACEHOLDER" + str;
        byte[] bytes = encrypt(baseStr.getBytes(), "ENCRYPT_KEY_PLACEHOLDER");
        String encryptData = new String(bytes);
        return encryptData;
    }

    /**
     * Returns null instead of throwing when key setup or encryption fails; DESKeySpec reads only
     * the first 8 bytes of the key.
     */
    public static byte[] encrypt(byte[] src, String key) {
        byte[] byteFina = null;
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            byteFina = cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return byteFina;
    }


    /**
     * Same key handling as encrypt, but failures propagate to the caller instead of returning
     * null.
     */
    public static byte[] decrypt(byte[] src, String key) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key.getBytes());             //从原始密匙数据创建DESKeySpec对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");    //创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKey securekey = keyFactory.generateSecret(dks);             //Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        return cipher.doFinal(src);        //正式执行解密操作
    }

    /**
     * Not lazy: stays null until init has run.
     */
    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    /**
     * Reopens the last saved user's database when no session is cached; returns null if that init
     * fails.
     */
    public DaoSession getSession() {
        if (mDaoSession == null) {
            init(getLastUserid(mContext));
        }
        return mDaoSession;
    }

    /**
     * Running init here also writes the same user back to preferences.
     */
    public String getUserid() {
        if (UCSTextUtils.isEmpty(mUserid)) {
            init(getLastUserid(mContext));
        }

        return mUserid;
    }

}
