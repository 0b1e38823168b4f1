/*
 * Marker interface for local account actions, adding nothing to IAction.
 */
package com.welrozo.account.action;

import com.welrozo.im.sdk.action.IAction;

public interface IAccountLocalAction extends IAction {
}
