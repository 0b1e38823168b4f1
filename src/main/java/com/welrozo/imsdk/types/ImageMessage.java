package com.welrozo.imsdk.types;

/**
 * 图片消息：图片 uri 和宽高。
 */
public final class ImageMessage {
    private String imageUri = "";
    private int imageWidth = 0;
    private int imageHeight = 0;

    public String getImageUri() {
        return imageUri;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
