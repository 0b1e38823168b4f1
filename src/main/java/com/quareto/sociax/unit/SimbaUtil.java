package com.quareto.sociax.unit;

import android.text.TextUtils;
import android.widget.ImageView;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.thinksnsbase.activity.widget.UIImageLoader;

public class SimbaUtil {

    /**
     * Shows a user's head picture; without one, the default head the main app gave.
     */
    public static void showHeadImage(ImageView view, String url, String userName) {
        if (view == null) {
            return;
        }
        view.setContentDescription(userName);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(Quareto.getInstance().getDefaultUserIconDrawable());
        } else {
            UIImageLoader.getInstance(view.getContext()).displayImage(url, view);
        }
    }
}
