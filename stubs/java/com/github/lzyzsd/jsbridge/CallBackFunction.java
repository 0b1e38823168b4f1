/*
 * Small replacement for the JS bridge library (com.github.lzyzsd.jsbridge, not served): answers the page
 * that called a handler.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
