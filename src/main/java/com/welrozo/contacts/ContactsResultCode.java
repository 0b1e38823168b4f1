/*
 * Adds no codes of its own; every code comes from ModuleResultCode.
 */
package com.welrozo.contacts;

import com.welrozo.im.sdk.ModuleResultCode;

public class ContactsResultCode extends ModuleResultCode {

}
