// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Creates, sends and lists messages of the logged-in user through IMServer. */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    void notifyNewMessage(V2TIMMessage message) {
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
        });
    }

    public V2TIMMessage createTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(elem);
    }

    /**
     * Uploads the file while the message is created, and returns null when IMServer gives no uuid;
     * the Tencent SDK uploads during sendMessage and reports that upload through onProgress.
     */
    public V2TIMMessage createImageMessage(String imagePath) {
        String uuid = IMServer.get().upload(imagePath);
        if (uuid == null) return null;
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(imagePath);
        elem.setUuid(uuid);
        elem.setSize(new File(imagePath).length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        elem.setWidth(Math.max(options.outWidth, 0));
        elem.setHeight(Math.max(options.outHeight, 0));
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        String uuid = IMServer.get().upload(soundPath);
        if (uuid == null) return null;
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(soundPath);
        elem.setUuid(uuid);
        elem.setDataSize(new File(soundPath).length());
        elem.setDuration(duration);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        String uuid = IMServer.get().upload(videoFilePath);
        if (uuid == null) return null;
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoFilePath);
        elem.setSnapshotPath(snapshotPath);
        elem.getVideoInfo().setUuid(uuid);
        elem.getVideoInfo().setType(type);
        elem.getVideoInfo().setSize(new File(videoFilePath).length());
        elem.getVideoInfo().setDuration(duration);
        String snapshot = IMServer.get().upload(snapshotPath);
        if (snapshot != null) elem.getSnapshotInfo().setUuid(snapshot);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        String uuid = IMServer.get().upload(filePath);
        if (uuid == null) return null;
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        elem.setUuid(uuid);
        elem.setFileName(fileName);
        elem.setFileSize(new File(filePath).length());
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        TIMFaceElem elem = new TIMFaceElem();
        elem.setIndex(index);
        elem.setData(data);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        TIMLocationElem elem = new TIMLocationElem();
        elem.setDesc(desc);
        elem.setLongitude(longitude);
        elem.setLatitude(latitude);
        return new V2TIMMessage(elem);
    }

    /** Sends a C2C message; groups don't exist on this server. Returns the message id ("" on failure). */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored, and any non-null groupID fails with 10010; the
        // Tencent SDK sends group messages and uses offlinePushInfo for offline notifications.
        String user = V2TIMManager.getInstance().getLoginUser();
        int code = 0;
        String desc = null;
        if (user == null) {
            code = V2TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (message == null || groupID != null || receiver == null || receiver.isEmpty()) {
            code = groupID != null ? 10010 : V2TIMManager.ERR_INVALID_PARAMETERS;
            desc = groupID != null ? "group not found: " + groupID : "invalid message or receiver";
        }
        if (code != 0) {
            if (message != null) message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            int c = code;
            String d = desc;
            if (callback != null) V2TIMManager.post(() -> callback.onError(c, d));
            return "";
        }
        V2TIMMessage sent = IMServer.get().post(user, receiver, message, onlineUserOnly);
        if (callback != null) {
            V2TIMManager.post(() -> {
                // A single onProgress(100) is posted, not the stepwise upload progress the Tencent
                // SDK reports for media messages.
                callback.onProgress(100);
                callback.onSuccess(sent);
            });
        }
        return sent.getMsgID();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            if (callback != null) V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        IMServer.get().markRead(user, userID);
        V2TIMManager.getInstance().conversationUpdated(user, userID, false);
        if (callback != null) V2TIMManager.post(callback::onSuccess);
    }


    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMMessage> list = IMServer.get().history(user, userID, count, lastMsg);
        V2TIMManager.post(() -> callback.onSuccess(list));
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Always fails in this stub, whereas the Tencent SDK returns the group's message history.
        V2TIMManager.post(() -> callback.onError(10010, "group not found: " + groupID));
    }
}
