/*
 * Downloads, verifies, unpacks and launches a packaged web app described by the arguments Bundle.
 * initData reads the arguments, strips any query from the url and asks for storage permission.
 * When permission is granted, PlusAppLoad.checkAppExists either starts an installed copy or
 * triggers a download through DownloadUtil. The download manager reports to the observer
 * registered in initListener; on completion it runs checkMd5, then unZip on an io thread, then
 * startApp, which opens OncePlusActivity and finishes the host activity. The observer is removed
 * from the shared manager in onDestroy.
 */
package com.welrozo.im.module.browser.dcloud.download;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.calnotra.util.MD5Util;
import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.progress.animation.style.AVLoadingIndicatorView;
import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.browser.dcloud.OncePlusActivity;
import com.welrozo.im.module.browser.dcloud.plus.PlusAppLoad;
import com.welrozo.im.module.chat.cache.DiskCacheFactory;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.utils.DownloadUtil;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.voip.utils.ToastUtils;

import io.dcloud.common.util.ZipUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Objects;

public class PlusDownLoadFragment extends BaseFragment {

    private String appName;
    private String urlType;
    private String appId;
    private String zipUrl;
    private String version;
    private String md5;
    private String param;
    private Map<String, String> mapParam;
    private DownloadObserver<UCSChatDownloadable> mDownloadObserver;

    @BindView(R.id.mAVLoadingIndicatorView)
    AVLoadingIndicatorView mAVLoadingIndicatorView;
    @BindView(R.id.mTVTips)
    TextView mTVTips;
    /**
     * checkMd5 reads this counter: on an md5 mismatch it downloads again and increments the
     * counter while the value is below 3; otherwise it shows the failure text.
     */
    int retry = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plus_download;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            appName = getArguments().getString(PlusDownLoadActivity.APP_NAME);
            urlType = getArguments().getString(PlusDownLoadActivity.URL_TYPE);
            appId = getArguments().getString(PlusDownLoadActivity.APP_ID);
            zipUrl = getArguments().getString(PlusDownLoadActivity.URL);
            version = getArguments().getString(PlusDownLoadActivity.VERSION);
            param = getArguments().getString("param");
            md5 = getArguments().getString(PlusDownLoadActivity.MD5);
            mapParam = (Map<String, String>) getArguments().getSerializable(PlusDownLoadActivity.MAP_PARAM);
        }
        //没有下载地址时使用 urlType
        if(SDTextUtil.isEmpty(zipUrl)){
            zipUrl = urlType;
        }
        checkZipUrl();

        requestPermissions();
    }

    @Override
    public void initListener() {
        // These callbacks update the tip text with each stage of the download. Completion hands
        // the downloaded file to checkMd5, and an error hides the spinner.
        mDownloadObserver = new DownloadObserver<UCSChatDownloadable>() {
            @Override
            public void handlerDownloadError(UCSChatDownloadable ucsChatDownloadable, Throwable throwable) {
                mAVLoadingIndicatorView.setVisibility(View.INVISIBLE);
                mTVTips.setText("下载失败!");
            }

            @Override
            public void handlerDownloadBefore(UCSChatDownloadable ucsChatDownloadable) {
                mTVTips.setText("正在下载");
            }

            @Override
            public void handlerDownloadProgress(UCSChatDownloadable ucsChatDownloadable) {
                mTVTips.setText(MessageFormat.format("下载中...{0}%", ucsChatDownloadable.getProgress()));
            }

            @Override
            public void handlerDownloadComplete(UCSChatDownloadable ucsChatDownloadable) {
                mTVTips.setText("下载完成,安装中");
                // The path is the local directory plus the file name set in downLoadZip, that is,
                // the shared base path followed by the generated name with ".zip" added.
                checkMd5(ucsChatDownloadable.getLocalPath() + File.separator + ucsChatDownloadable.getCompleteFileName());
            }

            @Override
            public void handlerDownloadAfter(UCSChatDownloadable ucsChatDownloadable) {

            }
        };

        UCSChat.getUCSChatDownloadManager().addObserver(mDownloadObserver);
    }

    private void checkZipUrl() {
        // indexOf returns -1 when there is no "?", and the url is then left as it is.
        int i = zipUrl.indexOf("?");
        if(i!=-1){
            zipUrl = zipUrl.substring(0, i);
        }
    }

    /**
     * 申请读写权限
     */
    protected void requestPermissions() {
        // requireNonNull throws if the fragment is no longer attached. A grant continues to
        // checkAppExists, a denial shows a permission dialog, and errors from the request are only
        // printed.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));

        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    checkAppExists();
                } else {
                    PermissionUtil.showCommonPermissionDialog(getActivity());
                }
            }
        }, Throwable::printStackTrace);
    }

    private void checkAppExists() {
        // The check gets the per-app folder, version and url. The listener either starts the
        // installed app with its url or calls loadApp to fetch the package.
        PlusAppLoad.checkAppExists(getAppsPlusBasePathByAppId(appId), appId, version, zipUrl, new PlusAppLoad.ICheckAppListener() {
            @Override
            public void startH5PlusApp(String wgtappurl) {

                startApp(wgtappurl);
            }

            @Override
            public void loadApp() {
                showDownloadFileDialog();
            }

        });


    }

    public void showDownloadFileDialog() {
        // Without a network only a toast is shown, and the download and spinner do not start.
        if (!NetWorkUtils.isAvailable(getActivity())) {
            ToastUtils.display(getActivity(), R.string.network_disconnect);
        } else {
            downLoadZip(zipUrl, appId);
        }
    }

    private void downLoadZip(String url, String appId) {
        String checkUrl;
        //check url
        int i = url.indexOf("?");
        if(i!=-1){
            checkUrl = url.substring(0, i);
        }else{
            checkUrl = url;
        }
        File file = new File(checkUrl);
        // If the address names a file that already exists locally, downloading is skipped and the
        // file goes straight to md5 check and unpacking.
        if (file.exists()) {

            mAVLoadingIndicatorView.setVisibility(View.VISIBLE);
            mAVLoadingIndicatorView.show();

            checkMd5(url);
        } else {
            UCSChatDownloadable ucsChatDownloadable = new UCSChatDownloadable();
            ucsChatDownloadable.setRemoteUrl(checkUrl);
            ucsChatDownloadable.setLocalPath(getAppsPlusBasePath());
            // The file name is generated from appId, so each app id maps to one zip name inside
            // the shared base directory.
            ucsChatDownloadable.setCompleteFileName(DiskCacheFactory.getFileNameGenerator().generate(appId) + ".zip");

            DownloadUtil downloadUtil = new DownloadUtil();
            downloadUtil.startDownload(getActivity(), ucsChatDownloadable, new DownloadUtil.DownloadTaskStartCallback() {
                @Override
                public void downloadTaskStatue(boolean success) {
                    // The spinner appears only if the task started; a failed start leaves the
                    // screen unchanged, and progress then arrives through mDownloadObserver.
                    if (success) {
                        mAVLoadingIndicatorView.setVisibility(View.VISIBLE);
                        mAVLoadingIndicatorView.show();
                    }
                }
            });
        }
    }

    private void startApp(String wgtappurl) {
        Intent intent = new Intent(getActivity(), OncePlusActivity.class);
        intent.putExtra("appUrl", wgtappurl);
        intent.putExtra(PlusDownLoadActivity.APP_NAME, appName);
        intent.putExtra("param", param);
        intent.putExtra(PlusDownLoadActivity.MAP_PARAM, (Serializable) mapParam);
        // Everything after the first "?" in urlType is passed on as "data"; for example,
        // "a.zip?x=1&y=2" gives "x=1&y=2".
        if (urlType != null && urlType.contains("?")) {
            intent.putExtra("data", urlType.substring(urlType.indexOf("?") + 1));
        }
        startActivity(intent);
        // The host activity is finished so that going back from the launched app does not return
        // to this download screen.
        Objects.requireNonNull(getActivity()).finish();
    }

    //校验md5
    private void checkMd5(String fileName) {
        try {
            // 传递 md5 进行校验
            if (md5 != null && !md5.equals("")) {
                String md5Result = MD5Util.getFileMD5String(new File(fileName));
                if (md5.equals(md5Result)) {
                    unZip(fileName);
                } else {
                    // md5不对，则重下包
                    if (retry < 3) {
                        // The bad file is deleted before the download is requested again.
                        SDFileUtils.deleteFile(new File(fileName));
                        showDownloadFileDialog();
                        retry++;
                    } else {
                        mAVLoadingIndicatorView.setVisibility(View.INVISIBLE);
                        mTVTips.setText("下载失败!");
                    }
                }
            } else {
                unZip(fileName);
            }
        } catch (IOException e) {
            // An IOException while hashing is only printed, and the tip text and spinner stay as
            // they were.
            e.printStackTrace();
        }
    }

    private String getAppsPlusBasePath() {
        // All downloaded zips and unpacked apps share this directory; each app lives in a
        // subfolder named by its appId.
        return FileHelper.getAppsPlusFilePath().getPath();
    }

    private String getAppsPlusBasePathByAppId(String appId) {
        return getAppsPlusBasePath() + File.separator + appId;
    }

    private void unZip(String filePath) {
        // The archive is unpacked into the base path, and startApp then opens base/appId, so the
        // zip is expected to unpack into a folder named after appId. Unpack failures are sent as
        // "FAIL" through onNext instead of as an error.
        Observable.create(emitter -> {
            try {
                ZipUtils.upZipFile(new File(filePath), getAppsPlusBasePath());
                emitter.onNext("OK");
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onNext("FAIL");
            }
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if ("OK".equals(o)) {
                        mTVTips.setText("安装完成,启动中");
                        startApp(getAppsPlusBasePathByAppId(appId));
                    } else {
                        mTVTips.setText("启动失败");
                        Objects.requireNonNull(getActivity()).finish();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // These null checks guard against the view or the activity already being gone
                    // when a late error arrives.
                    if (mTVTips != null) {
                        mTVTips.setText("启动失败");
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDownloadObserver != null) {
            // The observer is removed so that the shared download manager stops calling into this
            // destroyed fragment and its views.
            UCSChat.getUCSChatDownloadManager().removeObserver(mDownloadObserver);
        }
    }

}
