/*
 * Result-code type for the session module that adds nothing to ModuleResultCode.
 */
package com.welrozo.session;

import com.welrozo.im.sdk.ModuleResultCode;

public class SessionResultCode extends ModuleResultCode
{


}
