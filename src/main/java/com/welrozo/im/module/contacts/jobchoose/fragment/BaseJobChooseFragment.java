/*
 * Base for the job-choosing pages. It caches the host when that is a
 * ChooseJobContactsByJsActivity. It then tells the host through onFragmentShow each time the page
 * becomes visible, and passes Back presses on to it. Subclasses supply the items their page lists
 * through getPageList.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brameto.base.BaseFragment;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.jobchoose.ChooseJobContactsByJsActivity;

import java.util.List;

public abstract class BaseJobChooseFragment extends BaseFragment {
    public ChooseJobContactsByJsActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate. Under any other host it stays null, and every callback to the
        // activity is skipped.
        if (getActivity() instanceof ChooseJobContactsByJsActivity) {
            mActivity = (ChooseJobContactsByJsActivity) getActivity();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null){
            mActivity.onFragmentShow(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pages switched by hide/show are not resumed again, so un-hiding is the second place
        // where visibility is reported.
        if (!hidden && mActivity != null){
            mActivity.onFragmentShow(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    public abstract List<ChooseBaseBean> getPageList();
}
