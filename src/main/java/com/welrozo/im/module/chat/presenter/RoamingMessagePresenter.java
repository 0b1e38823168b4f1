/*
 * Loads server-side message history for the current session in pages of 20. Keyword search has a
 * first-page call and a follow-on call anchored at a message id; both report through
 * showSearchKeyword with the list and a has-more flag. Plain paging goes through the base
 * presenter's shared receiver, and fetching the context around one message refreshes the adapter
 * with type 6. On an exception the view receives a null list, while a server-side failure gives an
 * empty list, so the view must handle both.
 */
package com.welrozo.im.module.chat.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.module.chat.dao.IRoamingMessageView;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.GetRoamingContextResponse;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;

import java.util.ArrayList;

public class RoamingMessagePresenter extends BaseChatPresenter<IRoamingMessageView> {
    public RoamingMessagePresenter(LifecycleOwner mLifecycleOwner, IRoamingMessageView view) {
        super(mLifecycleOwner, view);
    }


    /**
     * 从第一页进行模糊搜索
     *
     * @param key 关键字
     */
    public void searchRoamingMessage(String key) {
        // First page of a keyword search, newest messages first, at most 20 per request.
        UCSMessage.searchNewestRoamingMessage(mLifecycleOwner, mSessionId, mSessionType, key, (byte) 20, new IResultReceiver<MessageRecordResponse>() {
            @Override
            public void complete(MessageRecordResponse response) {
                completeSearch(response);
            }

            @Override
            public void onException(Throwable throwable) {
                mView.showSearchKeyword(null, false);
            }
        });
    }

    /**
     * Shared by both search calls, so a first page and a later page are reported the same way.
     */
    private void completeSearch(MessageRecordResponse response) {
        if (response.isSuccess() && response.getResult() != null && response.getResult().getMessages() != null) {
            mView.showSearchKeyword(response.getResult().getMessages(), response.getResult().getHasMore());
        } else {
            // Without messages the view still gets a non-null empty list, and has-more is true
            // only if a result exists and says so.
            mView.showSearchKeyword(new ArrayList<>(), response.getResult() != null && response.getResult().getHasMore());
        }
    }

    /**
     * @param key   关键字
     * @param msgId 消息ID
     *              模糊搜索
     */
    public void searchRoamingMessage(String key, long msgId) {
        // Continues a search from msgId, normally the id of the last message already shown, with
        // the same page size.
        UCSMessage.searchNewestRoamingMessageNext(mLifecycleOwner, mSessionId, mSessionType, key, msgId, (byte) 20, new IResultReceiver<MessageRecordResponse>() {
            @Override
            public void complete(MessageRecordResponse response) {
                completeSearch(response);
            }

            @Override
            public void onException(Throwable throwable) {
                mView.showSearchKeyword(null, false);
            }
        });
    }

    public void getRoamingMessage(long msgId, boolean isNext, int refreshType) {
        // msgId and isNext choose the page anchor and direction; the refresh type is handed to the
        // base presenter's receiver so the view knows how to merge the page.
        UCSMessage.getRoamingMessage(mLifecycleOwner, mSessionId, mSessionType, msgId, isNext, (byte) 20, false, getMessageRecordIResultReceiver(refreshType));
    }

    /**
     * 根据msgId获取消息的上下文content
     *
     * @param msgId 消息ID
     */
    public void getRoamingContext(String msgId) {
        // Requests up to 20 messages around msgId; a non-empty list is converted to chat messages
        // and replaces the adapter content under refresh type 6 with a success flag.
        UCSMessage.getRoamingContext(mLifecycleOwner, mSessionId, mSessionType, msgId, (byte) 20, false, new IResultReceiver<GetRoamingContextResponse>() {
            @Override
            public void complete(GetRoamingContextResponse response) {
                if (response.isSuccess() && response.getResult() != null && !SDEmptyUtils.isEmpty(response.getResult().getMessages())) {
                    // 加载远程数据成功啦
                    mView.refreshAdapter(6, ucs2ChatMsg(response.getResult().getMessages(), false), true);
                } else {
                    // An empty or failed result still refreshes with type 6, using an empty list
                    // and a false flag.
                    mView.refreshAdapter(6, new ArrayList<>(), false);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                mView.refreshAdapter(6, null, false);
            }
        });
    }
}
