package com.welrozo.session.action;

import com.welrozo.im.sdk.action.IAction;

/**
 * The action the session wrapper runs its handlers on.
 */
public interface ISessionAction extends IAction {
}
