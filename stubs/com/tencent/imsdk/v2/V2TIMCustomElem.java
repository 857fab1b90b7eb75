// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCustomElem;

public class V2TIMCustomElem extends V2TIMElem {
    V2TIMCustomElem(TIMCustomElem elem) {
        super(elem);
    }

    public byte[] getData() {
        return ((TIMCustomElem) elem).getData();
    }
}
