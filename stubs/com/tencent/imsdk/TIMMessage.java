// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** The element list behind a V2TIMMessage (the app reads it by reflection from V2TIMMessage.timMessage). */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** A copy that shares the (read-only) elements, for the receiver's side of a delivered message. */
    public TIMMessage copy() {
        TIMMessage m = new TIMMessage();
        m.elements.addAll(elements);
        return m;
    }
}
