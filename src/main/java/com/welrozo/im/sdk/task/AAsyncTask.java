/*
 * Gives subclasses an RxJava Scheduler backed by one static thread pool that every AAsyncTask
 * subclass shares, with threads named "ThreadTask->c #n" where n counts from 1.
 */
package com.welrozo.im.sdk.task;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AAsyncTask {

    private static final BlockingQueue<Runnable> sUcsBlockingQueue;
    private static final ThreadFactory sThreadFactory;
    //rx线程适配
    private static ThreadPoolExecutor sUcsThreadPollExecutor;
    private static final int UCS_POLL_SIZE = 4, UCS_MAXIMUM_POOL_SIZE = 32, UCS_WORK_QUEUE_SIZE = 128,
            UCS_KEEP_ALIVE = 60;

    static {
        // The queue has no capacity limit, so ThreadPoolExecutor never grows past its 4 core
        // threads: further tasks wait here, and the maximum of 32 and the 60-second keep-alive
        // apply only to threads above the core size.
        sUcsBlockingQueue = new LinkedBlockingQueue<>();
        sThreadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "ThreadTask->c #" + mCount.getAndIncrement());
            }
        };
        sUcsThreadPollExecutor = new ThreadPoolExecutor(UCS_POLL_SIZE, UCS_MAXIMUM_POOL_SIZE,
                UCS_KEEP_ALIVE, TimeUnit.SECONDS, sUcsBlockingQueue, sThreadFactory);

    }

    protected Scheduler getDefaultThreadExecutor() {
        // Each call wraps the same pool in a new Scheduler, so all schedulers compete for the same
        // threads.
        return Schedulers.from(sUcsThreadPollExecutor);
    }

}
