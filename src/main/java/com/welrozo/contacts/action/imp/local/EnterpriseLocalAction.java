/*
 * Empty ILocalAction implementation for enterprise contacts; it declares no members.
 */
package com.welrozo.contacts.action.imp.local;

import com.welrozo.contacts.action.ILocalAction;

public class EnterpriseLocalAction implements ILocalAction {

}
