package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 对应 imsdk ImageMessage 的数据，枚举以 int 表示
 */
public class UCSImageMessage {

    private String imageUri;
    private int imageWidth;
    private int imageHeight;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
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
}
