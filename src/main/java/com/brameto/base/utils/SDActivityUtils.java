package com.brameto.base.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 与应用目录相关的工具
 */
public class SDActivityUtils {

	private SDActivityUtils() {
	}

	/**
	 * 应用的文件目录: SD卡可用时在外部存储的应用目录下, 否则在内部存储
	 */
	public static class UCSFileUtils {

		private UCSFileUtils() {
		}

		/**
		 * 根目录下的子目录, 不存在时创建
		 *
		 * @throws IOException 目录创建失败
		 */
		public static File getBasePath(Context context, String dir) throws IOException {
			File root = getRoot(context);
			File file = SDTextUtil.isEmpty(dir) ? root : new File(root, dir);
			if (!file.exists() && !file.mkdirs()) {
				throw new IOException("can not create " + file);
			}
			return file;
		}

		/**
		 * 根目录下子目录的路径, 不存在时创建; 创建失败返回null
		 */
		public static String getPath(Context context, String path) {
			try {
				return getBasePath(context, path).getAbsolutePath();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * 应用目录所在存储的剩余空间是否大于所需大小
		 */
		public static boolean isCurrentStorageEnough(Context context, long needSize) {
			return getRoot(context).getUsableSpace() > needSize;
		}

		private static File getRoot(Context context) {
			File root = null;
			if (SDCardUtils.isSDCardEnable()) {
				root = context.getExternalFilesDir(null);
			}
			if (root == null) {
				root = context.getFilesDir();
			}
			return root;
		}
	}
}
