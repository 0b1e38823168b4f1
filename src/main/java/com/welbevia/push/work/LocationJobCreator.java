package com.welbevia.push.work;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Maps job tags to jobs for the job library; the tag string here must match the tag the job was
 * scheduled with.
 */
public class LocationJobCreator implements JobCreator {
    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        // Only the DemoSyncJob tag is handled; other tags are left to other creators
        switch (tag) {
            case "sj_keep_DemoSyncJob":
                return new DemoSyncJob();
            default:
                // Returning null lets another registered creator handle this tag.
                return null;
        }
    }

}
