// Replacement of the EasyRefreshLayout library (com.ajguan.library, not served): the footer that
// EasyRefreshLayout shows while it loads more, told each state change.
package com.ajguan.library;

import android.view.View;

public interface ILoadMoreView {
    void reset();

    void loading();

    void loadComplete();

    void loadFail();

    void loadNothing();

    View getCanClickFailView();
}
