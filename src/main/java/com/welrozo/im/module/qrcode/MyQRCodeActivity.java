/*
 * Shows the signed-in user's QR-code business card. initView fills the header, nickname and avatar
 * from UCSChat's user info and builds the header menu popup. initData asks UCSAccount for a code
 * string and renders it as a square bitmap. The menu either regenerates the code after a
 * confirmation dialog or opens the scanner. Save and share request storage permissions, then
 * snapshot the card layout to a PNG under DCIM/Camera; mSaveQRCodePath lets a later share reuse
 * the last saved file, and isClickSaveButton decides whether saveMyBitmap shows a toast and asks
 * for a media scan.
 */
package com.welrozo.im.module.qrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDImageUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.CreateQRCodeResponse;
import com.welrozo.im.HomeMenuAdapter;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.HomeMenuItemBean;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.widget.ShareQRCodeToFriendDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:二维码名片
 */
public class MyQRCodeActivity extends BaseActivity {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mIVAvatar)
    ImageView mIVAvatar;//头像
    @BindView(R.id.mTVUserName)
    TextView mTVUserName;//昵称
    @BindView(R.id.mQRCode)
    ImageView mQRCode;//二维码图片

    @BindView(R.id.mLLQRCodeScreen)
    LinearLayout mLLQRCodeScreen;
    private SmartPopupWindow mMenuPopupWindow;//header右上角弹出的pop
    private CommonDialog mCommonDialog;
    private String LinkUri;//二维码链接
    /**
     * Kept so onDestroy can recycle it; it is replaced on every successful createQRCode response.
     */
    private Bitmap mQRCodeBitmap;
    /**
     * 是否是点击的保存图片的button
     */
    private boolean isClickSaveButton;
    /**
     * 保存图片路径
     */
    private String mSaveQRCodePath;
    /**
     * Needs no extras: everything shown comes from UCSChat and UCSAccount.
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, MyQRCodeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public String getPageRecordTag() {
        return "我的二维码";
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(R.string.my_qr_code)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, true, false)
                .setHeaderRight1Icon(R.drawable.nav_more)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // Toggles the menu anchored on the right header icon; the popup exists by
                        // then because initHeaderPopWindow runs at the end of initView.
                        showOrHidePopWindow(mHeaderView.getHeaderRight1());
                    }

                    @Override
                    public void onRight2() {

                    }
                });
        // When no user info is available, the nickname and avatar views keep their layout
        // defaults.
        UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
        if (userInfoEntity != null) {
            mTVUserName.setText(userInfoEntity.getNickName());
            String avatar = userInfoEntity.getAvatar();
            String url;
            if (SDTextUtil.isEmpty(avatar)) {
                url = userInfoEntity.getNickName();
            } else {
                url = avatar;
            }
            //设置头像
            GlideUtils.loadCircleImage(mIVAvatar, url, R.drawable.face_male);
        }

        initHeaderPopWindow();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initData() {
        // The first load passes refresh false; only the confirmed reset from the menu passes true.
        createQRCode(false);
    }

    /**
     * 获取二维码
     *
     * @param refresh :是否刷新二维码:true刷新二维码,false生成二维码
     */
    private void createQRCode(boolean refresh) {
        UCSAccount.createQRCode(this, getString(R.string.custom_client_sid), "ucs://UCSContacts/userDetails?userId=" + UCSChat.getUid(), refresh, new IResultReceiver<CreateQRCodeResponse>() {
            @Override
            public void complete(CreateQRCodeResponse createQRCodeResponse) {
                // An unsuccessful response is ignored without any message, and the view keeps its
                // previous image.
                if (createQRCodeResponse.isSuccess()) {
                    LinkUri = createQRCodeResponse.getResult().getCode();
                    // The side length is the screen width minus 160dp. For example, a 1080px
                    // screen at density 3 gives 1080 - 480 = 600px. The same value sizes both the
                    // bitmap and the ImageView, so the code is drawn at its native size.
                    int widthHeight = SDScreenUtils.getScreenWidth() - SDSizeUtils.dp2px(160);
                    mQRCodeBitmap = CodeUtils.createImage(LinkUri, widthHeight, widthHeight, null);
                    ViewGroup.LayoutParams lp = mQRCode.getLayoutParams();
                    lp.width = widthHeight;
                    lp.height = widthHeight;
                    mQRCode.setLayoutParams(lp);
                    mQRCode.setImageBitmap(mQRCodeBitmap);
                }
            }

            @Override
            public void onException(Throwable e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 初始化pop
     */
    private void initHeaderPopWindow() {
        // Inflated with the header's parent only for layout params (attachToRoot false); the view
        // becomes the popup's content.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_menu, (ViewGroup) mHeaderView.getParent(), false);
        RecyclerView rvMenu = customView.findViewById(R.id.rv_menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(linearLayoutManager);
        List<HomeMenuItemBean> data = new ArrayList<>();
        // Despite the variable names, the items are reset and scan. Their order must match the
        // click handler below, where position 0 means reset and anything else means scan.
        HomeMenuItemBean addFriendItemBean = new HomeMenuItemBean(R.mipmap.ic_refresh, getString(R.string.reset_qr_code), 1);
        HomeMenuItemBean createGroupItemBean = new HomeMenuItemBean(R.mipmap.ic_scan, getString(R.string.scan_qr_code_), 1);
        data.add(addFriendItemBean);
        data.add(createGroupItemBean);
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(data);
        rvMenu.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The popup is closed first, so it does not stay open under the confirmation dialog or
            // the scanner screen.
            mMenuPopupWindow.dismiss();
            if (position == 0) {
                resetMyQRCode();
            } else {
                CaptureActivity.startThisActivity(getActivity());
            }
        });
        // Built once here and reused for every toggle; a touch outside it or any item click closes
        // it.
        mMenuPopupWindow = SmartPopupWindow.Builder.build(this, customView).setAlpha(0.4f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();
    }

    /**
     * 刷新二维码
     */
    private void resetMyQRCode() {
        // The dialog object is created lazily and reused across resets.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog();
        }
        mCommonDialog.showTipsDialog(getActivity(), R.string.hint, R.string.reset_qr_code_tip, R.string.cancel, R.string.ok, view -> {
            // Only the right (OK) button requests a new code; either button closes the dialog.
            if (view.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                createQRCode(true);
            }
            mCommonDialog.dismissDialog();
        });
    }

    /**
     * 显示header右侧的pop
     *
     * @param anchorView anchorView
     */
    private void showOrHidePopWindow(View anchorView) {
        if (mMenuPopupWindow.isShowing()) {
            mMenuPopupWindow.dismiss();
        } else {
            mMenuPopupWindow.showAtAnchorView(anchorView, 2, 1, 100, 0);
        }
    }

    @OnClick({R.id.mQRCode, R.id.mLLSave, R.id.mTVShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mQRCode:
                break;
            case R.id.mLLSave:
                // Both storage permissions are requested together. RxPermissions emits a single
                // granted value that is true only when every requested permission is granted. On
                // denial, the explanatory dialog names only the write permission.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // Set before saveImage so that saveMyBitmap shows the saved-path
                                // toast and registers the file with the gallery.
                                isClickSaveButton = true;
                                saveImage();
                            } else {
                                PermissionUtil.showCommonPermissionDialog(MyQRCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                break;
            case R.id.mTVShare:
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                shareQRCode();
                            } else {
                                PermissionUtil.showCommonPermissionDialog(MyQRCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                break;
        }
    }

    /**
     * 下载分享的二维码图片
     */
    private void shareQRCode() {
        // A new file is written only when nothing was saved yet or the saved file is gone;
        // otherwise the last PNG is reused. This fallback save clears isClickSaveButton, so it
        // shows no toast and triggers no media scan.
        if (SDTextUtil.isEmpty(mSaveQRCodePath) || !new File(mSaveQRCodePath).exists()) {
            isClickSaveButton = false;
            saveImage();
        }
        // saveImage sets mSaveQRCodePath before writing, so the dialog always receives a path,
        // even when the write did not succeed.
        ShareQRCodeToFriendDialog.showDialog(getActivity(), mSaveQRCodePath);
    }

    /**
     * 保存图片到本地
     */
    private void saveImage() {
        // The file name is the current time in milliseconds, so each save creates a new file
        // instead of overwriting an old one. The path is stored before writing, and shareQRCode
        // checks it later.
        mSaveQRCodePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".png";
        // Captures the whole card layout (avatar, name and code), not just mQRCodeBitmap.
        Bitmap bitmapFromRootView = SDImageUtils.getBitmapFromRootView(mLLQRCodeScreen);
        saveMyBitmap(bitmapFromRootView, mSaveQRCodePath);
    }

    /**
     * 保存图片到本地
     *
     * @param bmp           bmp
     * @param localFilePath localFilePath:本地路径
     */
    private void saveMyBitmap(Bitmap bmp, String localFilePath) {
        // A null snapshot skips the write completely, leaving mSaveQRCodePath pointing to a file
        // that does not exist.
        if (null != bmp) {
            try {
                File file = new File(localFilePath);
                // mkdirs creates DCIM/Camera when it is missing; its result is ignored, and a
                // failure surfaces as FileNotFoundException when the stream opens.
                file.getParentFile().mkdirs();
                FileOutputStream fOut = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality value of 100.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.close();
                // Only the explicit save informs the user and the gallery; the fallback save from
                // share stays silent.
                if (isClickSaveButton) {
                    SDToastUtils.showShortToast(getString(R.string.has_save_img) + localFilePath);
                    // From KitKat on, the scanner callback supplies the file's Uri, which is then
                    // rebroadcast with ACTION_MEDIA_SCANNER_SCAN_FILE. Older versions instead get
                    // a MEDIA_MOUNTED broadcast for the parent folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, (s, uri) -> {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            sendBroadcast(mediaScanIntent);
                        });
                    } else {
                        String relationDir = file.getParent();
                        File file1 = new File(relationDir);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is assigned only after a successful code response, so it can still be null
        // here.
        if (mQRCodeBitmap != null) {
            mQRCodeBitmap.recycle();
        }
    }
}
