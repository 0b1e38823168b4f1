/*
 * Result codes for the message module; it adds nothing to the inherited ModuleResultCode set.
 */
package com.welrozo.msg.message;

import com.welrozo.im.sdk.ModuleResultCode;

public class MessageResultCode extends ModuleResultCode {
}
