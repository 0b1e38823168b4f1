/*
 * Holds the URL and title for a web page fragment and forwards them to the view. loadUrlByWebView
 * first checks the URL against a semicolon-separated list from config, which may set the
 * hide-share flag the view can read, and then asks the view to load. load passes the same fields
 * without that check. Subclasses change the URL through the protected setUrl and getUrl.
 */
package com.welrozo.im.module.browser.presenter;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.view.IWebview;
import com.welrozo.im.sdk.UCSConfig;

/**
 * 加载公共网页的Fragment的Presenter
 */
public abstract class BrowserFragmentPresenter<T extends IWebview> extends BasePresenter<T> {

    private static final String DEFAULT_URL = "";

    private static final String BROWSER_HIDDEN_SHARE_BTN_URL_LIST_SEPARATOR = ";";

    private String url = DEFAULT_URL;
    private String mTitle;

    private boolean isHideShareBtn;

    public BrowserFragmentPresenter(T view, String title) {
        super(view);
        mTitle = title;
    }

    /**
     * 执行加载URL内容
     */
    protected void loadUrlByWebView() {
        hiddenShareBtnByUrl(url);//check need hidden share btn by url, control
        mView.loadUrlByWebView(url, mTitle);
    }

    //hidden url for url list
    private void hiddenShareBtnByUrl(String url){
        // Entries match as substrings, so with the list pay;;share any URL containing share sets
        // the flag, and the empty entry between ;; is skipped. The flag is only ever set to true
        // here and is never cleared.
        if(SDTextUtil.isEmpty(url)){
            return;
        }
        String browserHiddenShareBtnUrlList = UCSConfig.getConfigSharedPreferencesManager().getBrowserHiddenShareBtnUrlList(UCSChatApplication.getContext());
        String[] browserHiddenShareBtnUrlListArray = browserHiddenShareBtnUrlList.split(BrowserFragmentPresenter.BROWSER_HIDDEN_SHARE_BTN_URL_LIST_SEPARATOR);
        if(browserHiddenShareBtnUrlListArray != null && browserHiddenShareBtnUrlListArray.length > 0){
            for(String s : browserHiddenShareBtnUrlListArray){
                if(!SDTextUtil.isEmpty(s) && url.contains(s)){
                    setHideShareBtn(true);
                    break;
                }
            }
        }
    }

    public boolean isHideShareBtn() {
        return isHideShareBtn;
    }

    public void setHideShareBtn(boolean hideShareBtn) {
        isHideShareBtn = hideShareBtn;
    }

    protected String getUrl() {
        return url;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    protected String getTitle() {
        return mTitle;
    }

    /**
     * 获取默认的URL
     */
    protected String getDefaultUrl() {
        return DEFAULT_URL;
    }

    public void load() {
        // With no view attached there is nothing to load, so the call is dropped.
        if(mView == null){
            return;
        }
        mView.loadUrlByWebView(url, getTitle());
    }
}
