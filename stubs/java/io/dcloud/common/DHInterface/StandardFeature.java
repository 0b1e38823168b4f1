/*
 * Stand-in for the mini-app runtime's plugin base class (io.dcloud, not served by any registry).
 * The runtime calls a plugin's public method named like the page's action with (IWebview, JSONArray).
 */
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

public class StandardFeature implements IReflectAble {

    public void onStart(Context pContext, Bundle savedInstanceState, String[] pRuntimeArgs) {
    }
}
