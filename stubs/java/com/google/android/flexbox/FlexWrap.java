// Replacement of the FlexboxLayout library (com.google.android.flexbox, not served): whether items that do not
// fit on a line go on to the next line.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
