/*
 * Holds the process-wide Application, its Context, the cache folder path and an activity stack in
 * static fields behind an eagerly created singleton. setApplication must run before init, because
 * init reads the application context from the stored Application. init then creates the cache
 * folder and only afterwards builds the shared ApiHttpClient for the given host. Activity tracking
 * and token and host info are handed on to ActivityStack and ApiHttpClient.
 */
package com.quareto.sociax.thinksnsbase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.quareto.sociax.thinksnsbase.network.ApiHttpClient;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;

import java.io.File;

/**
 * 保存全局Application、Context以及Activity栈的单例类
 */
public class BaseApplication {

    /** 全局Context */
    public static Context mContext;
    public  static Application mApplication;
    /**
     * 缓存文件夹名称
     */
    public static String cacheDirName = "simba Pro";
    protected static String cachePath;
    //保存实例的static变量
    public static BaseApplication instance = new BaseApplication();
    protected static ActivityStack activityStack ;//管理当前进程所有的Activity

    public static void setApplication(Application application) {
        mApplication = application;
        mContext = mApplication.getApplicationContext();
    }

    public static Application getApplication() {
        return mApplication;
    }
    //将构造器设置为protected,限制在类的外部使用new关键字实例化
    protected BaseApplication(){
        activityStack = new ActivityStack();
    }
    // public 的,保证程序任何时候都可以通过它访问到这个类
    public static BaseApplication getInsetance(){
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }
    public static void setContext(Context context){
        mContext  = context;
    }
    /**
     * 程序的初始化，在没执行此配置方法前，程序无法使用网络访问
     * @param urlHost  目标网站根目录URL地址
     */
    public void init(String urlHost){
        // mApplication must already be set through setApplication, or this dereference throws
        // NullPointerException.
        mContext = mApplication.getApplicationContext();
        initCachePath();
        ApiHttpClient.newHttpClient(mContext,urlHost);
    }

    /**
     * 获取当前服务器的连接信息
     */
    public String[] getHostInfo(){
      return ApiHttpClient.getHostInfo();
    }


    /**
     * 初始化缓存路径，在SDCard中
     */
    private void initCachePath(){
        // The path is the external storage root, a separator, then cacheDirName, so a changed
        // cacheDirName only takes effect if it is set before init.
        String cacheFilePath = Environment.getExternalStorageDirectory() + File.separator + cacheDirName;
        File cacheFile = new File(cacheFilePath);

        if(!cacheFile.exists()){ //当文件夹不存在时，创建
            cacheFile.mkdirs();
        }
        cachePath = cacheFile.getAbsolutePath();
    }


    /**
     * 获取本APP的基本信息
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // A failed lookup yields an empty PackageInfo rather than null, so callers can read its
        // fields without a null check.
        if(info == null) info = new PackageInfo();
        return info;
    }


    public static void addActivity(Activity activity){
        // Adding and removing go through static ActivityStack methods, while finishActivity and
        // clear work on the activityStack instance.
        ActivityStack.addCache(activity);
    }
    public static void removeActivity(Activity activity){
        ActivityStack.removeCache(activity);
    }
    public static void finishActivity(Activity activity){
        activityStack.finishActivity(activity);
    }
    public static void exitApp(){
        // Tracked activities are cleared before System.exit(0) ends the whole process.
        activityStack.clear();
        System.exit(0);
    }
    public static void clearAllActivity(){
        activityStack.clear();
    }

    /**
     * 设置登录用户的令牌信息
     */
    public void setTokenInfo(String tokenKey, String tokenSecret) {
        ApiHttpClient.setTokenInfo(tokenKey,tokenSecret);
    }
}
