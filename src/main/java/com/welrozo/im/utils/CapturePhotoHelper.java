/*
 * Handles the activity's image flows. It takes a photo with the system camera into a new
 * timestamped file, picks images through Matisse or the system content picker, and crops an image
 * to a square through the camera crop action. It also decodes, resizes and saves bitmaps. Each
 * flow launches with startActivityForResult or Matisse's forResult, so results arrive in the
 * activity's onActivityResult. The helper keeps the target files in mPhotoFile and cropImageUri so
 * the caller can read them afterwards through getPhoto and getCropImageUri. The public outputX and
 * outputY set the crop size, and outputX sets the saved size.
 */
package com.welrozo.im.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.utils.image.Bitmaphelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CapturePhotoHelper {

    /**
     * Request code used by capture(); onActivityResult should match it for the no-argument form.
     */
    public static final int CAPTURE_PHOTO_REQUEST_CODE = 0x00001111;
    /**
     * Names have one-second resolution, so two captures within the same second map to the same
     * file name, and createPhotoFile then deletes the older file.
     */
    private static final String TIMESTAMP_FORMAT = "yyyy_MM_dd_HH_mm_ss";
    private Activity mActivity;
    /**
     * Replaced by createPhotoFile before each camera launch, and null when no file could be made;
     * setPhoto can also replace it.
     */
    private File mPhotoFile;

    private File mPhotoFolder;

    /**
     * Set by startPhotoZoom and read through getCropImageUri after the crop activity returns.
     */
    private Uri cropImageUri;

    /**
     * Holds the last code passed to capture(int).
     */
    private int requestCode = CAPTURE_PHOTO_REQUEST_CODE;


    /**
     * Crop output width in pixels; saveCropPhotoToFilepath also uses it for both sides.
     */
    public int outputX = 200;

    /**
     * Crop output height in pixels, sent only with the crop Intent.
     */
    public int outputY = 200;

    public CapturePhotoHelper(Activity activity) {
        this.mActivity = activity;
        // If getImagePath throws, the folder stays null, and a later capture shows a toast from
        // createPhotoFile instead of launching the camera.
        try {
            this.mPhotoFolder = FileHelper.getImagePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates helper class for capturing photos with built-in camera app.
     *
     * @param activity
     *            that will be used to start built-in camera app and to store
     *            result
     * @param photoFolder
     *            where photos will be stored.
     */
    public CapturePhotoHelper(Activity activity, File photoFolder) {
        // The folder need not exist yet; createPhotoFile creates it on the first capture.
        this.mActivity = activity;
        this.mPhotoFolder = photoFolder;
    }

    /**
     * Performs image capturing with built-in camera.
     *
     */
    public void capture() {
        capture(CAPTURE_PHOTO_REQUEST_CODE);
    }

    /**
     * 补充，可制定requestCode
     *
     * @param requestCode
     */
    public void capture(int requestCode) {

        // The SD card must be both enabled and available; each failure shows its own long toast
        // and nothing launches.
        if (!SDCardUtils.isSDCardEnable()) {
            SDToastUtils.showLongToast(R.string.no_sd_card_camera_temporarily_cannot_use);
            return;
        }

        if (!SDCardUtils.isAvailable()) {
            SDToastUtils.showLongToast(R.string.sd_card_disAvailable);
            return;
        }

        // Stored before the camera check, so it changes even when no camera activity is found.
        this.requestCode = requestCode;

        // The target file is created before launch because EXTRA_OUTPUT asks the camera app to
        // write the full image into it; the caller then reads the photo through getPhoto() after
        // RESULT_OK.
        if (hasCamera()) {
            createPhotoFile();

            if (mPhotoFile == null) {
                Toast.makeText(mActivity, com.welrozo.voip.R.string.sd_card_is_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                // From Android 7.0, passing a file Uri in an Intent throws
                // FileUriExposedException, so a content Uri is built instead. The authority must
                // match a FileProvider configured for the app, or getUriForFile throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", mPhotoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(mPhotoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mActivity.startActivityForResult(intent, requestCode);
            }
        } else {// 如果没有相机
            Toast.makeText(mActivity, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void createPhotoFile() {
        // If the folder can't be created, createNewFile throws IOException, and mPhotoFile is then
        // set to null.
        if (null != mPhotoFolder) {
            if (!mPhotoFolder.exists()) {
                mPhotoFolder.mkdirs();
            }
            String timestamp = new SimpleDateFormat(TIMESTAMP_FORMAT)
                    .format(new Date());
            mPhotoFile = new File(mPhotoFolder, timestamp + ".jpg");
            // An existing file with the same name is deleted, so the camera always gets a new
            // empty file.
            if (mPhotoFile.exists()) {
                mPhotoFile.delete();
            }
            try {
                mPhotoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                mPhotoFile = null;
            }
        } else {
            mPhotoFile = null;
            Toast.makeText(mActivity, com.welrozo.voip.R.string.not_specify_a_directory, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks whether device has built-in camera or not.
     *
     * @return true if camera exists, otherwise false.
     */
    public boolean hasCamera() {
        // Returns true when at least one activity resolves the capture intent with the default
        // category, so it detects a camera app rather than camera hardware.
        PackageManager manager = mActivity.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resolveInfoList = manager
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Returns file with captured photo.
     *
     * @return the photo file.
     */
    public File getPhoto() {
        return mPhotoFile;
    }

    /**
     * Sets photo.
     *
     * @param photo
     */
    public void setPhoto(File photo) {
        this.mPhotoFile = photo;
    }

    /**
     * "打开相册"图片选择
     */
    public void openPhotoLibrary(int requestCode) {
        // Same provider authority as in capture, passed to Matisse's capture strategy.
        String authority = mActivity.getPackageName() + ".fileProvider";

        // Allows images only, up to 9, portrait orientation, with the original-image option on.
        // Both listeners are empty, so the selection is read only from the result delivered for
        // requestCode.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage(), false)
                .countable(false)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, authority, "images"))
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> list, @NonNull List<String> list1) {

                    }
                })
                .originalEnable(true)
                .maxOriginalSize(5)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {

                    }
                })
                .forResult(requestCode);

    }

    /**
     * 图片选择，返回路径path
     */
    public void selectPhotos(int requestCcode) {
        Intent intent;
        intent=new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        mActivity.startActivityForResult(intent, requestCcode);

    }

    public void startPhotoZoom(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        try {
            // The output goes to a new file named "upload" plus the current millis plus ".jpg" in
            // the image folder, so millis 12345 gives upload12345.jpg. On IOException nothing
            // launches and cropImageUri keeps its previous value.
            cropImageUri = Uri.fromFile(new File(FileHelper.getImagePath(),
                    "upload" + System.currentTimeMillis() + ".jpg"));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if (cropImageUri == null) {
            return;
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        // An aspect ratio of 1 to 1 forces a square crop frame.
        intent.putExtra("aspectY", 1);

        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", outputX);
        // The output size comes from the public fields, 200 by 200 pixels unless changed.
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        // With return-data false, the crop is written to the EXTRA_OUTPUT file instead of coming
        // back as a bitmap in the Intent, so the caller reads getCropImageUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 保存方法, 返回文件路径
     */
    public File saveCropPhotoToFilepath(String sourcePathString) {
        // Decodes the whole file at full size and returns null when the file is missing or can't
        // be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePathString);
        if (bitmap == null) {
            return null;
        }
        // outputX is passed for both width and height, so the result is square with 200 per side
        // by default.
        Bitmap bitmapResize = Bitmaphelper.resizeBitmap(bitmap, outputX, outputX);
        File f = null;
        if (bitmapResize != null && !bitmapResize.isRecycled()) {
            try {
                long time = System.currentTimeMillis();
                // The file name is the user id and the current millis, joined by an underscore and
                // ending in .png.
                String str = String.format("%s_%s.png", UCSChat.getUid(), time);
                f = new File(FileHelper.getImagePath(), str);
                Bitmaphelper.saveMyBitmap(f, bitmapResize, Bitmap.CompressFormat.PNG);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The bitmaps are released whether or not saving throws, and the isRecycled checks
                // keep each one from being recycled twice, even if both references are the same
                // object.
                if (!bitmapResize.isRecycled())
                    bitmapResize.recycle();
                if (!bitmap.isRecycled())
                    bitmap.recycle();
            }
        } else {
            // This path is taken when the resize gives null or an already-recycled bitmap: a toast
            // is shown and null is returned.
            SDToastUtils.showShortToast(R.string.capture_photo_helper_clip_picture_error);
            return null;
        }
        return f;
    }

    /**
     *
     * @param path
     * @return Bitmap
     */
    public Bitmap decodeUriAsBitmap(String path) {
        // Opens the path as a stream and closes it in finally. It returns null when the file is
        // missing, and decodeStream gives null when the bytes are not an image.
        InputStream sourceInputStream = null;

        Bitmap bitmap = null;
        try {
            sourceInputStream = new FileInputStream(path);

            bitmap = BitmapFactory.decodeStream(sourceInputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (sourceInputStream != null) {
                try {
                    sourceInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Stays null until startPhotoZoom has built an output file.
     */
    public Uri getCropImageUri() {
        return cropImageUri;
    }
}
