/*
 * Saves one non-chat item (an image given by path, a downloaded file or a link card) to the user's
 * collection. Each of the three static methods follows the same path. It builds a type-specific
 * content bean and fills its sender fields, wraps it in a UCSCollectDataBean tagged with the same
 * CollectTypeEnum value, serializes that wrapper to JSON with Gson and hands it to
 * UCSCollect.collectMessage with the LifecycleOwner. The asynchronous result is reduced to an int
 * code and a message id and passed to the caller's IAfterCollectListener. A null response or an
 * exception is reported as -1 with an empty id. The class keeps no state between calls.
 */
package com.welrozo.im.module.collection.util;

import android.arch.lifecycle.LifecycleOwner;

import com.example.networm.patternContent.LinkMessage;
import com.google.gson.Gson;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.FileBean;
import com.welrozo.im.sdk.communication.course.bean.collect.LinkBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichImageBean;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;

import java.util.ArrayList;

/**
 * 收藏非聊天模块数据(图片，文件,卡片信息)
 */

public class CollectNotChatMsgUtil {

    /**
     * Receives the outcome of one collect call. result is the response's getCode() value, or -1
     * when the response was null or the call threw. msgId is the response's getResult() value, or
     * an empty string in those failure cases. It is invoked from the complete or onException
     * callback of the IResultReceiver.
     */
    public interface IAfterCollectListener{
        void doAfterCollect(int result, String msgId);
    }

    /**
     * 收藏相册中图片
     * @param path
     * @param sessionId
     * @param sessionName
     * @param sessionPortrait
     */
    public static void collectImageFromUri(LifecycleOwner owner, String path,int sessionId,String sessionName,String sessionPortrait,IAfterCollectListener iAfterCollectListener) {
        // The image is referenced only by its path, set as the image URI; no width or height is
        // put on the RichImageBean.
        CollectImageContent content = new CollectImageContent();
        content.setMessageType(CollectTypeEnum.COLLECT_TYPE_IMAGE);
        RichImageBean richImageBean = new RichImageBean();
        richImageBean.setImageUri(path);
        content.setImage(richImageBean);
        // The session passed in doubles as the sender. Its id, name and portrait fill both the
        // content's from-fields and, below, the wrapper's session fields.
        content.setFromId(sessionId);
        content.setFromName(sessionName);
        content.setFromAvatar(sessionPortrait);

        UCSCollectDataBean data = new UCSCollectDataBean();
        // The wrapper's content type repeats the content's message type, so both levels of the
        // JSON carry COLLECT_TYPE_IMAGE.
        data.setContentType(CollectTypeEnum.COLLECT_TYPE_IMAGE);
        data.setContent(content);
        data.setSessionAvatar(sessionPortrait);
        data.setSessionId(sessionId);
        data.setSessionName(sessionName);

        Gson gson = new Gson();
        // The wrapper is serialized here, and this JSON string, not the bean, is what
        // collectMessage receives.
        String collectData = gson.toJson(data);
        // A fresh empty list is created for each call, and nothing in this method reads it
        // afterwards.
        ArrayList<String> successMessageIds = new ArrayList<>();
        UCSCollect.collectMessage(owner,collectData,successMessageIds,1,sessionName, new IResultReceiver<CollectMessageResponse>() {
            @Override
            public void complete(CollectMessageResponse collectMessageResponse) {
                // A null response is handled like an exception: the listener gets -1 and an empty
                // id.
                if (collectMessageResponse != null) {
                    int collectStatus = collectMessageResponse.getCode();
                    String msgId = collectMessageResponse.getResult();
                    iAfterCollectListener.doAfterCollect(collectStatus, msgId);
                } else {
                    iAfterCollectListener.doAfterCollect(-1, "");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                iAfterCollectListener.doAfterCollect(-1, "");
            }
        });
    }

    /**
     * 收藏文件
     * @param downFileIntent
     */
    public static void collectFile(LifecycleOwner owner, DownFileIntent downFileIntent, IAfterCollectListener iAfterCollectListener) {
        CollectFileContent content = new CollectFileContent();
        // COLLECT_TYPE_FILE is rendered as a file by onParseOtherMsgText. It must match the
        // setContentType below.
        content.setMessageType(CollectTypeEnum.COLLECT_TYPE_FILE);
        FileBean fileBean = new FileBean();
        // The file id comes from the download intent's message id. The sender's id, name and
        // avatar fill both the content's from-fields and the wrapper's session fields below.
        fileBean.setFileId(downFileIntent.getMsgId());
        fileBean.setFileName(downFileIntent.getFileName());
        fileBean.setFileSize(downFileIntent.getFileSize());
        fileBean.setFileUri(downFileIntent.getFileURL());
        content.setFile(fileBean);
        content.setFromId(downFileIntent.getSenderId());
        content.setFromName(downFileIntent.getSenderName());
        content.setFromAvatar(downFileIntent.getSenderAvatar());
        // Unlike the image and link paths, the file path also records the original send time on
        // the content.
        content.setMessageTime(downFileIntent.getSendTime());

        UCSCollectDataBean data = new UCSCollectDataBean();
        data.setSessionName(downFileIntent.getSenderName());
        data.setSessionId(downFileIntent.getSenderId());
        data.setSessionAvatar(downFileIntent.getSenderAvatar());
        data.setContentType(CollectTypeEnum.COLLECT_TYPE_FILE);
        data.setContent(content);

        Gson gson = new Gson();
        String collectData = gson.toJson(data);
        ArrayList<String> successMessageIds = new ArrayList<>();
        // The sender name is passed here, in the position where the image path passes the session
        // name.
        UCSCollect.collectMessage(owner,collectData,successMessageIds,1,downFileIntent.getSenderName(), new IResultReceiver<CollectMessageResponse>() {
            @Override
            public void complete(CollectMessageResponse collectMessageResponse) {
                if (collectMessageResponse != null) {
                    int collectStatus = collectMessageResponse.getCode();
                    String msgId = collectMessageResponse.getResult();
                    iAfterCollectListener.doAfterCollect(collectStatus, msgId);
                } else {
                    iAfterCollectListener.doAfterCollect(-1, "");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                iAfterCollectListener.doAfterCollect(-1, "");
            }
        });

    }

    /**
     * 收藏卡片
     * @param linkMessage
     */
    public static void collectLink(LifecycleOwner owner, LinkMessage linkMessage,int fromId,String fromName,String fromAvatar, IAfterCollectListener iAfterCollectListener) {
        CollectLinkContent content = new CollectLinkContent();
        // COLLECT_TYPE_LINK is rendered as a link card by onParseOtherMsgText. It must match the
        // setContentType below.
        content.setMessageType(CollectTypeEnum.COLLECT_TYPE_LINK);

        LinkBean linkBean = new LinkBean();
        // Each LinkMessage field maps one to one: imgsrc to the image URL, url to the link URL,
        // description to the text and title to the title.
        linkBean.setImageUrl(linkMessage.imgsrc);
        linkBean.setLinkUrl(linkMessage.url);
        linkBean.setText(linkMessage.description);
        linkBean.setTitle(linkMessage.title);
        content.setLink(linkBean);
        // The caller supplies the sender separately from the LinkMessage. Those three values fill
        // both the content's from-fields and the wrapper's session fields.
        content.setFromId(fromId);
        content.setFromName(fromName);
        content.setFromAvatar(fromAvatar);

        UCSCollectDataBean data = new UCSCollectDataBean();
        data.setSessionName(fromName);
        data.setSessionId(fromId);
        data.setSessionAvatar(fromAvatar);
        data.setContentType(CollectTypeEnum.COLLECT_TYPE_LINK);
        data.setContent(content);

        Gson gson = new Gson();
        String collectData = gson.toJson(data);
        ArrayList<String> successMessageIds = new ArrayList<>();
        UCSCollect.collectMessage(owner,collectData,successMessageIds,1, fromName, new IResultReceiver<CollectMessageResponse>() {
            @Override
            public void complete(CollectMessageResponse collectMessageResponse) {
                if (collectMessageResponse != null) {
                    int collectStatus = collectMessageResponse.getCode();
                    String msgId = collectMessageResponse.getResult();
                    iAfterCollectListener.doAfterCollect(collectStatus, msgId);
                } else {
                    iAfterCollectListener.doAfterCollect(-1, "");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                iAfterCollectListener.doAfterCollect(-1, "");
            }
        });
    }
}
