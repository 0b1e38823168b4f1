/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.welrozo.im.module.call.event;

public class ShowTvHideEDEvent {
}
