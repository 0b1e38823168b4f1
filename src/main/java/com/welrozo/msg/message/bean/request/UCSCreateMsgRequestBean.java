/*
 * Carries the fields for creating, sending, resending or forwarding a message, on top of
 * UCSBaseMsgRequestBean. Most members are plain getters and setters. setContent is the exception:
 * it checks the runtime class of the content to set messageType. For media and file content it
 * also records the local source path in originalFilePath and an upload address in uploadServerUrl.
 * The upload addresses are read when setContent runs, from the configuration manager of the module
 * reached through the UCSClient singleton and its MessageService, so setContent with media or file
 * content reaches into that service.
 */
package com.welrozo.msg.message.bean.request;

import android.text.TextUtils;

import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageContent;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.MessageService;

public class UCSCreateMsgRequestBean extends UCSBaseMsgRequestBean {
    private String extendData;

    private UCSMessageContent content;
    private String contentText;
    private String pushText;
    private int    imageWidth;
    private int    imageHeight;
    private int    device;
    private int         type;
    /**
     * Derived by setContent from the content's class; setMessageType can overwrite it, but any
     * later setContent call with non-null content replaces it again.
     */
    private int messageType;
    private String buffer;
    private String     filePath;
    private boolean isOriginal;
    private String uploadServerUrl;
    private long uid;
    //用来保存最初的文件路径
    private String originalFilePath;
    private String targetFilePath;

    private boolean needToReport;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public UCSMessageContent getContent() {
        return content;
    }

    public void setContent(UCSMessageContent content) {
        // Null content is ignored, so the earlier content, messageType, originalFilePath and
        // uploadServerUrl all stay as they were.
        if (content == null) {
            return;
        }
        // The instanceof checks run in this order and the first match wins; a content class not
        // listed falls through to MSG_TYPE_UNKNOWN. No branch clears originalFilePath or
        // uploadServerUrl, so values from an earlier call remain when the new content sets
        // neither, as with location, recall, link or biz content.
        if (content instanceof UCSMessageRichText) {
            messageType = UCSMessageType.MSG_TYPE_RICH_TEXT;
            UCSMessageRichText richText = (UCSMessageRichText) content;
            // Only image rich text gets a file path. The path comes from the image of the first
            // rich item, so such content must hold at least one item with its image set, and it is
            // paired with the audio-visual/image upload address.
            if (richText.getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                setOriginalFilePath(richText.getRichMessages().get(0).getImage().getImageUri());
                setUploadServerUrl(getAudioVisualFileAndImageUrl());
            }
        } else if (content instanceof UCSMessageLocation) {
            messageType = UCSMessageType.MSG_TYPE_LOCATION;
        } else if (content instanceof UCSMessageAudioOffline) {
            messageType = UCSMessageType.MSG_TYPE_AUDIO_OFFLINE;
            UCSMessageAudioOffline audioOffline = (UCSMessageAudioOffline) content;
            setOriginalFilePath(audioOffline.getAudioUri());
            setUploadServerUrl(getAudioVisualFileAndImageUrl());
        } else if (content instanceof UCSMessageVideoOffline) {
            messageType = UCSMessageType.MSG_TYPE_VIDEO_OFFLINE;
            UCSMessageVideoOffline videoOffline = (UCSMessageVideoOffline) content;
            setUploadServerUrl(getAudioVisualFileAndImageUrl());
            // When no thumbnail path is given but a video path is, the thumbnail path is built by
            // replacing everything from the last dot onward with .jpg, e.g. /sdcard/v/clip.mp4
            // becomes /sdcard/v/clip.jpg; this changes the content object the caller passed in.
            if (TextUtils.isEmpty(videoOffline.getImageUri())) {
                if (!TextUtils.isEmpty(videoOffline.getVideoUri())) {
                    videoOffline.setImageUri(videoOffline.getVideoUri().substring(0, videoOffline.getVideoUri().lastIndexOf("."))+ ".jpg");
                }
            }
            setOriginalFilePath(videoOffline.getVideoUri());
        } else if (content instanceof UCSMessageOfflineFile) {
            messageType = UCSMessageType.MSG_TYPE_OFFLINE_FILE;
            UCSMessageOfflineFile offlineFile = (UCSMessageOfflineFile) content;
            // Offline files get their own upload address, separate from the one used for audio,
            // video and rich-text images.
            setUploadServerUrl(getOfflineFileUploadUrl());
            setOriginalFilePath(offlineFile.getFileUri());
        } else if (content instanceof UCSMessageRecall) {
            messageType = UCSMessageType.MSG_TYPE_RECALL;
        } else if (content instanceof UCSMessageLink) {
            messageType = UCSMessageType.MSG_TYPE_LINK;
        } else if(content instanceof UCSMessageBiz){
            messageType=UCSMessageType.MSG_TYPE_BIZ;
        }else {
            messageType = UCSMessageType.MSG_TYPE_UNKNOWN;
        }
        this.content = content;
    }

    private String getOfflineFileUploadUrl(){
        // Resolves MessageService through the UCSClient singleton twice, once for the config
        // manager and once for the Application it is queried with; the value is fetched on each
        // call and not cached in the bean.
        return UCSClient.getInstance().getService(MessageService.class).getModule().getConfigSharedPreferencesManager()
                .getOfflineFileUploadUrl(UCSClient.getInstance().getService(MessageService.class).getModule().getApplication());
    }

    private String getAudioVisualFileAndImageUrl() {
        // Same lookup as getOfflineFileUploadUrl but reads the audio-visual file and image
        // address, which rich-text image, audio and video content all share.
        return UCSClient.getInstance().getService(MessageService.class).getModule().getConfigSharedPreferencesManager()
                .getAudioVisualFileAndImageUrl(UCSClient.getInstance().getService(MessageService.class).getModule().getApplication());
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getPushText() {
        return pushText;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getUploadServerUrl() {
        return uploadServerUrl;
    }

    public void setUploadServerUrl(String uploadServerUrl) {
        this.uploadServerUrl = uploadServerUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public void setTargetFilePath(String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public boolean isNeedToReport() {
        return needToReport;
    }

    public void setNeedToReport(boolean needToReport) {
        this.needToReport = needToReport;
    }
}
