package com.quareto.sociax.component;

import android.app.Activity;
import android.view.View;

/**
 * The title bar a feed screen puts at its top.
 */
public abstract class CustomTitle {
    protected final Activity activity;

    protected CustomTitle(Activity activity) {
        this.activity = activity;
    }

    /** The bar's view, built for the activity. */
    public abstract View createView(String title);
}
