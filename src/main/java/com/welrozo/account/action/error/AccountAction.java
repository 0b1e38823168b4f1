package com.welrozo.account.action.error;

import com.welrozo.im.sdk.action.IAction;

/**
 * Empty IAction implementation in the error package; it holds no state or behaviour.
 */
public class AccountAction implements IAction {
}
