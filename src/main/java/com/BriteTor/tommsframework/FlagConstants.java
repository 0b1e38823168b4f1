/*
 * Chooses a fixed flag value once, from VideoEncodeConfig.isUseOpus().
 */
package com.BriteTor.tommsframework;

public class FlagConstants {
    public static final int FLAGS =
            VideoEncodeConfig.isUseOpus()
                    ? 73729
                    : 65555;
}
