/*
 * Builds the main screen's bottom tab list and passes it to the view. loadTabList asks MainTabList
 * to load its tab data using the view as the context. It then reduces the selection flags to a
 * single selected tab, and optionally moves that selection to the tab whose type equals selectTab.
 * Finally it calls the view's showList. getHandlerSelect must run before the selectTab pass,
 * because that pass falls back on the tab it already chose.
 */
package com.welrozo.im.module.main.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.utils.raw.MainTabList;
import com.welrozo.im.utils.raw.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenter extends BasePresenter<MainActivity> {

    public MainActivityPresenter(LifecycleOwner lifecycleOwner, MainActivity baseFragmentActivity) {
        super(lifecycleOwner, baseFragmentActivity);
    }

    public void loadTabList(String selectTab) {
        MainTabList mainTabList = new MainTabList();
        mainTabList.loadRawXML(mView);
        List<MainTabBean> mainTabs = mainTabList.getData();
        // When the loaded list is empty, a new empty list replaces it. The selectTab pass below
        // then does nothing, and showList receives an empty list.
        mainTabs = getHandlerSelect(mainTabs);

        // Only the first tab whose type matches is selected and every later tab is cleared. Tabs
        // before the match are cleared when the match is found, so only one tab stays selected.
        if (!SDTextUtil.isEmpty(selectTab)) {
            // If no tab's type equals selectTab, this pass changes nothing, and the tab picked by
            // getHandlerSelect stays selected.
            boolean hasSet = false;
            for (MainTabBean bean : mainTabs) {
                if (hasSet) {
                    bean.setSelect(false);
                } else {
                    if (selectTab.equals(bean.getType())) {
                        hasSet = true;
                        for (MainTabBean other : mainTabs) {
                            other.setSelect(false);
                        }
                        bean.setSelect(true);
                    }
                }
            }
        }

        mView.showList(mainTabs);

    }

    /**
     * Changes the beans in place and returns the same list, or a new empty list when there are
     * none. The first bean flagged selected keeps its flag and every other flag is cleared. When
     * no bean is flagged, index 0 is selected. For example, flags [false, true, true] become
     * [false, true, false], and [false, false] becomes [true, false].
     */
    private List<MainTabBean> getHandlerSelect(List<MainTabBean> mainTabs) {
        if (SDTextUtil.isEmptyList(mainTabs)) return new ArrayList<>();
        int selectPosition = -1;
        int defaultPosition = 0;
        for (int i = 0; i < mainTabs.size(); i++) {
            MainTabBean mainTabBean = mainTabs.get(i);
            if (mainTabs.get(i).isSelect()) {
                if (selectPosition == -1)
                    selectPosition = i;
                mainTabs.get(i).setSelect(false);
            }
        }

        // selectPosition keeps its -1 marker only when no bean was flagged. In that case
        // defaultPosition 0 is used, which is in range because the list was checked to be
        // non-empty.
        mainTabs.get(selectPosition == -1 ? defaultPosition : selectPosition).setSelect(true);

        return mainTabs;
    }

}
