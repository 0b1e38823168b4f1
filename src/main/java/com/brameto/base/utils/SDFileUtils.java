package com.brameto.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class SDFileUtils {

	private SDFileUtils() {
	}

	/**
	 * 路径中最后一个分隔符之后的文件名
	 */
	public static String getFileName(String filePath) {
		if (SDTextUtil.isEmpty(filePath)) {
			return filePath;
		}
		int lastSep = filePath.lastIndexOf(File.separator);
		return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
	}

	/**
	 * 文件扩展名(不含点), 没有时返回空串
	 */
	public static String getFileExtension(String filePath) {
		if (SDTextUtil.isEmpty(filePath)) {
			return filePath;
		}
		int lastPoi = filePath.lastIndexOf('.');
		int lastSep = filePath.lastIndexOf(File.separator);
		if (lastPoi == -1 || lastSep >= lastPoi) {
			return "";
		}
		return filePath.substring(lastPoi + 1);
	}

	/**
	 * 字节数显示为合适的单位
	 */
	public static String getFileSize(long size) {
		return SDConvertUtils.byte2FitMemorySize(size);
	}

	/**
	 * 文件长度, 不存在时为-1
	 */
	public static long getFileLength(String filePath) {
		if (SDTextUtil.isEmpty(filePath)) {
			return -1;
		}
		File file = new File(filePath);
		return file.isFile() ? file.length() : -1;
	}

	public static boolean deleteFile(File file) {
		return file != null && (!file.exists() || (file.isFile() && file.delete()));
	}

	/**
	 * 删除目录及其中所有文件
	 */
	public static boolean deleteDir(String dirPath) {
		if (SDTextUtil.isEmpty(dirPath)) {
			return false;
		}
		return deleteDir(new File(dirPath));
	}

	private static boolean deleteDir(File dir) {
		if (!dir.exists()) {
			return true;
		}
		if (!dir.isDirectory()) {
			return false;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() ? !file.delete() : !deleteDir(file)) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * 复制文件, 目标目录不存在时创建
	 */
	public static boolean copyFile(File srcFile, File destFile) {
		if (srcFile == null || destFile == null || !srcFile.isFile()) {
			return false;
		}
		if (srcFile.equals(destFile)) {
			return true;
		}
		File parent = destFile.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			return false;
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(srcFile);
			os = new FileOutputStream(destFile);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}
	}

	/**
	 * 按指定编码读出文件内容, 失败时返回null
	 */
	public static String readFile2String(File file, String charsetName) {
		if (file == null || !file.isFile()) {
			return null;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
			StringBuilder sb = new StringBuilder();
			String line;
			boolean first = true;
			while ((line = reader.readLine()) != null) {
				if (!first) {
					sb.append("\r\n");
				}
				sb.append(line);
				first = false;
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 把图片保存为JPEG并通知媒体库
	 */
	public static boolean saveBitmap(Context context, Bitmap bitmap, String filePath) {
		if (bitmap == null || SDTextUtil.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(os);
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return true;
	}

	/**
	 * 通知媒体库扫描文件
	 */
	public static void scanMediaFile(File file) {
		if (file == null) {
			return;
		}
		SDUtils.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
