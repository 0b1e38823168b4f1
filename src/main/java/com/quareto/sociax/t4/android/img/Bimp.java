package com.quareto.sociax.t4.android.img;

import java.util.ArrayList;

/**
 * The pictures chosen for the post being written.
 */
public class Bimp {
    public static ArrayList<String> address = new ArrayList<>();
}
