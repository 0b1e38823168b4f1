/*
 * Marker subtype of IAction with no members of its own.
 */
package com.welrozo.collection.action;

import com.welrozo.im.sdk.action.IAction;

public interface ILocalAction extends IAction {
}
