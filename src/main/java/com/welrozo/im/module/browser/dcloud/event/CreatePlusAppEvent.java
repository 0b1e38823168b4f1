/*
 * Carries no fields or logic; an instance acts only as a signal.
 */
package com.welrozo.im.module.browser.dcloud.event;

public class CreatePlusAppEvent {

	public CreatePlusAppEvent(){}

}
