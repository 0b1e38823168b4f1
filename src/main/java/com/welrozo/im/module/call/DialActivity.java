/*
 * Dialer screen with three tabs: recent calls, contacts and keypad. Each tab shows one fragment in
 * view_frame. initData reads the phone number, start tab and show type from the intent.
 * initListener then builds the tab views and selects the start tab. switchFragment hides every
 * known fragment and shows the chosen one, creating it the first time and tagging it with its
 * position, so it can be found again after the activity is recreated.
 */
package com.welrozo.im.module.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.welrozo.im.module.call.fragment.KeyboardFragment;
import com.welrozo.im.module.call.fragment.RecentlyCallFragment;
import com.welrozo.im.module.contacts.fragment.PhoneContactsFragment;
import com.welrozo.voip.VNotificationCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DialActivity extends BaseActivity {

    /**
     * Handed only to the keypad fragment, and only when that fragment is first created.
     */
    private String phoneNumber = "";
    /**
     * RECENTS, CONTACTS and KEYPAD serve both as tab positions and, as strings "0", "1" and "2",
     * as fragment tags, so they must follow the order in which tabs are added.
     */
    public final static int RECENTS = 0;
    public final static int CONTACTS = 1;
    public final static int KEYPAD = 2;
    public final static String PHONENUMBER = "phonenumber";
    public final static String SHOWTYPE = "showtype";

    public static String INDEX = "index";

    /**
     * Indexed by tab position in getTabView, so its order must match titles and the position
     * constants.
     */
    private int[] tabIcons = {
            R.drawable.tab_recents,
            R.drawable.tab_contacts_bg,
            R.drawable.tab_keypad,
            R.drawable.tab_favorite
    };
    private List<String> titles;
    private TabLayout tabLayout;

    /**
     * Read from the intent (default 1) and passed to RecentlyCallFragment in its arguments.
     */
    int showType;
    public int index;

    /**
     * Puts the number, start tab and show type into the extras that initData reads.
     */
    public static void startThisActivity(Context context, String phonenumber, int index, int showtype) {
        Intent intent = new Intent(context, DialActivity.class);
        intent.putExtra(PHONENUMBER, phonenumber);
        intent.putExtra(INDEX, index);
        intent.putExtra(SHOWTYPE, showtype);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, the missed-call notification is cancelled.
        VNotificationCall.getInstance().cancelNotificationMiss();
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra(PHONENUMBER);
        // With no extra, the screen opens on tab 2, the keypad.
        index = getIntent().getIntExtra(INDEX, 2);
        showType = getIntent().getIntExtra(SHOWTYPE, 1);
    }

    @Override
    public void initListener() {

        titles = new ArrayList<>();
        titles.add(getActivity().getString(R.string.dial_recent_call));
        titles.add(getActivity().getString(R.string.dial_contacts));
        titles.add(getActivity().getString(R.string.dial_dialpad));


        // getTabView reads titles, so titles must be filled before the tabs are built. The first
        // tab added becomes selected before any listener exists.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(0)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(1)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(2)));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Throws if index is outside 0–2, because getTabAt then returns null. When index is 0 the
        // tab is already selected, so select() reports a reselection and the listener does not
        // switch. The explicit call below covers that case. For another index both run, and the
        // second call just shows the fragment that is already added.
        Objects.requireNonNull(tabLayout.getTabAt(index)).select();
        switchFragment(index);
    }

    FragmentTransaction fragmentTransaction;

    private void switchFragment(int position) {

        // After the activity is recreated, the fragment manager restores the added fragments while
        // these fields are null; looking them up by tag prevents adding a duplicate.
        if (recentlyCallFragment == null) {
            recentlyCallFragment = (RecentlyCallFragment) getSupportFragmentManager().findFragmentByTag(RECENTS + "");
        }
        if (phoneContactFragment == null) {
            phoneContactFragment = (PhoneContactsFragment) getSupportFragmentManager().findFragmentByTag(CONTACTS + "");
        }
        if (keyboardFragment == null) {
            keyboardFragment = (KeyboardFragment) getSupportFragmentManager().findFragmentByTag(KEYPAD + "");
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hides every known fragment, including the one about to be shown; its show() later in the
        // same transaction leaves it visible.
        hideFragments(fragmentTransaction);
        switch (position) {
            case RECENTS:
                if (recentlyCallFragment != null && recentlyCallFragment.isAdded()) {
                    fragmentTransaction.show(recentlyCallFragment);
                } else {
                    recentlyCallFragment = new RecentlyCallFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(SHOWTYPE, showType);
                    recentlyCallFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.view_frame, recentlyCallFragment, position + "");
                }
                break;
            case CONTACTS:
                if (phoneContactFragment != null && phoneContactFragment.isAdded()) {
                    fragmentTransaction.show(phoneContactFragment);
                } else {
                    phoneContactFragment = new PhoneContactsFragment();
                    fragmentTransaction.add(R.id.view_frame, phoneContactFragment, position + "");
                }
                break;
            case KEYPAD:
                if (keyboardFragment != null && keyboardFragment.isAdded()) {
                    fragmentTransaction.show(keyboardFragment);
                } else {
                    // newInstance is called on a throwaway instance, and the fragment it returns
                    // is the one kept and added.
                    keyboardFragment = new KeyboardFragment().newInstance(phoneNumber);
                    fragmentTransaction.add(R.id.view_frame, keyboardFragment, position + "");
                }
                break;
        }
        // Allows the commit even after the state has been saved, at the cost of possibly losing
        // this change if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }




    public static final int RECENTLY_FRAGMENT_ID = 0;
    public static final int PHONE_CONTACT_FRAGMENT_ID = 1;
    public static final int KEYBOARD_FRAGMENT_ID = 2;
    /**
     * Fragment references stay null until a fragment is first shown or found again by tag in
     * switchFragment.
     */
    private RecentlyCallFragment recentlyCallFragment;
    private PhoneContactsFragment phoneContactFragment;
    private KeyboardFragment keyboardFragment;

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fragmentTransaction == null) {
            return;
        }
        if (recentlyCallFragment != null) {
            fragmentTransaction.hide(recentlyCallFragment);
        }
        if (phoneContactFragment != null) {
            fragmentTransaction.hide(phoneContactFragment);
        }
        if (keyboardFragment != null) {
            fragmentTransaction.hide(keyboardFragment);
        }
    }


    public View getTabView(int position) {
        // Inflated without a parent; position must be 0–2 so that both titles and tabIcons have an
        // entry.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv_title = view.findViewById(R.id.txt_title);
        tv_title.setText(titles.get(position));

        ImageView img_title = view.findViewById(R.id.img_title);
        img_title.setImageResource(tabIcons[position]);

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial;
    }


    @Override
    public String getPageRecordTag() {
        return "商务电话";
    }
}
