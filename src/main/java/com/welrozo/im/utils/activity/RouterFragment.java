/*
 * Keeps a map from generated request codes to callbacks and launches the activity with that code.
 * When the result comes back, it looks the code up, runs the matching callback and drops the
 * entry. The fragment retains its instance, so the map outlives a configuration change of the host
 * activity.
 */
package com.welrozo.im.utils.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.welrozo.im.utils.activity.listener.OnActivityResult;

import java.util.Random;

public class RouterFragment extends Fragment
{
    private SparseArray<OnActivityResult> mOnActivityResultSparseArray = new SparseArray<>();
    private Random mRandom = new Random();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }


    public void startActivityFroResult(Intent intent, OnActivityResult onActivityResult)
    {
        // The callback is registered before the launch, so its entry is already in the map when
        // onActivityResult runs.
        int requestCode    = createRequestCode();
        mOnActivityResultSparseArray.put(requestCode, onActivityResult);
        startActivityForResult(intent, requestCode);
    }

    // Picks a random request code not yet in use, giving up after 10 tries
    private int createRequestCode()
    {
        int maxTimes    = 0;
        int requestCode = 0;
        do {
            // Values fall in 0 to 65534. The loop stops on a code not yet in the map, or after the
            // tenth draw, whichever comes first.
            requestCode = mRandom.nextInt(65535);
            maxTimes++;
        } while (mOnActivityResultSparseArray.indexOfKey(requestCode) >= 0 &&
                maxTimes < 10);

        return requestCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        OnActivityResult onActivityResult = mOnActivityResultSparseArray.get(requestCode);
        if (onActivityResult != null) {
            onActivityResult.onActivityForResult(resultCode, data);
        }
        // Removal runs even when no callback was found, so each code serves one result only.
        mOnActivityResultSparseArray.remove(requestCode);
    }
}
