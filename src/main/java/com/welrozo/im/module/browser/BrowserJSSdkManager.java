/*
 * Builds the tables that map JavaScript API names to native bridge handlers for one browser
 * fragment, and registers such a table on the fragment's BridgeWebView. The factory methods each
 * create new handler objects tied to the given fragment and key them by the name each handler
 * reports. The common table merges a small group built with false as the second constructor
 * argument into a larger group built with true, while the enterprise group is returned on its own.
 * A caller then hands a map to addLastJSSignatureHandler, which registers every entry and, last, a
 * CheckJsApiHandler holding the list of registered names. No state is kept between calls.
 */
package com.welrozo.im.module.browser;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.browser.handler.ActionSheetHandler;
import com.welrozo.im.module.browser.handler.AddFriendHandler;
import com.welrozo.im.module.browser.handler.AddTribeHandler;
import com.welrozo.im.module.browser.handler.AlertHandler;
import com.welrozo.im.module.browser.handler.AudioRecordHandler;
import com.welrozo.im.module.browser.handler.BaseBridgeHandler;
import com.welrozo.im.module.browser.handler.CalendarEventHandler;
import com.welrozo.im.module.browser.handler.CallNumberHandler;
import com.welrozo.im.module.browser.handler.CallVideoHandler;
import com.welrozo.im.module.browser.handler.CheckJsApiHandler;
import com.welrozo.im.module.browser.handler.ChooseImageHandler;
import com.welrozo.im.module.browser.handler.ChoosePostUserHandler;
import com.welrozo.im.module.browser.handler.ChooseUsersByAddressBookHandler;
import com.welrozo.im.module.browser.handler.ChooseUsersByEntHandler;
import com.welrozo.im.module.browser.handler.ChooseUsersByPersonHandler;
import com.welrozo.im.module.browser.handler.ChooseUsersHandler;
import com.welrozo.im.module.browser.handler.CloseWindowHandler;
import com.welrozo.im.module.browser.handler.CommandMeetingHandler;
import com.welrozo.im.module.browser.handler.ConfirmHandler;
import com.welrozo.im.module.browser.handler.DownloadEntInfoHandler;
import com.welrozo.im.module.browser.handler.DownloadFileHandler;
import com.welrozo.im.module.browser.handler.GetAppVersionHandler;
import com.welrozo.im.module.browser.handler.GetCurrentEnterIdHandler;
import com.welrozo.im.module.browser.handler.GetCurrentLocationHandler;
import com.welrozo.im.module.browser.handler.GetEnterInfoHandler;
import com.welrozo.im.module.browser.handler.GetLocationHandler;
import com.welrozo.im.module.browser.handler.GetMyTribeListHandler;
import com.welrozo.im.module.browser.handler.GetNetworkTypeHandler;
import com.welrozo.im.module.browser.handler.GetTokenHandler;
import com.welrozo.im.module.browser.handler.GetTribeMemberListHandler;
import com.welrozo.im.module.browser.handler.GetUrlWithKeyHandler;
import com.welrozo.im.module.browser.handler.GetUserInfoHandler;
import com.welrozo.im.module.browser.handler.HideLoadingViewHandler;
import com.welrozo.im.module.browser.handler.HideNavigationBarLeftHandler;
import com.welrozo.im.module.browser.handler.HideSharebuttonHandler;
import com.welrozo.im.module.browser.handler.JoinVideoConfHandler;
import com.welrozo.im.module.browser.handler.NavigateBySystemHandler;
import com.welrozo.im.module.browser.handler.NavigateToHandler;
import com.welrozo.im.module.browser.handler.OpenAppPermissionSettingHandler;
import com.welrozo.im.module.browser.handler.OpenChatHandler;
import com.welrozo.im.module.browser.handler.OpenMyFilesHandler;
import com.welrozo.im.module.browser.handler.OpenMyQRCodeHandler;
import com.welrozo.im.module.browser.handler.OpenWebAppHandler;
import com.welrozo.im.module.browser.handler.PreviewFileHandler;
import com.welrozo.im.module.browser.handler.PreviewImageHandler;
import com.welrozo.im.module.browser.handler.PromptHandler;
import com.welrozo.im.module.browser.handler.QuitAppHandler;
import com.welrozo.im.module.browser.handler.RedirectToHandler;
import com.welrozo.im.module.browser.handler.ScanHandler;
import com.welrozo.im.module.browser.handler.SelectFilesHandler;
import com.welrozo.im.module.browser.handler.SendSmsHandler;
import com.welrozo.im.module.browser.handler.SetNavigationBarLeftHandler;
import com.welrozo.im.module.browser.handler.SetNavigationBarRightHandler;
import com.welrozo.im.module.browser.handler.SetNavigationBarRightMenuHandler;
import com.welrozo.im.module.browser.handler.SetNavigationBarTitleHandler;
import com.welrozo.im.module.browser.handler.ShareHandler;
import com.welrozo.im.module.browser.handler.ShowLoadingViewHandler;
import com.welrozo.im.module.browser.handler.ShowLocationHandler;
import com.welrozo.im.module.browser.handler.ShowMyFilesHandler;
import com.welrozo.im.module.browser.handler.ShowTelePhoneHandler;
import com.welrozo.im.module.browser.handler.ShowTeleconferenceHandler;
import com.welrozo.im.module.browser.handler.ShowTeleconferenceRecordHandler;
import com.welrozo.im.module.browser.handler.ShowUserInfoHandler;
import com.welrozo.im.module.browser.handler.StartSchemeUrlHandler;
import com.welrozo.im.module.browser.handler.TakePhotoHandler;
import com.welrozo.im.module.browser.handler.TakeVideoHandler;
import com.welrozo.im.module.browser.handler.TelphoneHandler;
import com.welrozo.im.module.browser.handler.UploadFileHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * js注册管理
 */
public class BrowserJSSdkManager {

    /**
     * 将JS和Java的映射表添加到WebViewer里面
     */
    public static void addLastJSSignatureHandler(Map<String, BridgeHandler> jsHandlerMap, BrowserFragment browserFragment) {
        // A null or empty map returns before anything is registered, so not even the checkJsApi
        // handler is installed for the page.
        if (jsHandlerMap == null || jsHandlerMap.size() == 0)
            return;
        // Both the fragment and its BridgeWebView must exist, because every registration below
        // goes through getBridgeWebView(); the getter is called again at each use rather than kept
        // in a local.
        if (browserFragment == null || browserFragment.getBridgeWebView() == null)
            return;
        // Names are collected in the map's iteration order, which for a HashMap is not the order
        // in which putJSHandlerMap added them.
        List<String> apiNameList = new ArrayList<>();//所有能用的api列表

        for (Map.Entry<String, BridgeHandler> entry : jsHandlerMap.entrySet()) {
            // The handler is registered under its map key, not under its own getApiName();
            // putJSHandlerMap makes the two equal, but a map built elsewhere may use other keys.
            browserFragment.getBridgeWebView().registerHandler(entry.getKey(), entry.getValue());
            apiNameList.add(entry.getKey());

            UCSLogUtils.d(entry.getKey());
        }

        //js中检查当前的java端是否支持此API,key是当前支持的功能的列表
        //for default JS function, checking API.
        CheckJsApiHandler checkJsApiHandler = new CheckJsApiHandler(browserFragment, true, apiNameList);
        // This registration comes after the loop, so if the map already held an entry under the
        // same name, this one is the later registration for that name.
        browserFragment.getBridgeWebView().registerHandler(checkJsApiHandler.getApiName(), checkJsApiHandler);
    }

    /**
     * Merges the two private tables: the unsigned group first, then the signed group through
     * putAll, so any API name present in both ends up with the handler built with true. As
     * written, StartSchemeUrlHandler, OpenMyQRCodeHandler and OpenMyFilesHandler appear in both
     * groups, so if each class reports the same name for either flag, only their true instances
     * survive. ChoosePostUserHandler has no entry in the signed group and stays in its false form.
     */
    public static Map<String, BridgeHandler> getCommonJSSignatureHandlerMap(BrowserFragment browserFragment) {
        // The result is a new HashMap created by this call, which is why putAll can write into it
        // directly and it can be returned as is.
        Map<String, BridgeHandler> jsHandlerMap = getPublicCommonJSHandlerMap(browserFragment);
        Map<String, BridgeHandler> needAutoJSHandlerMap = getNeedAuthorizationCommonJSSignatureHandlerMap(browserFragment);
        jsHandlerMap.putAll(needAutoJSHandlerMap);
        return jsHandlerMap;
    }

    /**
     * 公共的不用鉴权的 Handler,以API名称为键。
     *
     * @return Map<String, BridgeHandler>
     */
    private static Map<String, BridgeHandler> getPublicCommonJSHandlerMap(BrowserFragment browserFragment) {
        // Every handler in this group is constructed with false as the second argument, the
        // counterpart of the true used in the signed group.
        Map<String, BridgeHandler> jsHandlerMap = new HashMap<>();
        // This one and OpenMyQRCodeHandler and OpenMyFilesHandler below reappear at the end of the
        // signed group with true; after the merge the false instances are replaced wherever the
        // names match.
        putJSHandlerMap(jsHandlerMap, new StartSchemeUrlHandler(browserFragment, false));
        putJSHandlerMap(jsHandlerMap, new OpenMyQRCodeHandler(browserFragment, false));
        // The true instance of this handler is put only into the enterprise map, not into the
        // signed group merged with this one.
        putJSHandlerMap(jsHandlerMap, new ChoosePostUserHandler(browserFragment, false));
        putJSHandlerMap(jsHandlerMap, new OpenMyFilesHandler(browserFragment, false));
        return jsHandlerMap;
    }

    /**
     * 这部分是需要做签名鉴权的 Handler。
     *
     * @return Map<String, BridgeHandler>
     */
    private static Map<String, BridgeHandler> getNeedAuthorizationCommonJSSignatureHandlerMap(BrowserFragment browserFragment) {
        // Each handler here gets the fragment and true; every call builds new instances, so no
        // handler object is shared between two fragments or two calls.
        Map<String, BridgeHandler> jsHandlerMap = new HashMap<>();
        putJSHandlerMap(jsHandlerMap, new ActionSheetHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new AddFriendHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new AddTribeHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new AlertHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new AudioRecordHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new CalendarEventHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new CallNumberHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new CallVideoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ChooseImageHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ChooseUsersHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ChooseUsersByAddressBookHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new CloseWindowHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new CommandMeetingHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ConfirmHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new DownloadFileHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetAppVersionHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetCurrentLocationHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetLocationHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetMyTribeListHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetNetworkTypeHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetTokenHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetTribeMemberListHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetUrlWithKeyHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetUserInfoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new HideLoadingViewHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new HideSharebuttonHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new JoinVideoConfHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new NavigateBySystemHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new NavigateToHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new OpenAppPermissionSettingHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new OpenChatHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new OpenWebAppHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new PreviewImageHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new PromptHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new QuitAppHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new RedirectToHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ScanHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new SendSmsHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new SetNavigationBarLeftHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new HideNavigationBarLeftHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new SetNavigationBarRightHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new SetNavigationBarRightMenuHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new SetNavigationBarTitleHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShareHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowLoadingViewHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowLocationHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowMyFilesHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowTelePhoneHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowUserInfoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new TakePhotoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new TakeVideoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new TelphoneHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new UploadFileHandler(browserFragment, true));

        putJSHandlerMap(jsHandlerMap, new ChooseUsersByPersonHandler(browserFragment, true));

        putJSHandlerMap(jsHandlerMap, new SelectFilesHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new PreviewFileHandler(browserFragment, true));
        // Signed versions of the three handlers from the public group; sitting in this map lets
        // putAll override the unsigned entries under the same names.
        putJSHandlerMap(jsHandlerMap, new StartSchemeUrlHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new OpenMyQRCodeHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new OpenMyFilesHandler(browserFragment, true));
        return jsHandlerMap;
    }

    /**
     * 这部分是针对企业场景的API
     */
    public static Map<String, BridgeHandler> getEnterpriseJSSignatureHandlerMap(BrowserFragment browserFragment) {
        // Kept apart from the common map; nothing in this class merges the two, so a caller
        // wanting both must combine them itself, and on a name clash the map written last wins.
        Map<String, BridgeHandler> jsHandlerMap = new HashMap<>();
        // The only instance of this handler built with true; in the common map it exists only with
        // false.
        putJSHandlerMap(jsHandlerMap, new ChoosePostUserHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ChooseUsersByEntHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new DownloadEntInfoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetCurrentEnterIdHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new GetEnterInfoHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowTeleconferenceHandler(browserFragment, true));
        putJSHandlerMap(jsHandlerMap, new ShowTeleconferenceRecordHandler(browserFragment, true));
        return jsHandlerMap;
    }

    /**
     * Keys the handler by the name it reports, so when two handlers report the same name only the
     * later one stays, because HashMap.put replaces the earlier entry.
     */
    private static void putJSHandlerMap(Map<String, BridgeHandler> jsHandlerMap, BaseBridgeHandler bridgeHandler) {
        // A null map, a null handler or an empty name is dropped silently, with no entry and no
        // log, so such a handler never gets registered through these maps.
        if (jsHandlerMap == null || bridgeHandler == null || SDTextUtil.isEmpty(bridgeHandler.getApiName()))
            return;

        jsHandlerMap.put(bridgeHandler.getApiName(), bridgeHandler);
    }
}
