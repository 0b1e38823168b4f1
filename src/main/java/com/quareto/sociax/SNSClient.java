/*
 * Connects a host app to the SNS component, which runs split across the main process and a process
 * whose name ends in ":sns". In the ":sns" process, initApplication sets up the image loader and
 * Quareto state. In the main process, it stores a listener that the SNSEventListener methods
 * forward to. Other calls start intent services or send broadcasts, so their work happens outside
 * this class. Because the listener is only set in the main process, the listener methods return
 * null or do nothing in the ":sns" process.
 */
package com.quareto.sociax;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brameto.base.utils.SDProcessUtils;
import com.quareto.sociax.bean.SNSInitParameter;
import com.quareto.sociax.bean.UserIconUrlAndUserSignature;
import com.quareto.sociax.receiver.LoginOutReceiver;
import com.quareto.sociax.service.EnterIdsChangeIntentService;
import com.quareto.sociax.service.SNSIntentService;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.utils.SimbaImageDownloader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SNSClient implements SNSEventListener {

    /**
     * Suffix that isSNSCourse matches against the end of the current process name.
     */
    private static final String PROCESS_NAME = ":sns";

    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a partly
     * built instance. There is one instance per process, not one across processes.
     */
    private static volatile SNSClient sInstance;
    private static final String TAG = SNSClient.class.getSimpleName() + "_";

    public static SNSClient getInstance() {
        if (sInstance == null) {
            synchronized (SNSClient.class) {
                if (sInstance == null) {
                    sInstance = new SNSClient();
                }
            }
        }
        return sInstance;
    }

    private SNSClient() {
    }

    public void startSNSService(@NotNull Context context, @NotNull String appKey, @NotNull String appSkey,
                                String hostUrl, String account) {

        SNSIntentService.startThisIntentService(context, appSkey, appKey, hostUrl, account);
    }

    /**
     * 设置当前登录用户企业ID列表
     * */
    public void setSNSEnterIdList(Context context, List<Integer> enterIdList) {
        // A null or empty list returns early, so no service is started and the previous ids are
        // kept.
        if (enterIdList == null || enterIdList.size() == 0)
            return;

        // The boxed list is copied into an int array for EnterIdsChangeIntentService.
        int[] enterIds = new int[enterIdList.size()];
        for (int i = 0; i < enterIdList.size(); i++) {
            enterIds[i] = enterIdList.get(i);
        }

        EnterIdsChangeIntentService.startThisIntentService(context, enterIds);
    }

    /**
     * 初始化Application
     */
    public void initApplication(Application application, String cacheDirName,
                                Drawable defaultUserIconDrawable, SNSInitComplete snsInitComplete) {

        // Only the ":sns" process sets up the image loader and Quareto state. The main process
        // only records the listener.
        if (SNSClient.isSNSCourse()) {
            initImageLoader(application);
            // 保存一些基本的系统参数信息到全局变量
            Quareto.setApplication(application);
            // 处理一些初始化操作
            Quareto.getInstance().onCreate();
            // 默认缓存目录名称
            Quareto.cacheDirName = cacheDirName;
            // 默认用户icon
            Quareto.getInstance().setDefaultUserIconDrawable(defaultUserIconDrawable);
        } else {
            initMainProcessSnsListener(application, snsInitComplete);
        }
    }

    /**
     * Sets the listener only when the process name equals the package name, which is the main
     * process. Other non-":sns" processes leave mListener null.
     */
    private void initMainProcessSnsListener(Application application, SNSInitComplete snsInitComplete) {
        String currentProcessName = SDProcessUtils.getProcessName(Process.myPid());
        String mainProcessName = application.getPackageName();

        if (!mainProcessName.equals(currentProcessName))
            return;

        // A null callback, or one that returns a null listener, leaves every forwarded call a
        // no-op.
        if (snsInitComplete != null)
            mListener = snsInitComplete.getSNSEventListener();
    }

    /**
     * 初始化ImageLoader
     *
     * @param application
     */
    private void initImageLoader(Context application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, so it is converted to bytes. For example, 256 gives
        // 268435456 bytes, which is about 128 MB for memoryCacheSize and about 85 MB for the
        // frequency-limited cache.
        int availableCacheSize = manager.getMemoryClass() * 1024 * 1024;

        // Uses LIFO queue order, so the most recently requested images load first. Decoded images
        // in memory are capped at 1080x1920, and the disk cache holds up to 100000 files named by
        // MD5.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(application)
                .threadPoolSize(8)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSize(availableCacheSize / 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new SimbaImageDownloader(application))
                // 按使用频率淘汰的内存缓存,最大内存的1/3
                .memoryCache(new UsingFreqLimitedMemoryCache(availableCacheSize / 3))
                .diskCacheFileCount(100000)
                .memoryCacheExtraOptions(1080, 1920)
                .build();

        // 全局初始化此配置
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * @param pid
     * @return The name of the process that the given pid is running, or {@code
     * null} if no process is running for it.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The kernel's cmdline file holds the process name followed by NUL bytes. trim strips
            // those bytes, because it removes every char at or below space.
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            // An empty file makes readLine return null, which is passed through as the result.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 用户主动退出系统执行的方法
     */
    public void logoutSNS(Application application) {
        // Logging out is broadcast rather than handled here, so receivers in either process can
        // react.
        LoginOutReceiver.sendThisBroadcast(application);
    }

    /**********************            SNSEventListener 接口 start          **********************/
    private SNSEventListener mListener;

    /**
     * Each forwarding method checks mListener on every call, because it stays null until the main
     * process runs initApplication.
     */
    @Override
    public SNSInitParameter getSNSInitParameter() {
        if (mListener != null)
            return mListener.getSNSInitParameter();

        // Returns null in the ":sns" process and before initialization, so callers must handle a
        // missing parameter set.
        return null;
    }

    @Override
    public UserIconUrlAndUserSignature getUserIconUrlAndUserSignature() {
        if (mListener != null)
            return mListener.getUserIconUrlAndUserSignature();

        return null;
    }

    @Override
    public void openUserInfoPage(int uid) {
        if (mListener != null)
            mListener.openUserInfoPage(uid);
    }

    @Override
    public void openUserChatPage(int uid) {
        if (mListener != null)
            mListener.openUserChatPage(uid);
    }

    @Override
    public void qrValue(String scanQr) {
        if (mListener != null)
            mListener.qrValue(scanQr);
    }

    @Override
    public void notificationUnReadCount(int count, long enterId) {
        if (mListener != null)
            mListener.notificationUnReadCount(count, enterId);
    }

    @Override
    public List<Integer> getCurrentUserEnterIdList() {
        if (mListener != null)
            return mListener.getCurrentUserEnterIdList();

        return null;
    }

    /**********************            SNSEventListener 接口 end          **********************/

    public interface SNSInitComplete {
        /**
         * Supplied by the host app to initApplication. It is read once, in the main process only.
         */
        SNSEventListener getSNSEventListener();
    }

    /**
     * Returns false when the process name cannot be resolved, so initApplication then takes the
     * main-process path.
     */
    public static boolean isSNSCourse() {
        String currentProcessName = SDProcessUtils.getProcessName(Process.myPid());
        if (currentProcessName != null && currentProcessName.endsWith(PROCESS_NAME))
            return true;

        return false;
    }

    /**
     * The action is prefixed with the package name, so each app that embeds this code gets its own
     * action. For example, package "a.b" gives "a.bSNS_BROADCAST_EVENT_ACTION".
     */
    private static final String SNS_BROADCAST_EVENT_ACTION = "SNS_BROADCAST_EVENT_ACTION";
    public static final String SNS_BROADCAST_EVENT_CODE = "SNS_BROADCAST_EVENT_CODE";
    public static final String SNS_BROADCAST_EVENT_CONTENT = "SNS_BROADCAST_EVENT_CONTENT";

    public static void sendBroadcastEvent(Context context, String content, int code) {
        // The code and content travel as extras under the public key constants, so receivers read
        // them with those same names.
        Intent mIntent = new Intent();
        mIntent.setAction(SNSClient.getSNSBroadcastEventAction(context));
        Bundle mBundle = new Bundle();
        mBundle.putInt(SNS_BROADCAST_EVENT_CODE, code);
        mBundle.putString(SNS_BROADCAST_EVENT_CONTENT, content);
        mIntent.putExtras(mBundle);
        context.sendBroadcast(mIntent);
    }

    /**
     * Both the sender and any receiver must build the action through this method, or the prefixed
     * strings will not match.
     */
    public static String getSNSBroadcastEventAction(Context context) {
        return context.getPackageName() + SNS_BROADCAST_EVENT_ACTION;
    }

}
