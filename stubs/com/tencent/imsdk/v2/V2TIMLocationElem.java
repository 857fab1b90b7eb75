// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMLocationElem;

public class V2TIMLocationElem extends V2TIMElem {
    V2TIMLocationElem(TIMLocationElem elem) {
        super(elem);
    }

    public String getDesc() {
        return ((TIMLocationElem) elem).getDesc();
    }

    public double getLongitude() {
        return ((TIMLocationElem) elem).getLongitude();
    }

    public double getLatitude() {
        return ((TIMLocationElem) elem).getLatitude();
    }
}
