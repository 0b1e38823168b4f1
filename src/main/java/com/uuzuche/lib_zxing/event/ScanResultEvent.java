/*
 * Carries one piece of scanned text in a public, mutable field.
 */
package com.uuzuche.lib_zxing.event;

public class ScanResultEvent {

    public String content;

    public ScanResultEvent(String content) {
        this.content = content;
    }
}
