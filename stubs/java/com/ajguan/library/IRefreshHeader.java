// Replacement of the EasyRefreshLayout library (com.ajguan.library, not served): a refresh header that wants
// to follow the pull; EasyRefreshLayout tells a header view that implements it each state change.
package com.ajguan.library;

public interface IRefreshHeader {
    void reset();

    void pull();

    void refreshing();

    void complete();
}
