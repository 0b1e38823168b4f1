/*
 * Wraps one UCSMessageItem with an int view type so a BaseRecyclerViewAdapterHelper multi-item
 * adapter can pick a layout for each row.
 */
package com.welrozo.im.module.biz.notify.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

public class BizMessageItem implements MultiItemEntity {
    private UCSMessageItem ucsMessageItem;
    private int itemType;

    public BizMessageItem(UCSMessageItem itemBean, int type) {
        ucsMessageItem = itemBean;
        itemType = type;
    }

    public UCSMessageItem getUcsMessageItem() {
        return ucsMessageItem;
    }

    public void setUcsMessageItem(UCSMessageItem ucsMessageItem) {
        this.ucsMessageItem = ucsMessageItem;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The adapter reads this value to choose the row layout, so it should match one of the types
     * registered with that adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
