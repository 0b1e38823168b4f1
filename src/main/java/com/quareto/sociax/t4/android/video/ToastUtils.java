package com.quareto.sociax.t4.android.video;

import android.widget.Toast;

import com.quareto.sociax.t4.android.Quareto;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(Quareto.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(Quareto.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
