/*
 * Hosts two search tabs, people and groups, in a ViewPager linked to a TabLayout.
 * startThisActivity passes a search type and a key. initView always builds the friend tab first
 * and the group tab second, giving the key only to the tab that matches the type and an empty
 * string to the other. initData then selects page 0 or 1 to match, and pausing hides the soft
 * keyboard.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.fragment.AddFriendFragment;
import com.welrozo.im.module.contacts.fragment.AddGroupFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：好友或群搜索界面</p>
 */
public class AddFriendsOrGroupActivity extends BaseActivity {
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Taken from the intent, so it is null when the caller set no key, and null is then passed to
     * newInstance.
     */
    private String searchKey;


    private static final String SEARCH_TYPE = "search_type";
    private static final String SEARCH_KEY = "search_key";
    /**
     * Type values; both initView and initData treat any value other than SEARCH_USER, including
     * SEARCH_GROUP, as a group search.
     */
    public static final int SEARCH_USER = 1;
    public static final int SEARCH_GROUP = 2;

    /**
     * A source-retention IntDef, so lint flags calls that pass other ints, but nothing checks the
     * value at run time.
     */
    @IntDef({SEARCH_USER, SEARCH_GROUP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FindSearchType {
    }

    /**
     * @param mContext
     * @param type     要搜哪个页面的东东
     * @param key      搜索内容
     */
    public static void startThisActivity(Context mContext, @FindSearchType int type, String key) {
        Intent mIntent = new Intent(mContext, AddFriendsOrGroupActivity.class);
        mIntent.putExtra(SEARCH_TYPE, type);
        mIntent.putExtra(SEARCH_KEY, key);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void initView() {
        searchKey = getIntent().getStringExtra(SEARCH_KEY);

        initHeadView();

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // A missing type extra defaults to SEARCH_USER. Example: type 2 with key "abc" gives the
        // friend tab "" and the group tab "abc".
        if (getIntent().getIntExtra(SEARCH_TYPE, SEARCH_USER) == SEARCH_USER) {
            pagerAdapter.addFragment(AddFriendFragment.newInstance(searchKey), UCSChatApplication.mContext.getString(R.string.search_activity_search_friend));
            pagerAdapter.addFragment(AddGroupFragment.newInstance(""), UCSChatApplication.mContext.getString(R.string.search_activity_search_group));
        } else {
            pagerAdapter.addFragment(AddFriendFragment.newInstance(""), UCSChatApplication.mContext.getString(R.string.search_activity_search_friend));
            pagerAdapter.addFragment(AddGroupFragment.newInstance(searchKey), UCSChatApplication.mContext.getString(R.string.search_activity_search_group));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so the view of the tab not being shown is kept alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are created from getPageTitle, so their labels follow the order in which
        // addFragment was called.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        // Repeats initView's type test because page 0 is always the friend tab, whatever type was
        // requested.
        if (getIntent().getIntExtra(SEARCH_TYPE, SEARCH_USER) == SEARCH_USER) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any keyboard a search field opened when the screen leaves the foreground.
        SDKeyboardUtils.hideSoftInput(this);
    }

    /**
     * Backed by two parallel lists that addFragment appends to together, so index i in each list
     * describes the same page. All pages are added before setAdapter, because addFragment does not
     * notify the pager.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // A position beyond the pages that were added throws IndexOutOfBoundsException from
            // the list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.add)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friends_or_group;
    }
}
