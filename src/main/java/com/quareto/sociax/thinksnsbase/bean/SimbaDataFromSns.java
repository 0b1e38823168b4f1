package com.quareto.sociax.thinksnsbase.bean;

/**
 * Data the main app hands to the feed process: the ids of the current user's enterprises.
 */
public class SimbaDataFromSns {
    public static int[] enterIdArray;
}
