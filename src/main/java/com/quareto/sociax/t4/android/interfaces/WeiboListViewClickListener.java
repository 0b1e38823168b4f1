package com.quareto.sociax.t4.android.interfaces;

import android.view.View;

import com.quareto.sociax.t4.model.ModelWeibo;

/**
 * Told when the user taps a post of a list, or asks to delete one.
 */
public interface WeiboListViewClickListener {
    void onWeiboClick(View view, ModelWeibo weibo);

    void onWeiboDelete(ModelWeibo weibo);
}
