/*
 * Reports whether the running device's Build.MODEL equals SHW-M480W, SHW-M480S or SHW-M480K,
 * ignoring case; compareToIgnoreCase returning 0 means equal, and any other model gives false.
 */
package com.BriteTor.tommsframework.codec;

import android.os.Build;

public class DeviceChecker {

    public static boolean isShwM480(){

        String modelName = Build.MODEL;
        if (modelName.compareToIgnoreCase("SHW-M480W") == 0) {
            return true;
        }
        else if (modelName.compareToIgnoreCase("SHW-M480S") == 0) {
            return true;
        }
        else if (modelName.compareToIgnoreCase("SHW-M480K") == 0) {
            return true;
        }

        return false;
    }

}
