/*
 * Callback that RouterFragment calls with the result code and the returned Intent.
 */
package com.welrozo.im.utils.activity.listener;

import android.content.Intent;

public interface OnActivityResult
{
    void onActivityForResult(int resultCode, Intent data);
}
