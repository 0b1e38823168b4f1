/*
 * Base class for SDK modules, with a one-shot build step and optional push-message handling.
 * buildModule stores the Application, registers the module with ModulePushMessage, then runs the
 * subclass's doBuildModule; any later call returns at once. Push messages and send-progress
 * messages reach the subclass handlers only when the matching isReceive hook is overridden to
 * return true.
 */
package com.welrozo.im.sdk;

import android.app.Application;

import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.ATaskMarkPool;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class AModule {

    /**
     * The flag is set before doBuildModule runs, so a build that throws still counts as built, and
     * later calls return without retrying.
     */
    private volatile boolean initialized;
    protected Application mApplication;

    public final AModule buildModule(Application application) throws Exception {
        if (initialized) {
            return this;
        }
        initialized = true;
        mApplication = application;
        // Registered before doBuildModule, so the module is already reachable for push messages
        // while it is still building.
        ModulePushMessage.getInstance().putModule(this);
        doBuildModule();
        return this;
    }

    protected abstract void doBuildModule() throws Exception;

    public abstract void reset();

    protected abstract ATaskMarkPool getTaskMarkPool();

    protected abstract AActionWrapper getActionWrapper();

    protected boolean isReceivePushMessage() {
        return false;
    }

    protected boolean isReceivePushSendMessageProgress() {
        return false;
    }

    protected abstract void pushModuleMessageHandler(int pushClass, int pushMethod, String message);

    public void pushModuleMessage(int pushClass, int pushMethod, String message) {
        if (isReceivePushMessage()) {
            // A zero-delay timer observed on the io scheduler moves the handler call off the
            // caller's thread, and this method returns without waiting for it.
            Observable.timer(0, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new DisposableObserver<Long>() {

                        @Override
                        public void onNext(Long value) {
                            pushModuleMessageHandler(pushClass, pushMethod, message);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    protected void pushSendMessageProgressHandler(String message) {
    }

    public void pushSendMessageProgress(String message) {
        if (isReceivePushSendMessageProgress()) {
            // Runs synchronously on the caller's thread, unlike pushModuleMessage.
            pushSendMessageProgressHandler(message);
        }
    }
}
