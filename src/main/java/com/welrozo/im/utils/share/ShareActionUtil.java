/*
 * Builds and opens the share board for a browser page and routes each button press to its action:
 * copy link, forward to a contact, post to the in-app circle, send to WeChat friends or moments,
 * SMS, open in a browser, system share chooser, reload the page, or the collection callbacks.
 * Before any action the link goes through CRequest.URLRequest, dropping the token parameter and
 * empty-valued ones, and some presses are reported as share events. The WeChat buttons check that
 * the app is installed and supports the API before a web-page message is built with the launcher
 * icon as thumbnail.
 */
package com.welrozo.im.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.ClipboardManager;

import cn.brameto.activity.R;

import com.example.networm.patternContent.LinkMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.quareto.sociax.t4.android.weibo.ActivityCreateBase;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.bean.request.ShareRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.voip.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareActionUtil {

    /**
     * Form for pages that can't be collected: no collection buttons are shown and no callback is
     * needed.
     */
    public static void showShareAction(Activity activity, BrowserFragment mBrowserFragment, ShareRequest request) {
        showShareAction(activity, mBrowserFragment, request, false, false, null);
    }

    /**
     * 分享
     *
     * @param activity
     * @param mBrowserFragment
     * @param request
     */
    public static void showShareAction(Activity activity, BrowserFragment mBrowserFragment, ShareRequest request,
                                       boolean isCollectable, boolean isCollected, final OnShareActionClick collectCallBack) {
        // The first string given to addButton is what the callback below compares with
        // snsPlatform.mShowWord, so a new button needs a matching case there; the contact button
        // is always present.
        ShareAction action = new ShareAction(activity)
                .addButton("simba_sharebutton_contact", "simba_sharebutton_contact", "share_contact", "simba_sharebutton_contact");
        if (CustomVersionUtil.isOpenSNS()) {
            action.addButton("simba_sharebutton_circle", "simba_sharebutton_circle", "me_circle", "simba_sharebutton_circle");
        }
        if(CustomVersionUtil.isNeedWeChatRecommend()){//微信
            action.addButton("simba_sharebutton_weixifriend", "simba_sharebutton_weixifriend", "share_weixin", "simba_sharebutton_weixifriend");
            action.addButton("simba_sharebutton_weixicicre", "simba_sharebutton_weixicicre", "share_circle", "simba_sharebutton_weixicicre");
        }

        // Collection buttons appear only when the build enables collection and the caller marks
        // the page collectable; a collected page gets cancel and edit-tags buttons, otherwise a
        // single collect button.
        if(CustomVersionUtil.isOpenCollection() && isCollectable){
            if(isCollected){//已被收藏
                action.addButton("cancel_collect", "cancel_collect", "share_cancelcollection", "cancel_collect");
                action.addButton("edit_tags", "edit_tags", "share_editlabel", "edit_tags");
            }else{
                action.addButton("collection", "collection", "share_collection", "collection");
            }
        }

        action.addButton("simba_sharebutton_browser", "simba_sharebutton_browser", "share_browser", "simba_sharebutton_browser");       // 使用浏览器打开
        // The SMS button is shown only when the is_show_share_sms boolean resource is true.
        if (UCSChatApplication.mContext.getResources().getBoolean(R.bool.is_show_share_sms)) {
            action.addButton("simba_sharebutton_sms", "simba_sharebutton_sms", "share_message", "simba_sharebutton_sms");             // 短信
        }
        action.addButton("simba_sharebutton_copyurl", "simba_sharebutton_copyurl", "share_copylink", "simba_sharebutton_copyurl");                //复制链接
        action.addButton("simba_sharebutton_refresh", "simba_sharebutton_refresh", "share_refresh", "simba_sharebutton_refresh");                  // 刷新
        action.addButton("simba_sharebutton_more", "simba_sharebutton_more", "share_more", "simba_sharebutton_more");                   // 更多

        action.withText("分享到").setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                try {
                    // The link is filtered on every press, before the switch, so each action gets
                    // the stripped URL, e.g. a link with token=abc in its query is copied or sent
                    // without it.
                    String url = filterUrl(request.getLinkUrl());
                    String title = request.getTitle();
                    Intent it = new Intent();
                    StringBuilder msg = new StringBuilder();
                    // Reporting runs before the action on every press; shareEventReport returns
                    // early for keys it does not list.
                    shareEventReport(snsPlatform.mShowWord, url);
                    String tag = snsPlatform.mShowWord;
                    switch (tag) {
                        case "simba_sharebutton_copyurl":// 复制到剪切板
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                            cmb.setText(url);
                            ToastUtils.display(activity, "复制成功");
                            break;
                        case "simba_sharebutton_contact"://分享给联系人
                            shareLinkMsg(activity, url);
                            break;
                        case "simba_sharebutton_circle"://分享到朋友圈
                            LinkMessage linkMessage = new LinkMessage();
                            linkMessage.title = title;
                            linkMessage.url = url;
                            linkMessage.imgsrc = request.getImageUrl();
                            linkMessage.description = request.getText();
                            toSimbaCircle(activity, linkMessage);
                            break;
                        case "simba_sharebutton_weixifriend"://分享到微信朋友
                            toWeiXiFriend(activity, title, request.getText(), url);
                            break;
                        case "simba_sharebutton_weixicicre"://分享到微信朋友圈
                            toWeiXinCircle(activity, title, request.getText(), url);
                            break;
                        case "simba_sharebutton_sms":// 短信
                            // SMS body is the title, a newline and the filtered URL.
                            String sms = msg.append(title).append("\n").append(url).toString();
                            CommonUtil.sendSMS(activity, sms, "");
                            break;
                        case "simba_sharebutton_refresh"://刷新
                            mBrowserFragment.reload();
                            break;
                        case "simba_sharebutton_more"://更多
                            it.setAction(Intent.ACTION_SEND);
                            it.putExtra(Intent.EXTRA_TEXT, url);
                            it.setType("text/plain");
                            // The chooser lets any app that accepts plain text receive the URL.
                            activity.startActivity(Intent.createChooser(it, "分享到"));
                            break;
                        case "simba_sharebutton_browser"://浏览器打开
                            // If no app can handle the view intent, startActivity throws and the
                            // catch below only prints the trace.
                            it.setAction(Intent.ACTION_VIEW);
                            it.setData(Uri.parse(url));
                            activity.startActivity(it);
                            break;
                        case "collection"://收藏
                            // The collection cases do nothing when no callback was passed.
                            if(collectCallBack != null)
                                collectCallBack.collectClick();
                            break;
                        case "cancel_collect"://取消收藏
                            if(collectCallBack != null)
                                collectCallBack.unCollectClick();
                            break;
                        case "edit_tags"://修改标签
                            if(collectCallBack != null)
                                collectCallBack.editTagClick();
                            break;
                    }
                } catch (Exception e) {
                    // Any failure in an action is printed and swallowed; the user sees no message.
                    e.printStackTrace();
                }
            }
        });
        // Board title and background colour are set here; the title repeats the text passed to
        // withText.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享到");
        config.setShareboardBackgroundColor(activity.getResources().getColor(R.color.activity_background));
        action.open(config);
    }

    /**
     * 分享埋点上报
     *
     * @param showWord
     * @param url
     */
    private static void shareEventReport(String showWord, String url) {
        // Only collect, browser, SMS, copy-link and more presses are reported, each with its own
        // event type code; WeChat sends report from toWX and shareWebToWXgroup instead, and other
        // keys return without reporting.
        String sid = UCSChatApplication.mContext.getString(R.string.custom_client_sid);
        int uid = (int) UCSChat.getUid();
        int articleEventType;
        switch (showWord) {
            case "collection":
                articleEventType = 2;
                break;
            case "simba_sharebutton_browser":
                articleEventType = 6;
                break;
            case "simba_sharebutton_sms":
                articleEventType = 7;
                break;
            case "simba_sharebutton_copyurl":
                articleEventType = 8;
                break;
            case "simba_sharebutton_more":
                articleEventType = 9;
                break;
            default:
                return;
        }
        UCSChat.gatherShareEvent(null, sid, url, articleEventType, 1, uid, null);
    }

    /**
     * Falls back to the unfiltered link if CRequest throws, e.g. for a null link, which then
     * reaches the actions as null.
     */
    private static String filterUrl(String linkUrl) {
        try {
            return CRequest.URLRequest(linkUrl);
        } catch (Exception e) {
            return linkUrl;
        }
    }

    /**
     * Appends the current time in milliseconds to the type, e.g. "webpage" at 1234 ms gives
     * "webpage1234" and a null type gives "1234"; two calls in the same millisecond yield the same
     * id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Checks WeChat through the application context, showing a toast and returning false when it
     * is missing or its API is unsupported.
     */
    private static boolean isWeiXinInstall(final Activity activity) {
        final IWXAPI api = WXAPIFactory.createWXAPI(UCSChatApplication.mContext, CustomVersionUtil.getWxKey());
        if (!api.isWXAppInstalled()) {
            ToastUtils.display(UCSChatApplication.mContext, "您还未安装微信app");
            return false;
        } else if (!api.isWXAppSupportAPI()) {
            ToastUtils.display(UCSChatApplication.mContext, "对不起，当前版本微信不支持");
            return false;
        }
        return true;

    }

    /**
     * Hands the URL to the forward screen started by ChooseToForwardActivity.startThisActivity.
     */
    private static void shareLinkMsg(Activity activity, String url) {
        ChooseToForwardActivity.startThisActivity(activity, url, -1);
    }

    /**
     * 分享到朋友圈
     *
     * @param activity
     * @param title
     * @param text
     * @param url
     */
    private static void toWeiXinCircle(Activity activity, String title, String text, String url) {
        // Creates the API with the configured WeChat key and stops with a toast when WeChat is
        // missing or unsupported, so shareWebToWXgroup is reached only after both checks pass.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, CustomVersionUtil.getWxKey());
        if (!api.isWXAppInstalled()) {
            ToastUtils.display(activity, "您还未安装微信app");
            return;
        } else if (!api.isWXAppSupportAPI()) {
            ToastUtils.display(activity, "对不起，当前版本微信不支持");
            return;
        }
        // Scene 1 sends to WeChat moments, following the convention noted at toWX.
        shareWebToWXgroup(activity, url, title, text, 1);
    }

    /**
     * 分享到微信朋友
     *
     * @param activity
     * @param text
     * @param url
     */
    private static void toWeiXiFriend(Activity activity, String title, String text, String url) {
        // Same install and API checks as toWeiXinCircle, then scene 0 sends the page to a friend
        // chat through toWX.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, CustomVersionUtil.getWxKey());
        if (!api.isWXAppInstalled()) {
            ToastUtils.display(activity, "您还未安装微信app");
            return;
        } else if (!api.isWXAppSupportAPI()) {
            ToastUtils.display(activity, "对不起，当前版本微信不支持");
            return;
        }
        toWX(activity, 0, title, text, url);
    }

    /**
     * 分享到应用内朋友圈
     *
     * @param activity
     * @param linkMessage
     */
    private static void toSimbaCircle(Activity activity, LinkMessage linkMessage) {
        // Passes the link as the "linkMessage" extra with intent type "share_link"; putExtra
        // accepts it only because LinkMessage is serializable or parcelable.
        Intent it = new Intent(activity, ActivityCreateBase.class);
        it.putExtra("linkMessage", linkMessage);
        it.setType("share_link");
        activity.startActivity(it);
    }

    //orientation=0为分享到朋友好友,1为分享到朋友圈
    public static void toWX(final Context context, int orientation, final String titile, final String description,
                            final String linkUrl) {
        // Reports the event (type 4, uid 0) and sends without testing whether WeChat is installed,
        // so callers must check first as toWeiXiFriend does.
        UCSChat.gatherShareEvent(null, UCSChatApplication.mContext.getString(R.string.custom_client_sid), linkUrl, 4,
                1, 0, null);
        IWXAPI api = WXAPIFactory.createWXAPI(context, CustomVersionUtil.getWxKey());
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titile;
        msg.description = description;
        // The thumbnail is the app launcher icon, decoded and converted to bytes on each call.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        byte[] logoByte = CommonUtil.bmpToByteArray(thumb, true);
        msg.thumbData = logoByte;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // The caller's orientation goes straight into the request scene with no range check.
        req.scene = orientation;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享到微信群
     */
    private static void shareWebToWXgroup(final Context context, final String linkUrl, final String titile, final String description,
                                          int index) {
        // Same message construction as toWX, but reported with event type 5 and with the scene
        // taken from index.
        UCSChat.gatherShareEvent(null, UCSChatApplication.mContext.getString(R.string.custom_client_sid), linkUrl, 5,
                1, 0, null);
        IWXAPI api = WXAPIFactory.createWXAPI(context, CustomVersionUtil.getWxKey());
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        context.getResources();
        webpage.webpageUrl = linkUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titile;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        byte[] logoByte = CommonUtil.bmpToByteArray(thumb, true);
        msg.thumbData = logoByte;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // toWeiXinCircle always passes 1 here.
        req.scene = index;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }
    /**
     * Callbacks for the collection buttons; each is called from the share board only when its
     * button is pressed and a callback was given.
     */
    public interface OnShareActionClick{
        void collectClick();
        void unCollectClick();
        void editTagClick();
    }
}
