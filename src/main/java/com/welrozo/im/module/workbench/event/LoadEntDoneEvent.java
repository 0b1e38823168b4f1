/*
 * Empty marker event; posting it makes WorkbenchFragment reload its enterprise list.
 */
package com.welrozo.im.module.workbench.event;

public class LoadEntDoneEvent {
}
