/*
 * Builds and loads a web page URL that carries the signed-in user's details. load waits for login
 * by registering an account observer; loadWebView then subscribes to config changes, computes the
 * URL through getToTokenUrl and hands it to the view. getToTokenUrl takes the subclass's
 * getLoadUrl, forces an http or https prefix, and fills in or appends token, sid, enterId, uid and
 * lang in that order. onChange recomputes the URL and reloads only when it differs, and release
 * drops both subscriptions.
 */
package com.welrozo.im.module.browser.presenter;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.browser.view.IWebview;
import com.welrozo.im.observer.IAccountObserver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.manager.observer.ConfigChangeObserver;
import com.welrozo.im.sdk.utils.UCSTextUtils;

/**
 * 加载有用户信息的URL的Fragment的Presenter
 */
public abstract class AUCSBrowserPresenter<T extends IWebview> extends BrowserFragmentPresenter<T> implements ConfigChangeObserver {

    private static final String FIRST_PARAMETERS_SEPARATOR = "?";
    private static final String OTHER_PARAMETERS_SEPARATOR = "&";

    private static final String START_PREFIX_HTTPS = "https://";
    private static final String START_PREFIX_HTTP = "http://";

    private static final String CHANGE_URL_BY_TOKEN_VALUE_TAG = "#TOKEN";

    private static final String CHANGE_URL_BY_SID_VALUE_TAG = "#SID";
    private static final String CHANGE_URL_BY_ENTER_ID_VALUE_TAG = "#ENTERID";
    private static final String CHANGE_URL_BY_LANG_VALUE_TAG = "#LANG";

    private static final String CHANGE_URL_BY_UID_VALUE_TAG = "#UID";

    private static final String PARAMETER_SID = "sid=";
    private static final String PARAMETER_ENTER_ID = "enterId=";
    private static final String PARAMETER_TOKEN = "token=";
    private static final String PARAMETER_UID = "uid=";
    private static final String PARAMETER_LANG = "lang=";
    private static final String VALUE = "%s";

    /**
     * Only a successful login matters here: it triggers the deferred page load, and the other
     * account events are ignored.
     */
    private IAccountObserver iAccountObserver = new IAccountObserver() {
        @Override
        public void loginState(boolean isLogin) {
            if(isLogin) {
                loadWebView();
            }
        }

        @Override
        public void loginInfoChange() {
        }

        @Override
        public void loginProgress(int progress) {
        }

        @Override
        public void userInfoChange() {
        }
    };

    public AUCSBrowserPresenter(T view, String title) {
        super(view, title);
    }

    @Override
    public void load() {
        // When not logged in nothing loads yet; the observer is keyed by getTag so release can
        // remove the same registration.
        if(!UCSChat.isLogin()) {
            UCSChat.getUCSChatObserver().registerAccountObserver(getTag(), iAccountObserver);
        }else{
            loadWebView();
        }
    }

    private void loadWebView() {
        // This presenter registers for config changes only once loadWebView runs, which is after
        // login has been reached.
        UCSConfig.getConfigSharedPreferencesManager().addConfigChangeObserver(this);
        setUrl(getToTokenUrl());
        // The URL is stored even when empty so onChange can compare against it later; only a
        // non-empty one is sent to the view.
        if (!UCSTextUtils.isEmpty(getUrl())) {
            loadUrlByWebView();
        }
    }

    //获取当前企业ID
    protected int getSelectEnterId() {
        // Enterprise id 0 is used, and written as enterId=0, unless a subclass overrides this.
        return 0;
    }

    protected abstract String getLoadUrl();
    protected abstract String getTag();

    /**
     * 获取转换后的URL
     */
    private String getToTokenUrl() {
        String url = getLoadUrl();
        if (UCSTextUtils.isEmpty(url)) {
            return getDefaultUrl();
        }
        // The sid comes from a string resource, so it is fixed per build, while the enterprise id
        // comes from getSelectEnterId.
        String sid = UCSChatApplication.getContext().getString(R.string.custom_client_sid);
        int enterId = getSelectEnterId();
        url = changeForUrl(url, sid, enterId);
        if (UCSTextUtils.isEmpty(url)) {
            return getDefaultUrl();
        }
        return url;
    }

    /**
     * 根据URL地址和已知的参数，动态更改URL
     *
     * @param url
     *            基础的URL
     * @param sid
     *            系统的SID
     * @param unitId
     *            当前的企业ID
     * @return 根据url、sid、unitId动态更改的URL
     */
    private String changeForUrl(String url, String sid, long unitId) {
        if (SDTextUtil.isEmpty(url)) {
            return url;
        }

        // Token and uid are read from the current login info on every call, so a later call after
        // a token change yields a new URL.
        LoginInfoEntity loginInfoEntity = UCSChat.getUcsLoginInfoEntity();
        String token = loginInfoEntity.getToken();
        long uid = loginInfoEntity.getUid();
        String language = SDLanguageUtils.getInstance().getCurrentLanguageByService(UCSChatApplication.getContext());
        url = changeForUrlHttp(url);//url最终处理链接，必须处理完成后再处理下面的url修改逻辑
        url = changeForUrlByToken(url, token);
        url = changeForUrlBySId(url, sid);
        url = changeForUrlByEnterId(url, unitId + "");
        url = changeForUrlByUId(url, uid + "");
        url = changeForUrlByLanguage(url, language);

        return url;
    }

    /**
     * 处理URL的Http前缀
     */
    private String changeForUrlHttp(String url) {
        String temp = url.toLowerCase();
        if (!temp.startsWith(START_PREFIX_HTTP) && !temp.startsWith(START_PREFIX_HTTPS)) {
            url = START_PREFIX_HTTP + url;
        }
        return url;
    }

    /**
     * 根据token处理url中的参数
     *
     * @param url
     *            基础的URL
     * @param token
     *            当前已知token
     * @return 根据token动态修改后的URL
     */
    private String changeForUrlByToken(String url, String token) {
        // Token, sid and enterId follow the same two steps: a #TAG placeholder after the key is
        // filled in, and if the key text still appears nowhere in the URL it is appended.
        url = replaceUrlParameterValue(url, PARAMETER_TOKEN, CHANGE_URL_BY_TOKEN_VALUE_TAG, token);
        url = addURLParameter(url, PARAMETER_TOKEN, token);
        return url;
    }

    /**
     * 根据sid处理url中的参数
     *
     * @param url
     *            基础的URL
     * @param sid
     *            当前已知sid
     * @return 根据sid动态修改后的URL
     */
    private String changeForUrlBySId(String url, String sid) {
        url = replaceUrlParameterValue(url, PARAMETER_SID, CHANGE_URL_BY_SID_VALUE_TAG, sid);
        url = addURLParameter(url, PARAMETER_SID, sid);
        return url;
    }

    /**
     * 根据企业ID处理url中的参数
     *
     * @param url
     *            基础的URL
     * @param unitId
     *            当前已知企业ID
     * @return 根据unitId动态修改后的URL
     */
    private String changeForUrlByEnterId(String url, String unitId) {
        url = replaceUrlParameterValue(url, PARAMETER_ENTER_ID, CHANGE_URL_BY_ENTER_ID_VALUE_TAG, unitId);
        url = addURLParameter(url, PARAMETER_ENTER_ID, unitId);
        return url;
    }

    /**
     * 根据uid处理url中的参数
     *
     * @param url
     *            基础的URL
     * @param uid
     *            当前已知UID
     * @return 根据uid动态修改后的URL
     */
    private String changeForUrlByUId(String url, String uid) {
        // Unlike token, sid and enterId, uid is never appended; it only fills an existing uid=#UID
        // placeholder.
        return replaceUrlParameterValue(url, PARAMETER_UID, CHANGE_URL_BY_UID_VALUE_TAG, uid);
    }

    /**
     * 根据Language处理url中的参数
     *
     * @param url
     *            基础的URL
     * @param language
     *            当前已知Language
     * @return 根据language动态修改后的URL
     */
    private String changeForUrlByLanguage(String url, String language) {
        // Language also only fills an existing lang=#LANG placeholder and is never appended.
        return replaceUrlParameterValue(url, PARAMETER_LANG, CHANGE_URL_BY_LANG_VALUE_TAG, language);
    }

    /**
     * 替换URL内的固定参数
     *
     * @param url
     *            基础的URL
     * @param parameterName
     *            参数KEY
     * @param valueTag
     *            参数VALUE
     * @param value
     *            要替换的VALUE
     */
    private String replaceUrlParameterValue(String url, String parameterName, String valueTag, String value) {
        String replaceParameterTag = parameterName + valueTag;
        // Every occurrence of key plus tag is replaced, so token=#TOKEN with value abc becomes
        // token=abc; String.format writes a null value as the text null.
        if (url.indexOf(replaceParameterTag) != -1) {
            url = url.replace(replaceParameterTag, String.format(parameterName + VALUE, value));
        }
        return url;
    }

    /**
     * 添加URL参数
     *
     * @param url
     *            基础的URL
     * @param parameterName
     *            参数KEY
     * @param value
     *            要替换的VALUE
     */
    private String addURLParameter(String url, String parameterName, String value) {
        return addURLParameter(url, parameterName, value, url.indexOf(FIRST_PARAMETERS_SEPARATOR) <= 0);
    }

    /**
     * 添加URL参数
     *
     * @param url
     *            基础的URL
     * @param parameterName
     *            参数KEY
     * @param value
     *            要替换的VALUE
     * @param isFirstParameter
     *            是否首个参数，添加"?"
     */
    private String addURLParameter(String url, String parameterName, String value, boolean isFirstParameter) {
        // The presence check is a plain substring search for the key text, such as sid=, anywhere
        // in the URL.
        if (url.indexOf(parameterName) == -1) {
            url = String.format(VALUE + (isFirstParameter ? FIRST_PARAMETERS_SEPARATOR : OTHER_PARAMETERS_SEPARATOR) + parameterName + VALUE, url, value);
        }
        return url;
    }

    @Override
    public void onChange() {
        // Reloading only when the URL is different keeps unrelated config changes from reloading
        // the page.
        String loadUrl = getToTokenUrl();
        if (!getUrl().equals(loadUrl)) {
            loadWebView();
        }
    }

    @Override
    public void release() {
        // These removals undo the subscriptions made in load and loadWebView, using the same
        // getTag key for the account observer.
        super.release();
        UCSConfig.getConfigSharedPreferencesManager().removeConfigChangeObserver(this);
        UCSChat.getUCSChatObserver().unregisterAccountObserver(getTag());
    }
}
