/*
 * Chat action contract exposing its UCSPowerAction; UCSChatAction implements it.
 */
package com.welrozo.im.action;

import com.welrozo.im.action.imp.UCSPowerAction;
import com.welrozo.im.sdk.action.IAction;

public interface IUCSChatAction extends IAction {

    UCSPowerAction getUCSPowerAction();

}
