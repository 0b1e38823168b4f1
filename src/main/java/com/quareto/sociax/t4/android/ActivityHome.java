package com.quareto.sociax.t4.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.quareto.sociax.change.ActivityMyNotices;
import com.quareto.sociax.t4.android.fragment.FragmentWeiboListViewAll;
import com.quareto.sociax.thinksnsbase.base.BaseApplication;

/**
 * The feed's home: the list of posts, with the count of unread notices above it.
 */
public class ActivityHome extends FragmentActivity {
    private static final String UNREAD_COUNT = "unread_count";
    /** The tab of the user's notices. */
    public static final int TAB_NOTICES = 4;

    private FragmentWeiboListViewAll fragment;

    public static void startThisActivity(Context context, int unReadCount) {
        Intent intent = new Intent(context, ActivityHome.class);
        intent.putExtra(UNREAD_COUNT, unReadCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        setContentView(content);
        fragment = FragmentWeiboListViewAll.newInstance(getIntent().getIntExtra(UNREAD_COUNT, 0));
        getSupportFragmentManager().beginTransaction().add(android.R.id.tabcontent, fragment).commitNow();
    }

    /**
     * Switches to a tab; the notices tab opens the user's notices.
     */
    public void setSelected(int tab) {
        if (tab == TAB_NOTICES) {
            startActivity(new Intent(this, ActivityMyNotices.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Quareto.getInstance().setShowSNS(true);
    }

    @Override
    protected void onPause() {
        Quareto.getInstance().setShowSNS(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }
}
