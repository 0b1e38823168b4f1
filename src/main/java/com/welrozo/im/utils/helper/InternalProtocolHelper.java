/*
 * Routes a scanned or tapped protocol string to an app screen. doAction first asks the account
 * service to resolve the string as a server-side QR code. A successful result opens one of three
 * things: a user profile for a contact link with a nonzero user number, the browser with the
 * returned code for an open-URL link, or otherwise executeProtocol on the original input.
 * executeProtocol checks feature switches through isOpenFunction, then matches the string against
 * the prefix constants in a fixed order. If no prefix matches, it falls back to vCard or MeCard
 * parsing in VCardParseHelper, or to a plain result screen.
 */
package com.welrozo.im.utils.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.quareto.sociax.t4.android.ActivityHome;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.CetQRCodeInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.module.about.AboutActivity;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.UCSURLUtils;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.call.DialActivity;
import com.welrozo.im.module.collection.CollectionListActivity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.myself.widget.RecommendDialog;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.module.qrcode.ScanQRCodeResultActivity;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.module.user.file.MyFileActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSQRCodeInfo;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.UICCode;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

public class InternalProtocolHelper {

    /**
     * Matched against the protocol returned by the server, not against the raw input string.
     */
    public static final String QR_CODE_CONTACT = "ucs://UCSContacts/userDetails?userId=";
    private static final String QR_CODE_OPEN_URL = "ucs://QROpen/openURL?url=";
    private static final String TO_UCS_APP_WEB_VIEW = "ucs://UCSWebApp/openURL?url=";//ucs web url的标示
    private static final String TO_UCS_DCLOUD_APP = "ucs://UCSWebApp/openDApp?url=";//ucs web dcloud应用的标示
    /**
     * Matches any string starting with "http", so https links land here too; it is checked after
     * every ucs prefix.
     */
    private static final String TO_THIRD_WEB_VIEW = "http";//web url，以http开头
    private static final String SHOW_TELE_CONFERENCE = "ucs://UCSTeleconference/showTeleconference";
    private static final String SHOW_TELEPHONE = "ucs://UCSVoIP/showTelePhone";
    private static final String SHOW_MY_FILES = "ucs://UCSMyFiles/showMyFiles";
    private static final String SHOW_SETTINGS = "ucs://UCSSettings/showSetting";
    private static final String SHOW_ABOUT = "ucs://UCSSettings/showAbout";
    private static final String SHOW_COLLECTION = "ucs://UCSCollection/showCollection";
    private static final String RECOMMEND_TO_FRIEND = "ucs://UCSShare/recommendToFriend";
    private static final String OPEN_QUAN_ZI = "ucs://UCSWorkCircle/showQuanZi";
    //vCard开头（标示二维码是v-card格式）
    private static final String V_CARD = "BEGIN:VCARD";
    //MECard开头（标示二维码是MECard格式）
    private static final String ME_CARD = "MECARD:";

    /**
     * Completes asynchronously through the receiver. A failed response is only handled for the
     * overdue and not-exist codes. Any other failure code does nothing, and an exception is only
     * printed.
     */
    public static void doAction(Context context, String protocol) {
        UCSAccount.getQRCodeInfo(null, protocol, new IResultReceiver<CetQRCodeInfoResponse>() {
            @Override
            public void complete(CetQRCodeInfoResponse cetQRCodeInfoResponse) {
                if (cetQRCodeInfoResponse.isSuccess()) {
                    // The QR info sits two levels deep: the response's result wraps another result
                    // holding the UCSQRCodeInfo.
                    UCSQRCodeInfo qrCodeInfo = cetQRCodeInfoResponse.getResult().getResult();
                    if (!SDTextUtil.isEmpty(qrCodeInfo.getProtocol())) {
                        // A user number of 0 skips the contact branch even when the protocol has
                        // the contact prefix. Otherwise the number is compared with the logged-in
                        // uid, so scanning your own code opens your own info screen instead of a
                        // friend detail.
                        if (qrCodeInfo.getUserNumber() != 0 && qrCodeInfo.getProtocol().startsWith
                                (QR_CODE_CONTACT)) {
                            //数字卡号
                            if (qrCodeInfo.getUserNumber() == UCSChat.getUid()) {
                                //查看自己的个人资料
                                UserInfoActivity.startThisActivity(context);
                            } else {
                                FriendInfoDetailActivity.startThisActivity(context,
                                            qrCodeInfo.getUserNumber(), false);
                            }
                        } else if (qrCodeInfo.getProtocol().startsWith(QR_CODE_OPEN_URL)) {
                            // The URL opened is the code field of the server result, not the
                            // scanned string; an empty code ends in the url_empty toast inside
                            // startBrowserActivity.
                            startBrowserActivity(context, qrCodeInfo.getCode());
                        } else {
                            // Both fallbacks pass the original input string, not the server's
                            // protocol, to local routing.
                            executeProtocol(context, protocol);
                        }
                    } else {
                        executeProtocol(context, protocol);
                    }
                } else if (cetQRCodeInfoResponse.getCode() == UICCode.UIC_CODE_QR_CODE_OVERDUE) {
                    // An expired code opens the result screen with the flag set to true, whereas
                    // executeProtocol's final fallback passes false.
                    ScanQRCodeResultActivity.startThisActivity(context, protocol, true);
                } else if (cetQRCodeInfoResponse.getCode() == UICCode.UIC_CODE_QR_CODE_NOT_EXIST) {
                    executeProtocol(context, protocol);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Same routing as the other overload except there is no overdue branch, so an expired code
     * opens nothing here. The callback fires once per request on every outcome.
     */
    public static void doAction(Context context, String protocol, final
    ReqCallback<Boolean> reqCallback) {
        UCSAccount.getQRCodeInfo(null, protocol, new IResultReceiver<CetQRCodeInfoResponse>() {
            @Override
            public void complete(CetQRCodeInfoResponse cetQRCodeInfoResponse) {
                if (cetQRCodeInfoResponse.isSuccess()) {
                    UCSQRCodeInfo qrCodeInfo = cetQRCodeInfoResponse.getResult().getResult();
                    if (!SDTextUtil.isEmpty(qrCodeInfo.getProtocol())) {
                        if (qrCodeInfo.getUserNumber() != 0 && qrCodeInfo.getProtocol().startsWith
                                (QR_CODE_CONTACT)) {
                            //数字卡号
                            if (qrCodeInfo.getUserNumber() == UCSChat.getUid()) {
                                //查看自己的个人资料
                                UserInfoActivity.startThisActivity(context);
                            } else {
                                FriendInfoDetailActivity.startThisActivity(context,
                                        qrCodeInfo.getUserNumber(), false);
                            }
                        } else if (qrCodeInfo.getProtocol().startsWith(QR_CODE_OPEN_URL)) {
                            startBrowserActivity(context, qrCodeInfo.getCode());
                        } else {
                            executeProtocol(context, protocol);
                        }
                    } else {
                        executeProtocol(context, protocol);
                    }
                } else if (cetQRCodeInfoResponse.getCode() == UICCode.UIC_CODE_QR_CODE_NOT_EXIST) {
                    executeProtocol(context, protocol);
                }
                // Reached after every branch, including unhandled failure codes, so the values 200
                // and true do not reflect whether a screen was opened.
                reqCallback.onCallback(200, "", true);
            }

            @Override
            public void onException(Throwable throwable) {
                // The exception path reports the same 200 and true as the completion path.
                reqCallback.onCallback(200, "", true);
                throwable.printStackTrace();
            }
        });
    }

    public static void executeProtocol(Context context, String protocol) {
        // A recognised feature that is switched off shows the config_error toast and opens
        // nothing.
        if (!isOpenFunction(protocol)) {
            SDToastUtils.showLongToast(context.getString(R.string.config_error));
            return;
        }
        if (protocol.startsWith(SHOW_TELE_CONFERENCE)) {
            context.startActivity(new Intent(context, NewConferenceMainActivity.class)
                    .putExtra("MODE", NewConferenceMainActivity.FROMNORMAL));
        } else if (protocol.startsWith(SHOW_TELEPHONE)) {
            context.startActivity(new Intent(context, DialActivity.class));
        } else if (protocol.startsWith(SHOW_MY_FILES)) {
            MyFileActivity.startThisActivity(context, MyFileActivity.MY_FILE);
        } else if (protocol.startsWith(SHOW_SETTINGS)) {
            SettingsActivity.startThisActivity(context);
        } else if (protocol.startsWith(SHOW_ABOUT)) {
            AboutActivity.startThisActivity(context);
        } else if (protocol.startsWith(SHOW_COLLECTION)) {
            CollectionListActivity.startThisActivity(context);
        } else if (protocol.startsWith(RECOMMEND_TO_FRIEND)) {
            RecommendDialog.showInstance(context, "");
        } else if (protocol.startsWith(OPEN_QUAN_ZI)) {
            openAssociates(context);
        } else if (protocol.startsWith(TO_UCS_DCLOUD_APP)) {
            startDCloudActivity(context, protocol);
        } else if (protocol.startsWith(TO_UCS_APP_WEB_VIEW)) {
            startBrowserActivity(context, protocol.replace(TO_UCS_APP_WEB_VIEW, ""));
        } else if (protocol.startsWith(TO_THIRD_WEB_VIEW)) {
            // The whole string, scheme included, is passed through unchanged.
            startBrowserActivity(context, protocol);
        } else if (protocol.contains(V_CARD)) {
            //分析二维码vCard格式内容
            VCardParseHelper.parseVCard(context, protocol);
        } else if (protocol.contains(ME_CARD)) {
            //分析二维码meCard格式内容
            VCardParseHelper.parseMeCard(context, protocol);
        } else {
            // Unrecognised text is shown as-is on the result screen, with the flag set to false.
            ScanQRCodeResultActivity.startThisActivity(context, protocol, false);
        }
    }

    //打开同事圈
    private static void openAssociates(Context context) {
        // Storage permission is required before anything else. Without it the permission dialog is
        // shown and the call ends, so the user has to trigger the action again after granting.
        if (!PermissionUtil.selfPermissionGranted(context, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.showCommonPermissionDialog(context, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
            return;
        }
        if (!checkOpenAssociates()) return;
        // The current time is stored as the last-seen time before the unread count is read and
        // handed to the home screen.
        UCSChat.getUCSChatSharePrefManager().setCurrentUserSnsMessageLastTime
                (UCSChatApplication.getContext(), System.currentTimeMillis());
        int unReadCount = UCSSnsManager.getInstance(UCSChatApplication.getInstance
                ()).getUnReadCount();
        // Started with the application-wide mContext rather than the context passed in.
        ActivityHome.startThisActivity(UCSChatApplication.mContext, unReadCount);
    }

    //检测是否可以打开同事圈
    private static boolean checkOpenAssociates() {
        // Two preconditions, checked in order: a non-empty associates service URL, then a
        // non-empty user enter id list. Each failure shows its own toast and returns false.
        if (SDTextUtil.isEmpty(UCSConfig.getConfigSharedPreferencesManager()
                .getAssociatesServiceUrl(UCSChatApplication.mContext))) {
            SDToastUtils.showLongToast(R.string.loading_wait_please);
            return false;
        } else if (SDTextUtil.isEmptyList(UCSChat.getCurrentUserEnterListCache()
                .getUserEnterIdList())) {
            SDToastUtils.showLongToast(UCSChatApplication.getContext()
                    .getString(R.string.please_join_create_enter));
            return false;
        }
        return true;
    }

    /**
     * 跳转BrowserActivity
     *
     * @param url 需要访问的URL
     */
    private static void startBrowserActivity(Context context, String url) {
        // An empty URL never reaches BrowserActivity; the user sees the url_empty toast instead.
        if (UCSTextUtils.isEmpty(url)) {
            SDToastUtils.showLongToast(context.getString(R.string.url_empty));
            return;
        }
        BrowserActivity.startThisActivity(context, url, null);
    }

    /**
     * Only the circle, teleconference and collection prefixes are gated, each by its
     * CustomVersionUtil switch. Every other protocol returns true.
     */
    private static boolean isOpenFunction(String protocol) {
        //是否显示同事圈
        if ((protocol.startsWith(OPEN_QUAN_ZI) && !CustomVersionUtil.isOpenSNS())
                //是否显示音视频会议
                || (protocol.startsWith(SHOW_TELE_CONFERENCE) && !CustomVersionUtil.isShowTeleconference())
                //判断是否显示收藏
                || (protocol.startsWith(SHOW_COLLECTION) && !CustomVersionUtil.isOpenCollection())) {
            return false;
        }
        return true;
    }

    private static void startDCloudActivity(Context context, String protocol) {
        // An empty protocol returns silently, with no toast.
        if (SDTextUtil.isEmpty(protocol)) {
            return;
        }
        //appId=HBuilder&version=1.0&www
        String url = protocol.replace(TO_UCS_DCLOUD_APP, "");
        // appId and version are read from the map built from the stripped string and then removed.
        // Only the remaining entries are passed on as extra parameters; a missing key yields null.
        Map<String, String> map = UCSURLUtils.analysisURLRequest(url);
        String appId = map.get("appId");
        String appVersion = map.get("version");

        map.remove("appId");
        map.remove("version");

        // The URL handed on is what truncateUrlParam returns for the stripped string, not the
        // string itself.
        url = UCSURLUtils.truncateUrlParam(url);
        // A fresh HashMap copy of the remaining parameters is passed.
        PlusDownLoadActivity.startThisActivity(context, "", appId, "", new HashMap<>(map), url, appVersion, "");
    }
}
