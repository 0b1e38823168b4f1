/*
 * Opens the app's share panel for a link that the page describes as JSON, which Gson parses into a
 * ShareRequest. Link types "1" and "2" get the panel variant with a collect action. Choosing
 * collect builds a LinkMessage from the request's url, title, text and image, saves it for the
 * current user, and then shows the user the result code. Any other link type opens the plain
 * panel. In both cases the page is told of success as soon as the panel is shown.
 */
package com.welrozo.im.module.browser.handler;

import com.example.networm.patternContent.LinkMessage;
import com.google.gson.Gson;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.bean.request.ShareRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.collection.util.CollectNotChatMsgUtil;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.utils.share.ShareActionUtil;

/**
 * 分享
 */
public class ShareHandler extends BaseBridgeHandler<ShareRequest, Void> {
    private static final String TAG = "share";
    /**
     * 全部分享类型
     */
    private static final String ALL_SHARE_TYPE = "1";
    /**
     * 内分享类型
     */
    private static final String INNER_SHARE_TYPE = "2";

    public ShareHandler(BrowserFragment fragment, boolean isReplaceOldBridge) {
        super(fragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected ShareRequest getRequestObject(String data) {
        return new Gson().fromJson(data, ShareRequest.class);
    }

    @Override
    protected void doHandler(final ShareRequest request) {
        // A null request, such as Gson returns for empty data, ends with fail code -201 before
        // anything is shown.
        if (request == null) {
            doFailCallBackFunction(-201);
            return;
        }
        if (ALL_SHARE_TYPE.equals(request.getLinkType()) || INNER_SHARE_TYPE.equals(request.getLinkType())) {
            ShareActionUtil.showShareAction(getBrowserFragment().getActivity(), getBrowserFragment(), request, true
                    , false, new ShareActionUtil.OnShareActionClick() {
                        @Override
                        public void collectClick() {
                            LinkMessage linkMessage = new LinkMessage();
                            linkMessage.url = request.getLinkUrl();
                            linkMessage.title = request.getTitle();
                            linkMessage.description = request.getText();
                            linkMessage.imgsrc = request.getImageUrl();
                            // The user id is narrowed to int before it is passed; the nickname and
                            // avatar come from the logged-in user's entity.
                            CollectNotChatMsgUtil.collectLink(getBrowserFragment().getActivity()
                                    , linkMessage, (int) UCSChat.getUid()
                                    , UCSChat.getUserInfoEntity().getNickName()
                                    , UCSChat.getUserInfoEntity().getAvatar()
                                    , new CollectNotChatMsgUtil.IAfterCollectListener() {
                                        @Override
                                        public void doAfterCollect(int resultCode, String resultMsg) {
                                            CollectStatueUtil.showCollectResult(getBrowserFragment().getActivity(), resultCode);
                                        }
                                    });
                        }

                        @Override
                        public void unCollectClick() {

                        }

                        @Override
                        public void editTagClick() {

                        }
                    });
        } else {
            ShareActionUtil.showShareAction(getBrowserFragment().getActivity(), getBrowserFragment(), request);

        }
        // Runs right after the panel opens, so the page gets success even if the user then cancels
        // or collecting later fails.
        doSuccessCallBackFunction();
    }
}
