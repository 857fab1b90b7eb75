// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMVideoElem;

public class V2TIMVideoElem extends V2TIMElem {
    V2TIMVideoElem(TIMVideoElem elem) {
        super(elem);
    }

    public String getVideoPath() {
        return ((TIMVideoElem) elem).getVideoPath();
    }

    public String getVideoUUID() {
        return ((TIMVideoElem) elem).getVideoInfo().getUuid();
    }

    public int getVideoSize() {
        return (int) ((TIMVideoElem) elem).getVideoInfo().getSize();
    }

    public int getDuration() {
        return (int) ((TIMVideoElem) elem).getVideoInfo().getDuration();
    }

    public String getSnapshotPath() {
        return ((TIMVideoElem) elem).getSnapshotPath();
    }

    public String getSnapshotUUID() {
        return ((TIMVideoElem) elem).getSnapshotInfo().getUuid();
    }
}
