package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

/**
 * Result of viewing the collection tags: the tags in use.
 */
public final class CollectTagsResult extends BaseResult {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
