// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.v2.IMServer;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    /** Keeps the push token for the logged-in user on the server; fails when nobody is logged in. */
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        IMServer.get().setPushConfig(V2TIMManager.getInstance().getLoginUser(), config, callback);
    }
}
