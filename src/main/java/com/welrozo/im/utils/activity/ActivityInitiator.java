/*
 * Starts activities for a result and hands each result to a callback, by sending the launch
 * through a RouterFragment attached to the given FragmentActivity under a fixed tag. Construction
 * finds that fragment by its tag or adds a new one. Every instance made for the same activity
 * therefore shares one fragment and its pending callbacks. Both start methods end in the fragment,
 * which creates the request codes and keeps track of them.
 */
package com.welrozo.im.utils.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.welrozo.im.utils.activity.listener.OnActivityResult;

public class ActivityInitiator
{
    private static final String TAG = "ActivityInitiator";

    private Context      mContext;
    private RouterFragment mRouterFragment;

    public static ActivityInitiator init(FragmentActivity activity)
    {
        return new ActivityInitiator(activity);

    }

    private ActivityInitiator(FragmentActivity context)
    {
        mContext = context;
        // The fragment is looked up or added during construction, so it is already attached when
        // the first start call arrives.
        mRouterFragment = getRouterFragment(context);
    }

    private RouterFragment getRouterFragment(FragmentActivity activity)
    {
        RouterFragment routerFragment = findRouterFragment(activity);
        if (routerFragment == null) {
            routerFragment = new RouterFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. executePendingTransactions then attaches the fragment at once, so a start
            // call made right after construction, or a later init that searches by tag, finds it
            // in place.
            fragmentManager.beginTransaction().add(routerFragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return routerFragment;
    }

    private RouterFragment findRouterFragment(FragmentActivity activity)
    {
        return (RouterFragment) activity.getSupportFragmentManager().findFragmentByTag
                (TAG);
    }

    public void startActivityFromResult(Class<?> targetCls, OnActivityResult onActivityResult)
    {
        startActivityFromResult(new Intent(mContext,targetCls), onActivityResult);
    }

    public void startActivityFromResult(final Intent intent, OnActivityResult onActivityResult)
    {
        mRouterFragment.startActivityFroResult(intent, onActivityResult);
    }
}
