package com.quareto.sociax.event;

import com.quareto.sociax.t4.model.ModelWeibo;

/**
 * A post the user just sent, to be shown at the top of the feed.
 */
public class PostWeiboEvent {
    private ModelWeibo weibo;

    public PostWeiboEvent(ModelWeibo weibo) {
        this.weibo = weibo;
    }

    public ModelWeibo getWeibo() {
        return weibo;
    }
}
