/*
 * Runs a periodic cleanup of timed-out entries in the config service's request-id cache. start
 * subscribes to an interval observable and keeps its Disposable, each tick calls timer, and cancel
 * disposes that subscription to stop the ticks.
 */
package com.welrozo.im.sdk.task;

import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.UCSClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimingObserveTask {

    /**
     * 20 * 1000 = 20000 ms; the first tick fires after one full interval, not at start.
     */
    private static final long INTERVAL_TIME = 20 * 1000;

    private Disposable mDisposable;

    public void start() {
        Observable<Long> observable = Observable.interval(INTERVAL_TIME, TimeUnit.MILLISECONDS);
        // observeOn moves the handling of each tick onto a new thread instead of the scheduler
        // that emits the interval.
        observable.observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so cancel can stop this subscription.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        timer();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void timer() {
        ConfigService service = UCSClient.getInstance().getService(ConfigService.class);
        service.getReqIdDataCache().cleanTimeOutCache();
    }


    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
