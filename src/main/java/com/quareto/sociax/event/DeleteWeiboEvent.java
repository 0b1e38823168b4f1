package com.quareto.sociax.event;

import com.quareto.sociax.t4.model.ModelWeibo;

/**
 * A post the user deleted, to be taken out of the feed.
 */
public class DeleteWeiboEvent {
    private ModelWeibo weibo;

    public DeleteWeiboEvent(ModelWeibo weibo) {
        this.weibo = weibo;
    }

    public ModelWeibo getWeibo() {
        return weibo;
    }
}
