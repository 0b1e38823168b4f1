/*
 * Marker interface that extends IAction and declares no methods of its own.
 */
package com.welrozo.contacts.action;

import com.welrozo.im.sdk.action.IAction;

public interface ILocalAction extends IAction {

}
