/*
 * Small replacement for the JS bridge library (com.github.lzyzsd.jsbridge, not served): a native handler
 * that a page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
