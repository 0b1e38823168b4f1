// Replacement of the EasyRefreshLayout library (com.ajguan.library, not served): whether the list loads more
// when scrolled to its end.
package com.ajguan.library;

public enum LoadModel {
    NONE,
    COMMON_MODEL
}
