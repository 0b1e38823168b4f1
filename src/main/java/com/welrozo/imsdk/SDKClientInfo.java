package com.welrozo.imsdk;

/**
 * Information about the client program handed to Runtime.initialize; nothing in the Java side
 * reads or fills it yet.
 */
public final class SDKClientInfo {
}
