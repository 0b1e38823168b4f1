package com.quareto.sociax.t4.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.thinksnsbase.base.BaseApplication;

/**
 * Base of the feed's screens: shows the layout the screen names, keeps the screen in the feed's
 * activity stack, and opens a fragment transaction the screen may fill.
 */
public abstract class QuaretoAbscractActivity extends FragmentActivity {
    protected FragmentTransaction fragmentTransaction;

    /**
     * Sets up the screen without the custom title bar (the layout has its own).
     */
    protected void onCreateNoTitle(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(getLayoutId());
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }

    public abstract String getTitleCenter();

    protected abstract CustomTitle setCustomTitle();

    protected abstract int getLayoutId();

    /**
     * The name this screen is recorded under in the usage statistics: its title.
     */
    public String getPageRecordTag() {
        return getTitleCenter();
    }
}
