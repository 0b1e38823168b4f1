package cn.calnotra.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要, 结果为32位小写十六进制
 */
public class MD5Util {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private MD5Util() {
	}

	/**
	 * 字符串(UTF-8)的MD5; null返回null
	 */
	public static String generate(String text) {
		if (text == null) {
			return null;
		}
		MessageDigest digest = newDigest();
		return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * 文件内容的MD5; 不是文件时返回null, 读失败时抛出 IOException
	 */
	public static String getFileMD5String(File file) throws IOException {
		if (file == null || !file.isFile()) {
			return null;
		}
		MessageDigest digest = newDigest();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return toHex(digest.digest());
		} finally {
			in.close();
		}
	}

	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
			chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(chars);
	}
}
