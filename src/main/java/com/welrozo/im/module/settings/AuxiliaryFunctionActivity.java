/*
 * Settings screen that shows how much disk space the image, audio and video folders use and lets
 * the user empty each one after a confirmation dialog. initView runs setup in a fixed order:
 * initComponent resolves the three folder paths and finds two unbound layouts, initEvent attaches
 * click listeners, and initComponentValue measures and shows the folder sizes. onClick sends each
 * tap, by view id, to a clear method. That method's confirm callback deletes the folder contents,
 * shows a toast and runs initComponentValue again so the sizes refresh.
 */
package com.welrozo.im.module.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.dialog.CommonAlertDialog;
import com.welrozo.im.module.file.selector.FileUtils;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.voip.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class AuxiliaryFunctionActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {


    @BindView(R.id.auxiliary_text_app_back_running)
    TextView auxiliaryTextAppBackRunning;
    @BindView(R.id.auxiliary_switch_app_back_running)
    SwitchButton auxiliarySwitchAppBackRunning;
    @BindView(R.id.auxiliary_layout_clear_audio)
    RelativeLayout auxiliaryLayoutClearAudio;
    @BindView(R.id.auxiliary_layout_clear_video)
    RelativeLayout auxiliaryLayoutClearVideo;
    @BindView(R.id.auxiliary_image_size_tv)
    TextView auxiliaryImageSizeTv;
    @BindView(R.id.auxiliary_audio_size_tv)
    TextView auxiliaryAudioSizeTv;
    @BindView(R.id.auxiliary_video_size_tv)
    TextView auxiliaryVideoSizeTv;

    protected RelativeLayout mClearImageCacheLayout;
    protected RelativeLayout mClearChatRecordLayout;


    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    /**
     * Folder paths shared by the size display and the clear callbacks; they keep their initial
     * values if resolving them throws an IOException.
     */
    private String imageFilePath = "";
    private String audioFilePath = "";
    private String videoFilePath = "";

    protected void initComponent() {
        // An IOException from any lookup is only printed, so every path after it keeps its initial
        // value; requireNonNull throws a NullPointerException when the audio path is null, and
        // this catch does not handle it.
        try {
            imageFilePath = FileHelper.getImagePath().getAbsolutePath();
            audioFilePath = Objects.requireNonNull(FileHelper.getAudioFilePath()).getAbsolutePath();
            videoFilePath = FileHelper.getVideoFilePath().getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mClearImageCacheLayout = findViewById(R.id.auxiliary_layout_clear_imagecache);
        mClearChatRecordLayout = findViewById(R.id.auxiliary_layout_clear_allchatrecord);
        // Fills the format placeholder in the string resource with the app name taken from the
        // io.dcloud resources.
        auxiliaryTextAppBackRunning.setText(String.format(getString(R.string.auxiliary_function_activity_system_icon),getString(io.dcloud.R.string.app_name)));

    }

    protected void initEvent() {
        // These two layouts stay null until initComponent runs, so this method must come after it.
        mClearImageCacheLayout.setOnClickListener(this);
        mClearChatRecordLayout.setOnClickListener(this);

        auxiliaryLayoutClearAudio.setOnClickListener(this);
        auxiliaryLayoutClearVideo.setOnClickListener(this);

        auxiliarySwitchAppBackRunning.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
    }

    protected void initComponentValue() {
        // Every call measures all three folders again, not just the one that was cleared.
        long imageSize = FileUtils.getFolderSize(new File(imageFilePath));
        auxiliaryImageSizeTv.setText(FileUtils.getFormatSize(imageSize));
        long audioSize = FileUtils.getFolderSize(new File(audioFilePath));
        auxiliaryAudioSizeTv.setText(FileUtils.getFormatSize(audioSize));
        long videoSize = FileUtils.getFolderSize(new File(videoFilePath));
        auxiliaryVideoSizeTv.setText(FileUtils.getFormatSize(videoSize));

    }


    @Override
    protected void initView() {
        // Order matters: initEvent needs the layouts found in initComponent, and
        // initComponentValue needs the paths it resolves.
        initComponent();
        initEvent();
        initComponentValue();

        // The header gets a title and a back icon; its left callback acts like the system back
        // button and the two right callbacks do nothing.
        mHeaderView.setHeaderTitleText(R.string.auxiliary_fuction)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auxiliary_function;
    }

    @Override
    public void onClick(View view) {
        // Chooses the action by the id of the tapped view; any other id is ignored.
        switch (view.getId()) {
            case R.id.auxiliary_layout_clear_imagecache:
                clearImageCache();
                break;
            case R.id.auxiliary_layout_clear_allchatrecord:
                clearChatRecord();
                break;
            case R.id.auxiliary_layout_clear_audio:
                clearAudioCache();
                break;
            case R.id.auxiliary_layout_clear_video:
                clearVideoCache();
                break;
            default:
                break;
        }
    }


    private void clearImageCache() {
        // Nothing is deleted until the user confirms in the dialog; the callback then empties the
        // image folder, shows a toast and refreshes the displayed sizes.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this, getString(R.string.clear_image_cache), () -> {
            FileUtils.deleteFolderFile(imageFilePath, false);
            ToastUtils.display(AuxiliaryFunctionActivity.this, getString(R.string.clear_image_cache_success));
            initComponentValue();
        });
        commonAlertDialog.show();
    }

    private void clearAudioCache() {
        // Same confirm, delete, toast and refresh sequence as clearImageCache, applied to the
        // audio folder.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this, getString(R.string.clear_audio_cache), () -> {
            FileUtils.deleteFolderFile(audioFilePath, false);
            ToastUtils.display(AuxiliaryFunctionActivity.this, getString(R.string.clear_audio_cache_success));
            initComponentValue();
        });
        commonAlertDialog.show();
    }

    public void clearChatRecord() {

    }

    private void clearVideoCache() {
        // Same sequence again for the video folder path.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this, getString(R.string.clear_video_cache), () -> {
            FileUtils.deleteFolderFile(videoFilePath, false);
            ToastUtils.display(AuxiliaryFunctionActivity.this, getString(R.string.clear_video_cache_success));
            initComponentValue();
        });
        commonAlertDialog.show();
    }


}
