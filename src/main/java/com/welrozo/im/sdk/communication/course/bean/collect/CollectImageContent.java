/*
 * Adds a RichImageBean to BaseCollectContent; the setter keeps the reference, so later changes to
 * that bean show through.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectImageContent extends BaseCollectContent {
    private RichImageBean image;

    public RichImageBean getImage() {
        return image;
    }

    public void setImage(RichImageBean image) {
        this.image = image;
    }
}
