/*
 * Result code type for the collect module, inheriting all of its codes from ModuleResultCode.
 */
package com.welrozo.collection;

import com.welrozo.im.sdk.ModuleResultCode;

public class CollectResultCode extends ModuleResultCode {
}
