/*
 * Stand-in for the X5 web engine (com.tencent.smtt, not served; a renderer): this type wraps its
 * android.webkit counterpart.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
}
