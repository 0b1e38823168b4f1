/*
 * Opens and holds one greenDAO database and session per user id, naming the file
 * call_record_<userid>_db and writing the id to multi-process SharedPreferences. init must run
 * first, or else getSession and getUserid call init themselves with the last saved id. mUserid,
 * mDaoMaster and mDaoSession are the shared state these calls rebuild. DES helpers sit alongside:
 * getEncrypt prefixes a fixed key string to the data and encrypts it with that key, and decrypt
 * reverses encrypt for the same password.
 */
package com.welrozo.voip.db;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.voip.db.greendao.DaoMaster;
import com.welrozo.voip.db.greendao.DaoSession;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;

public class IMDaoManager {
    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private String mUserid;

    public IMDaoManager(Application application) {
        mContext = application;
    }

    public void init(String userid) {
        try {
            // For example, user id 42 opens call_record_42_db, so each user gets a separate file.
            IMDaoOpenHelper helper = new IMDaoOpenHelper(mContext,  "call_record_" + userid + "_db", null);
            // The id and the saved preference are set before the database opens, so if opening
            // throws, the id is recorded while mDaoSession keeps its previous value.
            mUserid = userid;
            saveLastUserid(mContext, userid);
            Database db = helper.getWritableDb();
            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public AsyncSession startAsyncSession() {
        return getSession().startAsyncSession();
    }

    private static void saveLastUserid(Context context, String userid) {
        // commit writes synchronously, so the id is stored before init goes on to open the
        // database.
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName() + "_MULTI_PROCESS", Context.MODE_MULTI_PROCESS).edit();
        edit.putString("person_userid", userid);
        edit.commit();
    }

    private static String getLastUserid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_MULTI_PROCESS", Context.MODE_MULTI_PROCESS);
        // Returns an empty string when no id has been saved yet.
        return preferences.getString("person_userid", "");
    }

    public String getEncrypt(String data) {
        String key = "YOUR_DES_KEY";
        // The cipher bytes become a String in the platform default charset; a null from encrypt
        // makes this line throw.
        return new String(encrypt((key + data).getBytes(), key));
    }

    /**
     * Returns null instead of throwing on any error, including a password shorter than the 8 bytes
     * DESKeySpec needs; only the first 8 bytes form the key.
     */
    public static byte[] encrypt(byte[] datasource, String password) {
        try {
            // 创建一个强随机数生成器
            SecureRandom random = new SecureRandom();
            // 创建具体的密钥规则
            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec 转换成
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // SecretKey 对象
            SecretKey secrectKey = keyFactory.generateSecret(desKey);
            // 创建并初始化密码器；.getInstance()
            Cipher cipher = Cipher.getInstance("DES");
            // 以密匙进行初始化密码
            cipher.init(Cipher.ENCRYPT_MODE, secrectKey, random);
            // 现在，获取数据并加密
            return cipher.doFinal(datasource);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike encrypt, errors reach the caller; the password must match the one used to encrypt.
     */
    public static byte[] decrypt(byte[] src, String password) throws Exception {
        // 创建一个强随机数生成器
        SecureRandom random = new SecureRandom();
        // 创建一个DESKeySpec 对象
        DESKeySpec desKey = new DESKeySpec(password.getBytes());
        // 创建一个密匙工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 用密匙工厂把 DESKeySpec 转换成secretKey 对象
        SecretKey secretKey = keyFactory.generateSecret(desKey);
        // 创建Cipher 对象
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化创建Cipher
        cipher.init(Cipher.DECRYPT_MODE, secretKey, random);
        // 正式开始解密
        return cipher.doFinal(src);
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        // If init never ran or failed, this reopens using the last saved user id.
        if (mDaoSession == null) {
            init(getLastUserid(mContext));
        }
        return mDaoSession;
    }

    public String getUserid() {
        // If no id was ever saved, the fallback id is empty too, so this check runs init again on
        // every call.
        if (SDTextUtil.isEmpty(mUserid)) {
            init(getLastUserid(mContext));
        }
        return mUserid;
    }
}
