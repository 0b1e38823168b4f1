/*
 * Declares a utility class with no fields or methods.
 */
package com.welrozo.im.utils;

public class FileDownloadUtils {
}
