package com.welrozo.im.module.newteleconference.manager;

/**
 * Empty class with no members.
 */
public class SocketEventManager {
}
