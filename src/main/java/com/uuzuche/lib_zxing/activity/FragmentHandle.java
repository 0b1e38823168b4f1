/*
 * Operations the fragment's host supplies: starting or finishing an activity, a Handler, a
 * viewfinder redraw, and receiving a decoded result with its bitmap.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * Fragment 使用到的的 handle
 */

public interface FragmentHandle {

    void startAct(Intent intent);
    void finishAct(int resultCode, Intent config);
    Handler getHandler();
    void drawViewfinder();
    void handleDecode(Result result, Bitmap barcode);
}
