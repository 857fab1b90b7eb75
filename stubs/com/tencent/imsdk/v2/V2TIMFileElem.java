// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMFileElem;

public class V2TIMFileElem extends V2TIMElem {
    V2TIMFileElem(TIMFileElem elem) {
        super(elem);
    }

    public String getPath() {
        return ((TIMFileElem) elem).getPath();
    }

    public String getUUID() {
        return ((TIMFileElem) elem).getUuid();
    }

    public String getFileName() {
        return ((TIMFileElem) elem).getFileName();
    }

    public int getFileSize() {
        return (int) ((TIMFileElem) elem).getFileSize();
    }
}
