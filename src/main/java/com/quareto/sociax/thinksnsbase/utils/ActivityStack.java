package com.quareto.sociax.thinksnsbase.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed process's open activities, so logging out can close them all.
 */
public class ActivityStack {
    private static final List<Activity> cache = new ArrayList<>();

    public static synchronized void addCache(Activity activity) {
        cache.add(activity);
    }

    public static synchronized void removeCache(Activity activity) {
        cache.remove(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            cache.remove(activity);
            activity.finish();
        }
    }

    public synchronized void clear() {
        for (Activity activity : new ArrayList<>(cache)) {
            activity.finish();
        }
        cache.clear();
    }
}
