/*
 * Empty subclass that gives the account module its own ModuleCommon type.
 */
package com.welrozo.account;

import com.welrozo.im.sdk.ModuleCommon;

public class AccountCommon extends ModuleCommon {
}
