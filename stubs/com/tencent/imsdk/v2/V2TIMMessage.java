// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

/** A message: its elements stand in timMessage (element 0 is the content), the rest is per-copy state. */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    private TIMMessage timMessage;
    String msgID = "";
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    String groupID;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean self = true;
    boolean read;
    boolean peerRead;
    long seq;
    private int localCustomInt;
    private String localCustomData = "";

    V2TIMMessage(TIMElem content) {
        timMessage = new TIMMessage();
        timMessage.addElement(content);
    }

    /** The receiver's copy of a sent message: same elements and ids, its own local state. */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage m = new V2TIMMessage(null);
        m.timMessage = timMessage.copy();
        m.msgID = msgID;
        m.timestamp = timestamp;
        m.sender = sender;
        m.nickName = nickName;
        m.faceUrl = faceUrl;
        m.userID = sender;
        m.status = V2TIM_MSG_STATUS_SEND_SUCC;
        m.self = false;
        return m;
    }

    private TIMElem content() {
        return timMessage.getElement(0);
    }

    public int getElemType() {
        TIMElem e = content();
        if (e instanceof TIMTextElem) return V2TIM_ELEM_TYPE_TEXT;
        if (e instanceof TIMCustomElem) return V2TIM_ELEM_TYPE_CUSTOM;
        if (e instanceof TIMImageElem) return V2TIM_ELEM_TYPE_IMAGE;
        if (e instanceof TIMSoundElem) return V2TIM_ELEM_TYPE_SOUND;
        if (e instanceof TIMVideoElem) return V2TIM_ELEM_TYPE_VIDEO;
        if (e instanceof TIMFileElem) return V2TIM_ELEM_TYPE_FILE;
        if (e instanceof TIMLocationElem) return V2TIM_ELEM_TYPE_LOCATION;
        if (e instanceof TIMFaceElem) return V2TIM_ELEM_TYPE_FACE;
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return content() instanceof TIMTextElem ? new V2TIMTextElem((TIMTextElem) content()) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return content() instanceof TIMCustomElem ? new V2TIMCustomElem((TIMCustomElem) content()) : null;
    }

    public V2TIMImageElem getImageElem() {
        return content() instanceof TIMImageElem ? new V2TIMImageElem((TIMImageElem) content()) : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return content() instanceof TIMSoundElem ? new V2TIMSoundElem((TIMSoundElem) content()) : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return content() instanceof TIMVideoElem ? new V2TIMVideoElem((TIMVideoElem) content()) : null;
    }

    public V2TIMFileElem getFileElem() {
        return content() instanceof TIMFileElem ? new V2TIMFileElem((TIMFileElem) content()) : null;
    }

    public V2TIMLocationElem getLocationElem() {
        return content() instanceof TIMLocationElem ? new V2TIMLocationElem((TIMLocationElem) content()) : null;
    }

    public V2TIMFaceElem getFaceElem() {
        return content() instanceof TIMFaceElem ? new V2TIMFaceElem((TIMFaceElem) content()) : null;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Always null in this stub, whereas the Tencent SDK returns the remark the receiver set for
     * the sender.
     */
    public String getFriendRemark() {
        return null;
    }

    /**
     * Always null here; the Tencent SDK returns the sender's group name card for group messages,
     * which this stub cannot carry.
     */
    public String getNameCard() {
        return null;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }
}
