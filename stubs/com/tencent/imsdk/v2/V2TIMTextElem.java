// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMTextElem;

public class V2TIMTextElem extends V2TIMElem {
    V2TIMTextElem(TIMTextElem elem) {
        super(elem);
    }

    public String getText() {
        return ((TIMTextElem) elem).getText();
    }
}
