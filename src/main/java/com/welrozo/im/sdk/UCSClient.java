/*
 * Singleton entry point that starts the SDK and hands out its feature services. init keeps the
 * Application and the init receiver, binds the hook service with the sid, the enterprise flag and
 * the IM address as extras, lets the receiver set up its module list, then starts the timing task.
 * getService looks services up through the ServiceManager using the stored Application, so init
 * has to run before any service is requested. notificationEvent passes one notification id on to
 * the receiver, and reset is delegated to the ServiceManager.
 */
package com.welrozo.im.sdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.communication.course.hook.service.UCSHookService;
import com.welrozo.im.sdk.manager.ServiceManager;
import com.welrozo.im.sdk.task.TimingObserveTask;

public class UCSClient {

    /**
     * Volatile is what lets the unlocked first check in getInstance see a fully built instance
     * made on another thread.
     */
    private volatile static UCSClient sInstance;
    private Application mApplication;

    /**
     * The callbacks only log; the IBinder is not kept, so nothing here talks to the bound service
     * directly.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UCSLogUtils.w("hookService --- Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            UCSLogUtils.w("hookService --- Disconnected");
        }
    };

    private IInitReceiver mInitReceiver;

    private ServiceManager mServiceManager;

    private TimingObserveTask mTimingObserveTask;

    private UCSClient() {
        mServiceManager = new ServiceManager();
        mTimingObserveTask = new TimingObserveTask();
    }

    public static UCSClient getInstance() {
        if (sInstance == null) {
            synchronized (UCSClient.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from building two instances.
                if (sInstance == null) {
                    sInstance = new UCSClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call binds the service again and calls start on the same timing task, because nothing
     * here guards against a repeated init.
     */
    public synchronized void init(Application application, String sid, boolean isEnterprise, String imAddress, IInitReceiver initReceiver) {
        mApplication = application;
        mInitReceiver = initReceiver;
        startHookService(application, sid, isEnterprise, imAddress);
        if (mInitReceiver != null) {
            mInitReceiver.initModuleList();
        }
        //启动计时任务
        mTimingObserveTask.start();
    }

    /**
     * 启动hook服务
     *
     * @param context
     */
    private void startHookService(Context context, String sid, boolean isEnterprise, String imAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("start_hook_service_params_sid", sid);
        bundle.putBoolean("start_hook_service_params_is_enterprise", isEnterprise);
        bundle.putString("start_hook_service_params_im_address", imAddress);

        Intent intent = new Intent(context, UCSHookService.class);
        intent.putExtras(bundle);
        // Limits the intent to this app's own package.
        intent.setPackage(context.getPackageName());
        UCSLogUtils.w("startHookService");
        // BIND_AUTO_CREATE creates the service if it is not running and keeps it alive while this
        // binding exists.
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void notificationEvent(int id) {
        // Any other id is ignored, and a null receiver makes even this id a no-op.
        if (id == R.id.repeat_init_im_server) {
            if (mInitReceiver != null) {
                mInitReceiver.replayInitIm();
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        mServiceManager.reset();
    }

    /**
     * 获取相应功能的对应的功能服务
     *
     * @param clazz
     * @param <T>
     */
    public <T extends AService> T getService(Class<T> clazz) {
        // The service is found by the class's fully qualified name, with an unchecked cast back to
        // T.
        return (T) mServiceManager.getService(mApplication, clazz.getName());
    }


}
