/*
 * Compares two dot-separated numeric version strings and returns 1, 0 or -1. Segments are compared
 * as integers, so "1.10" is newer than "1.9", and trailing zero segments do not change the result.
 */
package com.welrozo.im.utils;

public class VersionConPareUtil {

    /**
     * 大于：1
     * 等于：0
     * 小于：-1
     *
     * @param localMainVersion
     * @param mainVersion
     * @return
     */
    public static int compareVersion(String localMainVersion, String mainVersion) {
        // A null local version counts as equal.
        if (localMainVersion == null) {
            return 0;
        }
        if (localMainVersion.equals(mainVersion)){
            return 0;
        }
        String[] split = localMainVersion.split("\\.");
        String[] split2 = mainVersion.split("\\.");
        int min = Math.min(split.length, split2.length);
        // If either string has no dot, the method returns 1 without comparing any numbers.
        if (min == 1){
            return 1;
        }
        int num = 0;
        for (; num < min; num++) {
            // A non-numeric segment throws NumberFormatException, which is not caught here.
            int diff = Integer.parseInt(split[num]) -
                    Integer.parseInt(split2[num]);
            if (0 != diff) {
                return diff > 0 ? 1 : -1;
            }
        }
        // Extra local segments make it newer only if one is non-zero: "1.2.1" against "1.2" gives
        // 1, while "1.2.0" gives 0. The loop below handles the same case for the other side and
        // returns -1.
        for (int i = min; i < split.length; i++) {
            if (Integer.parseInt(split[i]) > 0) {
                return 1;
            }
        }
        for (; num < split2.length; num++) {
            if (Integer.parseInt(split2[num]) > 0) {
                return -1;
            }
        }
        return 0;
    }
}
