// Replacement of the FlexboxLayout library (com.google.android.flexbox, not served): where the items of a line
// sit along it: at its start or in its middle.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;
    public static final int CENTER = 2;

    private JustifyContent() {
    }
}
