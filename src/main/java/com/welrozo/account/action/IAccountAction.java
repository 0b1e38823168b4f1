/*
 * Marker interface for account actions, adding nothing to IAction.
 */
package com.welrozo.account.action;

import com.welrozo.im.sdk.action.IAction;

public interface IAccountAction extends IAction {
}
