/*
 * Performs one multipart HTTP upload with RxJava and OkHttp, leaving the request itself to
 * subclasses through handlerRequest, with getRequest and doUpload as the helpers for building and
 * sending it. execute() validates the bean, then on a computation thread sets status 1 and emits,
 * sets status 3 and calls handlerRequest. Items are emitted from the subscribe body, from the
 * progress RequestBody while bytes are written, and from the OkHttp response callback. Each item
 * is paired with the bean's status at emission time and delivered on the main thread to
 * handlerStatue, which routes it to the IUploadMonitor. Errors passed to the emitter and
 * validation failures both end in callbackOnError.
 */
package com.welrozo.im.sdk.task;

import android.util.Log;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.action.error.UCSUploadException;
import com.welrozo.im.sdk.bean.AUploadBean;
import com.welrozo.im.sdk.communication.http.HttpUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 封装每一个uploadTask,将不需要的交给外部实现
 */

public abstract class AsyncUploadTask<T extends AUploadBean> extends AAsyncTask {

    private static final String TAG = AsyncUploadTask.class.getName();

    /**
     * 上传成功
     */
    private static final int UPLOAD_SUCCESS = 200;

    /**
     * Maximum number of bytes read per step of the progress body's write loop, so progress is
     * recalculated at most every 2048 bytes.
     */
    private static final int SEGMENT_SIZE = 2048;

    private T mUploadBean;
    private IUploadMonitor mIUploadMonitor;
    private Observable<T> mCurrentObservable;

    /**
     * 是否取消上传
     */
    private boolean mCancelUpload;



    public AsyncUploadTask(T uploadBean){
        this.mUploadBean = uploadBean;
    }


    public T getUploadBean() {
        return mUploadBean;
    }


    public void setIUploadMonitor(IUploadMonitor mIUploadMonitor) {
        this.mIUploadMonitor = mIUploadMonitor;
    }


    protected IUploadMonitor getIUploadMonitor(){
        return mIUploadMonitor;
    }


    /**
     * 执行上传逻辑
     */
    public void execute() {
        // Invalid input is reported through the monitor on the calling thread, and no Observable
        // is created.
        if (!isValidUploadBean(getUploadBean())) {
            UCSLogUtils.d("无效上传内容");
            return;
        }

        mCurrentObservable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                Exception exception = null;
                try {

                    // Status codes used here: 1 before the request, 3 while sending, 4 on a 200
                    // response, 7 on failure; handlerStatue switches on them.
                    getUploadBean().setStatue(1);

                    UCSLogUtils.d("开始上传");

                    // emitter.onNext runs the map step synchronously on this thread, so the Pair
                    // records status 1 before the next line overwrites it with 3.
                    emitter.onNext(getUploadBean());

                    getUploadBean().setStatue(3);

                    UCSLogUtils.d("上传中");

                    // When the subclass sends through doUpload, the call is enqueued and returns
                    // at once; the emitter stays open and later items arrive from OkHttp's
                    // threads.
                    handlerRequest(emitter, getUploadBean());
                } catch (Exception e) {
                    exception = e;
                }

                // Any exception thrown while preparing or starting the request becomes onError,
                // which the subscriber turns into status 7 and the monitor's error callback.
                if (null != exception) {
                    emitter.onError(exception);
                }
            }
        });


            mCurrentObservable.subscribeOn(Schedulers.computation())

                    .map(new Function<T, Pair<T, Integer>>() {
                        @Override
                        public Pair<T, Integer> apply(T t) {
                            return new Pair<T, Integer>(t, t.getStatue());
                        }
                    })

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Observer<Pair<T, Integer>>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that handlerStatue can dispose the stream once the complete
                            // state arrives.
                            this.disposable = d;
                        }

                        @Override
                        public void onNext(Pair<T, Integer> p) {
                            handlerStatue(p.first, p.second, disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callbackOnError(e);
                            Log.i("UploadDebug","e:"+e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    /**
     * Checks run in order and only the first failure is reported: null bean -30003, empty remote
     * URL -30005, empty local path -30006.
     */
    private boolean isValidUploadBean(T uploadBean){
        if (null == uploadBean){
            callbackOnError(-30003,"上传文件参数异常~");
        }else if (UCSTextUtils.isEmpty(uploadBean.getRemoteUrl())){
            callbackOnError(-30005,"上传远端地址为空~");
        }else if (UCSTextUtils.isEmpty(uploadBean.getAbsolutePath())){
            callbackOnError(-30006,"上传文件地址为空~");
        }else {
            return true;
        }

        return false;
    }

    /**
     * Subclass helper that rejects a missing file with -30001 and an empty one with -30002, and
     * records the length as the file size that progress percentages divide by.
     */
    protected void preInitBeforeUpload(T uploadBean,File file) throws Exception{
        //判断真实的文件地址参数是否存在
        if(!file.exists()){
            throw new UCSUploadException(-30001,"上传文件不存在~");
        }

        //文件大小不能为0
        if(file.length() == 0){
            throw new UCSUploadException(-30002,"上传文件大小为0~");
        }

        uploadBean.setFileSize(file.length());//获得文件大小

    }

    private void handlerStatue(T uploadBean, int notifuUploadStatue, Disposable disposable) {
        if (null == mIUploadMonitor) {
            return;
        }

        // 1 and 2 both mean the before stage and 3 means progress. Any other value, which in this
        // class is 4 from a successful response, fires complete and disposes the subscription so
        // no further items are handled. With no monitor set, the method returns before reaching
        // dispose.
        switch (notifuUploadStatue) {
            case 1:
            case 2:
                mIUploadMonitor.handlerUploadTaskBefore(uploadBean);
                break;
            case 3:
                UCSLogUtils.d("上传中");
                mIUploadMonitor.handlerUploadTaskProgress(uploadBean);
                break;

            default:
                UCSLogUtils.d("上传成功");
                mIUploadMonitor.handlerUploadTaskComplete(uploadBean, this);
                disposable.dispose();
                break;
        }

    }

    /**
     * 异步发送上传请求，结果通过 emitter 回调
     */
    protected void doUpload(ObservableEmitter<T> emitter, Request request, T uploadBean) throws Exception{
        // Both timeout arguments are 3*15*1000 = 45000, and the interceptor passes each request
        // through unchanged; enqueue returns immediately and the result arrives on an OkHttp
        // callback thread.
        HttpUtils.createOkHttpClient(3*15*1000, 3*15*1000, getUploadBean().getRemoteUrl(), new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                return chain.proceed(request);
            }
        }).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                emitter.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only exactly 200 counts as success; for example, 201 or 204 is reported as
                    // an error carrying that HTTP code.
                    if (response.code() == UPLOAD_SUCCESS) {

                        uploadBean.setStatue(getSuccessCompleteState());
                        // The body text has to be read here, before the finally block closes the
                        // response.
                        uploadBean.setSuccessRemoteUrl(getSuccessUploadRemoteByResponse(response));

                        // Status 4 falls to the default branch of handlerStatue, which fires
                        // complete and disposes.
                        emitter.onNext(getUploadBean());
                    } else {
                        uploadBean.setStatue(7);
                        emitter.onError(new UCSUploadException(response.code(), "服务端返回错误"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                    e.printStackTrace();
                } finally {
                    if (null != response) {
                        try {
                            response.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


    }

    private String getSuccessUploadRemoteByResponse(Response response) throws Exception {
        if (null == response) {
            return null;
        }

        String successRemote = response.body().string();


        return successRemote;
    }

    private int getSuccessCompleteState(){
        return 4;
    }

    /**
     * 必要参数 name  file  remote
     * @param emitter
     * @param uploadBean
     */
    protected abstract void handlerRequest(ObservableEmitter<T> emitter, T uploadBean) throws Exception;

    /**
     * 构建上传请求
     * @param emitter
     * @param fileName
     * @param file
     * @param contentType
     * @return
     * @throws Exception
     */
    protected Request getRequest(ObservableEmitter<T> emitter, String fileName, File file, MediaType contentType,T t) throws Exception {
        // The form holds the file part, streamed through the progress body, followed by one text
        // part per entry of the bean's params map; the POST goes to the bean's remote URL with its
        // header map.
        MultipartBody.Builder multiBodyBuilder = getMultipartBodyBuilder();
        multiBodyBuilder.addPart(
                HttpUtils.getUploadPartHeader(fileName,file.getName()),
                createProgressRequestBody(emitter, file, contentType,t));

        addHttpParameterMap(multiBodyBuilder,t);

        Request.Builder builder = new Request.Builder().url(t.getRemoteUrl());

        addHttpHeader(builder,t);

        Request request = builder.post(multiBodyBuilder.build()).build();

        return request;
    }

    private MultipartBody.Builder getMultipartBodyBuilder(){
        MultipartBody.Builder multiBodyBuilder = new MultipartBody.Builder();
        multiBodyBuilder.setType(MultipartBody.FORM);
        return multiBodyBuilder;
    }

    /**
     * 对文件名进行 UTF-8 URL 编码，失败时返回原名称
     * @param oldFileName
     * @return
     */
    private String getEnCodeFileName(String oldFileName){
        try {
            String enCodeFileName = URLEncoder.encode(oldFileName, "UTF-8");
            URLDecoder.decode(enCodeFileName,"UTF-8");
            return enCodeFileName;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return oldFileName;
    }

    /**
     * 自己定义上传进度的RequestBody
     *
     * @param REQUEST_CONTENT_TYPE
     * @return
     */
    protected RequestBody createProgressRequestBody(ObservableEmitter<T> emitter, File file,
                                                 final MediaType REQUEST_CONTENT_TYPE,T uploadBean) {

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return REQUEST_CONTENT_TYPE;
            }

            @Override
            public long contentLength() throws IOException {
                return file.length();
            }


            @Override
            public void writeTo(BufferedSink sink) throws IOException {

                Source source = null;
                try {
                    source = Okio.source(file);

                    long totalRead = 0;

                    long read = 0;
                    while (true) {

                        //当前已经不需要再次上传
                        if(mCancelUpload){
                            //文件当前进度也不需要再次保存
                            break;
                        }
                        // Reads at most 2048 bytes straight into the sink's buffer, and flush
                        // pushes them on, so totalRead counts bytes handed to the connection.
                        read = source.read(sink.buffer(),SEGMENT_SIZE);
                        if (read == -1) {
                            break;
                        }
                        totalRead += read;
                        sink.flush();

                        uploadBean.setUpdateLoadSize(totalRead);
                        Double updateLoad = Double.valueOf(uploadBean.getUpdateLoadSize());
                        Double totalLoad = Double.valueOf(uploadBean.getFileSize());
                        // Example: a 10000-byte file after 3 full reads has totalRead 6144, and
                        // 6144 / 10000 * 100 = 61.44, stored as 61. Values at or above 99 are
                        // pinned to 99.
                        int progress = (int) (updateLoad / totalLoad * 100);
                        progress = progress >= 99 ? 99 : progress;

                        uploadBean.setProgress(progress);
                        //确保progress避开99,让complete处理
                        if (progress < 99) {
                            // These emissions carry status 3, set before handlerRequest ran, so
                            // handlerStatue routes them to the progress callback.
                            emitter.onNext(uploadBean);
                        }

                    }
                } catch (Exception e) {
                    throw e;
                } finally {
                    if (null != source) {
                        Util.closeQuietly(source);
                    }
                }

            }
        };
    }

    private void addHttpParameterMap(MultipartBody.Builder multiBodyBuilder,T t){
        Map<String, String> parametersMap = t.getParamsMap();
        // A null or empty map adds no parts; each entry becomes a plain form-data field.
        if (null != parametersMap && parametersMap.size() != 0) {
            Set<Map.Entry<String, String>> entries = parametersMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                multiBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addHttpHeader(Request.Builder builder,T t){
        Map<String, String> headerMap = t.getHttpHeadMap();
        if (null != headerMap && headerMap.size() != 0) {
            Headers.Builder headerBuilder = new Headers.Builder();
            Set<Map.Entry<String, String>> entries = headerMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // addUnsafeNonAscii lets header values contain non-ASCII characters, which plain
                // add would reject; builder.headers then replaces every header already on the
                // builder with this set.
                headerBuilder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
            }
            builder.headers(headerBuilder.build());
        }
    }

    /**
     * Used for validation failures; unlike the Throwable overload, it leaves the bean's status
     * unchanged, and with no monitor the error is dropped.
     */
    private void callbackOnError(int errorCode, String errorMsg) {
        if(null != getIUploadMonitor()){
            getIUploadMonitor().handlerUploadTaskError(getUploadBean(),new UCSUploadException(errorCode,errorMsg),this);
        }
    }

    /**
     * Status 7 is written only when a monitor is set.
     */
    private void callbackOnError( Throwable throwable) {
        if(null != getIUploadMonitor()){
            getUploadBean().setStatue(7);
            UCSLogUtils.d("上传异常");
            getIUploadMonitor().handlerUploadTaskError(getUploadBean(),throwable,this);
        }
    }

    //取消上传
    public void cancelDownload() {
        // Takes effect at the next chunk boundary in writeTo, which then stops reading the file.
        mCancelUpload = true;
    }


    /**
     * Stream callbacks arrive on the main thread, while validation errors arrive on whichever
     * thread called execute().
     */
    public interface IUploadMonitor<T extends AUploadBean> {
        //上传开始之前的回调，这个时候,开始预备上传
        void handlerUploadTaskBefore(T uUploadBean);


        //上传进度更新
        void handlerUploadTaskProgress(T uploadBean);

        //当上传任务完成
        void handlerUploadTaskComplete(T uUploadBean, AsyncUploadTask uploadTask);

        //上传出错
        void handlerUploadTaskError(T uUploadBean,Throwable e, AsyncUploadTask uploadTask);

    }
}
