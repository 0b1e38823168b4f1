package com.BriteTor.tommsframework.util;

import android.util.Patterns;

import java.io.File;

/**
 * Checks the paths and addresses the meeting client keeps or is given.
 */
public class PathValidator {

    /**
     * A stored file path is valid while the file is still there.
     */
    public static boolean isValid(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /**
     * An address typed to share a web page: http or https followed by a web address.
     */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://")) && Patterns.WEB_URL.matcher(url).matches();
    }
}
