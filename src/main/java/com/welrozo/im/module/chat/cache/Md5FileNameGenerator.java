/*
 * Builds a cache file name from a URI: the MD5 digest of the URI's bytes in the default charset,
 * as a base-36 number, plus the extension of the URI's last path segment. The same URI always maps
 * to the same name, and null or empty input gives null.
 */
package com.welrozo.im.module.chat.cache;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator {
    private static final String HASH_ALGORITHM = "MD5";
    private static final int RADIX = 10 + 26;

    public String generate(String imageUri) {

        if (TextUtils.isEmpty(imageUri)) {
            return null;
        }

        byte[] md5 = getMD5(imageUri.getBytes());
        // abs drops the sign that a leading 1 bit in the digest would give, so the name never
        // starts with "-".
        BigInteger bi = new BigInteger(md5).abs();
        String replaceFirstStr = bi.toString(RADIX);

        String fileName = DiskCacheFactory.generatorFileName(imageUri);
        String suffix = "";
        if (!TextUtils.isEmpty(fileName)) {
            int index = fileName.lastIndexOf(".");
            // -1 means no dot; e.g. "/photo.jpg" gives index 6 and suffix ".jpg".
            if (index > 0) {
                String tmpSuffix = fileName.substring(index);
                if (!TextUtils.isEmpty(tmpSuffix)) {
                    suffix = tmpSuffix;
                }
            }
        }
        return replaceFirstStr + suffix;
    }

    private byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.fillInStackTrace();
        }
        return hash;
    }

}
