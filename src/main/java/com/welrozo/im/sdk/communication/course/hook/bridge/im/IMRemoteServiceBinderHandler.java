/*
 * Process-wide singleton that holds the current IRequestIMService proxy, set by
 * BinderIMRemoteService on connect and set to null on disconnect, and forwards module, method and
 * JSON-string requests to it. Plain request methods return -1 or null when no proxy is set or when
 * the remote call throws RemoteException. vitalReqIdRequest instead waits up to TIMEOUT (5000 ms)
 * for a proxy to appear before calling, using UCSCallable, which carries a default result that
 * call() replaces on success.
 */
package com.welrozo.im.sdk.communication.course.hook.bridge.im;

import android.os.RemoteException;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.IRequestIMService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IMRemoteServiceBinderHandler {

    /**
     * Volatile because it is written from the binder connection callbacks and read by request
     * threads and by the polling thread in waitConnect.
     */
    private volatile IRequestIMService mRemoteRequestService;
    private static final int TIMEOUT = 5000;
    private static volatile IMRemoteServiceBinderHandler sInstance;

    /**
     * Double-checked locking, with sInstance volatile, so that only one instance is created even
     * under concurrent first calls.
     */
    public static IMRemoteServiceBinderHandler getInstance() {
        if (sInstance == null) {
            synchronized (IMRemoteServiceBinderHandler.class) {
                if (sInstance == null) {
                    sInstance = new IMRemoteServiceBinderHandler();
                }
            }
        }
        return sInstance;
    }

    public void setRemoteRequestService(IRequestIMService requestImService) {
        mRemoteRequestService = requestImService;
    }

    /**
     * -1 means no request was issued, either because there is no proxy or because the remote call
     * failed.
     */
    public long reqIdRequest(String moduleName, String methodName, String requestParams) {
        if (mRemoteRequestService != null) {
            try {
                return mRemoteRequestService.remoteInvokeParamBackReqId(moduleName, methodName, requestParams);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public String request(String moduleName, String methodName, String requestParams) {
        if (mRemoteRequestService != null) {
            try {
                return mRemoteRequestService.remoteInvokeParamBackString(moduleName, methodName, requestParams);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns a request id that can later be passed to requestGetProgress to read the progress of
     * that request.
     */
    public long requestProgress(String moduleName, String methodName, String requestParams) {
        if (mRemoteRequestService != null) {
            try {
                return mRemoteRequestService.remoteInvokeProgressCallbackReqId(moduleName, methodName, requestParams);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public String requestGetProgress(long progressId) {
        if (mRemoteRequestService != null) {
            try {
                return mRemoteRequestService.remoteInvokeGetProgressByReqId(progressId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike reqIdRequest, this does not fail at once when there is no proxy. Example: if the
     * proxy is null, the caller blocks up to 5000 ms; if a proxy appears, the remote id is
     * returned, otherwise the default -1.
     */
    public long vitalReqIdRequest(String moduleName, String methodName, String requestParams) {
        UCSLogUtils.w("vitalReqIdRequest::::::loginMethodName=" + methodName);
        return checkInitComplete(new UCSCallable<Long>(-1L) {
            @Override
            public Long call() {
                // Starts from the default -1 so that a missing proxy or a RemoteException still
                // yields -1.
                long reqId = getResult();
                if (mRemoteRequestService != null) {
                    //Binder
                    try {
                        reqId = mRemoteRequestService.remoteInvokeParamBackReqId(moduleName, methodName, requestParams);
                        setResult(reqId);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                return reqId;
            }
        }, methodName);
    }

    /**
     * initParams[0] is used only in log lines, so callers must pass at least one value. If call()
     * throws, the result falls back to getResult: the last value set, or the constructor default.
     */
    private long checkInitComplete(UCSCallable<Long> ucsCallable, String... initParams) {
        long reqId;
        if (mRemoteRequestService != null) {
            try {
                reqId = ucsCallable.call();
            } catch (Exception e) {
                reqId = ucsCallable.getResult();
            }
        } else {
            // wait for the remote service to connect first
            UCSLogUtils.w("start--waitConnect::::::loginMethodName=" + initParams[0]);
            // Blocks the calling thread until a proxy is set or 5000 ms pass, whichever comes
            // first.
            ucsCallable.waitConnect();
            UCSLogUtils.w("end--waitConnect::::::loginMethodName=" + initParams[0]);
            //Binder
            try {
                // After a timeout the proxy may still be null, in which case call() returns the
                // default.
                reqId = ucsCallable.call();
            } catch (Exception e) {
                reqId = ucsCallable.getResult();
            }
        }
        return reqId;
    }

    /**
     * Inner (non-static) class so that call() and the polling thread can read the outer
     * mRemoteRequestService. Its latch is single-use, so each instance can wait only once.
     */
    abstract class UCSCallable<T> implements Callable<T> {

        private final CountDownLatch latch = new CountDownLatch(1);
        private T mResult;

        public UCSCallable(T result) {
            mResult = result;
        }

        /**
         * A helper thread busy-polls the service field and releases the latch once it is set. If
         * the service never arrives, the helper stops once await times out, and the
         * caller goes on after 5000 ms.
         */
        public void waitConnect() {
            // Locking on the instance makes overlapping waitConnect calls on the same callable run
            // one at a time.
            synchronized (this) {
                try {
                    UCSCallable<T> target = this;
                    new Thread(() -> {
                        boolean isReady = false;
                        // The loop stops either when the proxy is seen or when the latch has
                        // reached zero from the caller's side.
                        while (!isReady && target.latch.getCount() > 0) {
                            if (mRemoteRequestService != null) {
                                isReady = true;
                                UCSLogUtils.w("waitConnect::::::loginMethodName=");
                                target.latch.countDown();
                            }
                        }
                    }).start();
                    latch.await(TIMEOUT, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Counting down here brings the latch to zero after a timeout or an interrupt,
                    // which ends the helper's loop condition.
                    latch.countDown();
                }
            }
        }

        public T getResult() {
            return mResult;
        }

        public void setResult(T result) {
            this.mResult = result;
        }
    }

}
