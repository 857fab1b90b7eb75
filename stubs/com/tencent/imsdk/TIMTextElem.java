// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
