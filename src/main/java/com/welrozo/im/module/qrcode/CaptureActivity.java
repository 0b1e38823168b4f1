package com.welrozo.im.module.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.google.zxing.ReaderException;
import com.uuzuche.lib_zxing.QRCodeDecodeUtil;
import com.uuzuche.lib_zxing.event.ScanResultEvent;
import com.welrozo.im.utils.helper.InternalProtocolHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.InputStream;

/**
 * 扫一扫：识别二维码(相册图片)，结果交给 InternalProtocolHelper 打开；
 * 以 requestCode=1 启动时把识别出的文字作为 result_string 返回。
 */
public class CaptureActivity extends BaseActivity {

    public static final String REQUEST_CODE = "requestCode";
    public static final String RESULT_STRING = "result_string";
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mTVAlbum)
    TextView mTVAlbum;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(R.string.scan_qr_code_);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        SDEventManager.register(this);
        mHeaderView.getHeaderLeft().setOnClickListener(v -> finish());
        mTVAlbum.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_app;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        decodeImage(data.getData());
    }

    /**
     * QRCodeDecodeUtil calls back only with a code it found, so the picture is read here, where a
     * picture without a code gets its message.
     */
    private void decodeImage(Uri uri) {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            Observable.fromCallable(() -> decode(bitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleResult, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
            SDToastUtils.showShortToast(R.string.scan_failed_app);
        }
    }

    /**
     * 图片中二维码的文字, 没有时为"". The picture is tried at the sizes QRCodeDecodeUtil tries: a code
     * that one size can't read, another often can.
     */
    private static String decode(Bitmap bitmap) {
        for (int scale : new int[]{150, 200, 300, 500, 1000, 1500}) {
            try {
                return QRCodeDecodeUtil.getQRCodeResult(bitmap, scale).getText();
            } catch (ReaderException e) {
                // the next size
            }
        }
        return "";
    }

    /**
     * 处理识别结果
     */
    void handleResult(String result) {
        if (SDTextUtil.isEmpty(result)) {
            SDToastUtils.showShortToast(R.string.scan_failed_app);
            return;
        }
        if (getIntent().getIntExtra(REQUEST_CODE, 0) == 1) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_STRING, result));
            finish();
            return;
        }
        InternalProtocolHelper.doAction(this, result);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanResultEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }
}
