/*
 * Unwraps HttpResult replies: the request runs on the io scheduler and the result reaches the
 * consumer on the Android main thread.
 */
package com.welrozo.im.module.newteleconference.net;

import com.welrozo.im.module.newteleconference.bean.HttpResult;
import com.welrozo.im.module.newteleconference.net.httpRequest.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxManager {
    public static <T> void doSubscribe(Observable<HttpResult<T>> observable, Consumer<T> consumer) {
        observable.map(tHttpResult -> {
                    // Any code but "200" throws ApiException with the server message; that, or a
                    // null result, goes to the error handler, which only prints it.
                    if (!tHttpResult.getMsgCode().equals("200")) {
                        throw new ApiException(tHttpResult.getMsg());
                    }
                    return tHttpResult.getResult();
                })//判断返回码

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }
}
