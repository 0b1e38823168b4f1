/*
 * Base class for the pages of ChooseContactsActivity. It keeps a reference to that activity when
 * it is the host, reports itself through onFragmentShow both when resumed and when unhidden, and
 * forwards back presses to it. Subclasses supply their entries through getPageList.
 */
package com.welrozo.im.module.contacts.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brameto.base.BaseFragment;
import com.welrozo.im.module.contacts.choose.ChooseContactsActivity;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;

import java.util.List;

public abstract class BaseContactChooseFragment extends BaseFragment {
    public ChooseContactsActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Under any other host activity, mActivity stays null and the three callbacks below skip
        // the activity.
        if (getActivity() instanceof ChooseContactsActivity) {
            mActivity = (ChooseContactsActivity) getActivity();
        }
        super.onCreate(savedInstanceState);
    }

    public abstract List<ChooseBaseBean> getPageList();

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null) {
            mActivity.onFragmentShow(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mActivity != null) {
            mActivity.onFragmentShow(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }
}
