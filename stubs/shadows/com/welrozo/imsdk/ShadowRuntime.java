package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.Runtime, part of the stand-in for the native library
 * "imsdk" (see ImEngine): records the server address (from initIMSServer, else from the settings)
 * and the handlers the engine calls.
 */

import com.welrozo.imsdk.handler.IEnterpriseSyncHandle;
import com.welrozo.imsdk.handler.IFriendSyncHandler;
import com.welrozo.imsdk.handler.IGroupSyncHandler;
import com.welrozo.imsdk.handler.INotifyHandler;
import com.welrozo.imsdk.handler.IUserSyncHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.Runtime")
public class ShadowRuntime {

    @Implementation
    protected static void initIMSServer(String host, int port) {
        ImEngine.serverHost = host;
        ImEngine.serverPort = port;
    }

    @Implementation
    protected static boolean initialize(SDKSettings config, SDKClientInfo clientInfo, INotifyHandler notify,
                                        IUserSyncHandler userData, IGroupSyncHandler groupInfo,
                                        IEnterpriseSyncHandle enterprise, IFriendSyncHandler friendData) {
        ImEngine.settings = config;
        if (ImEngine.serverHost == null && config != null && !config.getServerHost().isEmpty()) {
            ImEngine.serverHost = config.getServerHost();
            ImEngine.serverPort = config.getServerPort();
        }
        ImEngine.notifyHandler = notify;
        ImEngine.userSyncHandler = userData;
        ImEngine.groupSyncHandler = groupInfo;
        ImEngine.enterpriseSyncHandler = enterprise;
        ImEngine.friendSyncHandler = friendData;
        ImEngine.initialized = true;
        return true;
    }
}
