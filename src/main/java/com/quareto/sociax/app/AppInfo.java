package com.quareto.sociax.app;

/**
 * An app the feed lists.
 */
public class AppInfo {
}
