package com.brameto.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、选图和裁剪
 */
public class SDCameraUtils {

	private static final String CROP_ACTION = "com.android.camera.action.CROP";
	private static final String IMAGE_TYPE = "image/*";

	private SDCameraUtils() {
	}

	/**
	 * 创建用于保存图片的文件(含上级目录); 失败时返回null
	 */
	public static File createSaveFilePath(File file) {
		if (file == null) {
			return null;
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			return null;
		}
		try {
			if (!file.exists() && !file.createNewFile()) {
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	/**
	 * 拍照并保存到指定路径的Intent
	 */
	public static Intent getStartCameraIntent(Context context, String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(context, new File(path), intent));
		return intent;
	}

	public static void startCamera(Activity activity, String path, int requestCode) {
		activity.startActivityForResult(getStartCameraIntent(activity, path), requestCode);
	}

	public static void startCamera(Fragment fragment, String path, int requestCode) {
		fragment.startActivityForResult(getStartCameraIntent(fragment.getContext(), path), requestCode);
	}

	public static void startImagePicker(Activity activity, int requestCode) {
		activity.startActivityForResult(getImagePickerIntent(), requestCode);
	}

	public static void startImagePicker(Fragment fragment, int requestCode) {
		fragment.startActivityForResult(getImagePickerIntent(), requestCode);
	}

	/**
	 * 裁剪图片的Intent: 输入为srcPath, 结果写入outPath
	 */
	public static Intent getCropImageIntent(Activity activity, int aspectX, int aspectY, int outputX, int outputY,
	                                        boolean scale, String srcPath, String outPath) {
		Intent intent = new Intent(CROP_ACTION);
		intent.setDataAndType(getUri(activity, new File(srcPath), intent), IMAGE_TYPE);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", scale);
		intent.putExtra("return-data", false);
		Uri outUri = getUri(activity, new File(outPath), intent);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.setClipData(ClipData.newRawUri("output", outUri));
		}
		intent.putExtra("outputFormat", "JPEG");
		return intent;
	}

	private static Intent getImagePickerIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType(IMAGE_TYPE);
		return intent;
	}

	private static Uri getUri(Context context, File file, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		}
		return Uri.fromFile(file);
	}
}
