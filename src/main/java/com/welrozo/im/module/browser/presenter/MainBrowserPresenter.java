/*
 * Loads the page whose URL is stored in config under the key given as urlType, and the parent
 * class adds the user details to it. A missing entry comes back as null. The share button is
 * hidden from construction onward.
 */
package com.welrozo.im.module.browser.presenter;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.fragment.MainBrowserFragment;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.manager.observer.ConfigChangeObserver;

public class MainBrowserPresenter<T extends MainBrowserFragment> extends AUCSBrowserPresenter<T> implements ConfigChangeObserver {

    private String mUrlType;

    public MainBrowserPresenter(T fragment, String title, String urlType) {
        super(fragment, title);
        mUrlType = urlType;
        setHideShareBtn(true);
    }

    @Override
    protected String getTag() {
        return MainBrowserPresenter.class.getName();
    }

    @Override
    protected String getLoadUrl() {
        return UCSConfig.getConfigSharedPreferencesManager().getString(UCSChatApplication.getContext(), mUrlType, null);
    }
}
