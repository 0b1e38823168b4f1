// Replacement of the FlexboxLayout library (com.google.android.flexbox, not served): the main axis of a flex
// container; rows left to right.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
