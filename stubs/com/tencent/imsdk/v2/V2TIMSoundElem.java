// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMSoundElem;

public class V2TIMSoundElem extends V2TIMElem {
    V2TIMSoundElem(TIMSoundElem elem) {
        super(elem);
    }

    public String getPath() {
        return ((TIMSoundElem) elem).getPath();
    }

    public String getUUID() {
        return ((TIMSoundElem) elem).getUuid();
    }

    public int getDataSize() {
        return (int) ((TIMSoundElem) elem).getDataSize();
    }

    public int getDuration() {
        return (int) ((TIMSoundElem) elem).getDuration();
    }
}
