/*
 * Adds an ordered list of RichTextBean segments to BaseCollectContent; the list reference is kept
 * as given and may be null.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

import java.util.List;

public class CollectRichTextContent extends BaseCollectContent {
    private List<RichTextBean> richText;

    public List<RichTextBean> getRichText() {
        return richText;
    }

    public void setRichText(List<RichTextBean> richText) {
        this.richText = richText;
    }
}
