// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMFaceElem;

public class V2TIMFaceElem extends V2TIMElem {
    V2TIMFaceElem(TIMFaceElem elem) {
        super(elem);
    }

    public int getIndex() {
        return ((TIMFaceElem) elem).getIndex();
    }

    public byte[] getData() {
        return ((TIMFaceElem) elem).getData();
    }
}
