/*
 * Extends BaseCollectContent with a single BusinessCardBean reference, which the accessors store
 * and return unchanged, null included.
 */
package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectBusinessCardContent extends BaseCollectContent {
    private BusinessCardBean card;

    public BusinessCardBean getCard() {
        return card;
    }

    public void setCard(BusinessCardBean card) {
        this.card = card;
    }
}
