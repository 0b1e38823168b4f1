/*
 * Empty marker event posted when a system call goes off-hook or out.
 */
package com.welrozo.voip.event;

public class SystemPhoneConnectEvent {
}
