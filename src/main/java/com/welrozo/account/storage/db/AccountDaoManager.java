/*
 * Owns the greenDAO database users.db for account data: init opens it writable through
 * AccountDaoOpenHelper and makes a session without an identity cache. getSession runs init
 * whenever no session exists yet, so callers need not call init first. getNewSession swaps the
 * shared session for one with greenDAO's default session-scoped cache and needs init to have run.
 * DES helpers turn byte arrays into ciphertext and back.
 */
package com.welrozo.account.storage.db;

import android.app.Application;
import android.content.Context;

import com.welrozo.account.storage.db.greendao.DaoMaster;
import com.welrozo.account.storage.db.greendao.DaoSession;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * <Description> 登录业务数据库管理类. <br>
 */
public class AccountDaoManager {

    public AccountDaoManager(Application context){
        this.mContext = context;
    }
    private static AccountDaoManager mInstance = null;
    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private String mUserid;


    /**
     * Failures are only printed, which may leave mDaoMaster and mDaoSession null; a later
     * getSession then tries again.
     */
    public void init() {
        try {
            AccountDaoOpenHelper helper = new AccountDaoOpenHelper(mContext, "users.db", null);
            Database db = helper.getWritableDb();
            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession(IdentityScopeType.None);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEncrypt() {
        String string = "";
        String content = new String(string.getBytes());
        String password = "";
        String encryptContent = new String(encrypt(content.getBytes(), password));
        return encryptContent;
    }

    /**
     * Builds a DES key from the password bytes and encrypts src; any error, including a password
     * shorter than eight bytes, is swallowed and null is returned.
     */
    public static byte[] encrypt(byte[] src, String password) {
        byte[] buf = null;
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            buf = cipher.doFinal(src);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return buf;
    }

    /**
     * 解密函数
     *
     * @param src
     *            数据源
     * @param password
     *            密钥
     * @return 返回解密后的原始数据
     */
    public static byte[] decrypt(byte[] src, String password) throws Exception {
        // Unlike encrypt, errors propagate to the caller; the password must give the same key
        // bytes that encrypted src.
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(password.getBytes());
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, key, sr);

        // 正式执行解密操作
        return cipher.doFinal(src);
    }

    /**
     * 取得DaoMaster
     */
    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    /**
     * 取得DaoSession
     */
    public DaoSession getSession() {
        // Lazy open; may still return null if init fails.
        if (mDaoSession == null) {
            init();
        }
        return mDaoSession;
    }

    /**
     * Replaces the session shared with every later getSession caller.
     */
    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
