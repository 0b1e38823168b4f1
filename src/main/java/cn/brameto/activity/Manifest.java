/*
 * Exposes the app's custom push-receive permission name as a compile-time constant.
 */
package cn.brameto.activity;

public final class Manifest { 
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.wangcheng.cityservice.permission.MIPUSH_RECEIVE";
  }
}
