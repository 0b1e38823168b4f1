/*
 * Keeps the auto-login flag in the app-private SharedPreferences file SP_ACCOUNT, which
 * getSharedPreferences supplies to the inherited setBoolean and getBoolean helpers.
 */
package com.welrozo.account.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrozo.im.sdk.storage.ASharedPreferencesManager;

/**
 * <Description> 登录相关业务SP管理类. <br>
 */
public class AccountSharePrefManager extends ASharedPreferencesManager{

  private static final String SP_ACCOUNT = "SP_ACCOUNT";
  private final static String KEY_AUTO_LOGIN = "AUTO_LOGIN";

  @Override protected SharedPreferences getSharedPreferences(Context context) {
    return context.getSharedPreferences(SP_ACCOUNT, Context.MODE_PRIVATE);
  }

  public void setAutoLogin(Context context, boolean auto) {
    setBoolean(context,KEY_AUTO_LOGIN,auto);
  }

  public boolean isAutoLogin(Context context) {
    // Defaults to false when no value has been saved yet.
    return getBoolean(context, KEY_AUTO_LOGIN, false);
  }
}
