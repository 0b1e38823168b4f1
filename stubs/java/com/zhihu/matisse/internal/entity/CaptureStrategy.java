// Replacement of the Matisse picker (com.zhihu.matisse, not served): where a photo taken from the picker is
// stored (public or private, through which FileProvider authority, in which folder).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
