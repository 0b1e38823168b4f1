/*
 * Marker subtype of IAction that declares no members; SearchAction implements it.
 */
package com.welrozo.search.imp;

import com.welrozo.im.sdk.action.IAction;

public interface ILocalAction extends IAction {

}
