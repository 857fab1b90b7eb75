// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The IM server, kept in this process: it routes C2C messages between user ids, keeps each user's
 * conversations (messages and unread counts), profiles, push tokens and uploaded files. The SDK
 * classes call it for the logged-in user; the backend replacement may post messages through
 * {@link #post(String, String, V2TIMMessage)} as any user.
 */
public final class IMServer {
    private static final IMServer INSTANCE = new IMServer();

    static final class Box {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
    }

    private final Map<String, Map<String, Box>> boxes = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, V2TIMOfflinePushConfig> pushConfigs = new HashMap<>();
    private final Map<String, File> blobs = new HashMap<>();
    private long seq;

    private IMServer() {
    }

    public static IMServer get() {
        return INSTANCE;
    }

    /** Forgets every user, message and file (a fresh server). */
    public synchronized void reset() {
        boxes.clear();
        profiles.clear();
        pushConfigs.clear();
        blobs.clear();
    }

    synchronized Box box(String owner, String peer, boolean create) {
        Map<String, Box> mine = boxes.get(owner);
        if (mine == null) {
            if (!create) return null;
            mine = new LinkedHashMap<>();
            boxes.put(owner, mine);
        }
        Box box = mine.get(peer);
        if (box == null && create) {
            box = new Box();
            mine.put(peer, box);
        }
        return box;
    }

    /**
     * Delivers msg from one user to another: the sender keeps msg itself, the receiver gets its own
     * copy with one more unread message. Returns the sender's message, now with id and time.
     */
    public V2TIMMessage post(String from, String to, V2TIMMessage msg) {
        return post(from, to, msg, false);
    }

    V2TIMMessage post(String from, String to, V2TIMMessage msg, boolean onlineUserOnly) {
        V2TIMMessage received;
        boolean newForSender;
        boolean newForReceiver = false;
        synchronized (this) {
            msg.msgID = UUID.randomUUID().toString();
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.seq = ++seq;
            msg.sender = from;
            msg.userID = to;
            msg.self = true;
            msg.read = true;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            V2TIMUserFullInfo profile = profiles.get(from);
            if (profile != null) {
                msg.nickName = profile.getNickName();
                msg.faceUrl = profile.getFaceUrl();
            }
            newForSender = box(from, to, false) == null;
            box(from, to, true).messages.add(msg);
            received = msg.copyForReceiver();
            received.seq = msg.seq;
            boolean online = to.equals(V2TIMManager.getInstance().getLoginUser());
            if (!onlineUserOnly || online) {
                newForReceiver = box(to, from, false) == null;
                Box box = box(to, from, true);
                box.messages.add(received);
                box.unread++;
            } else {
                received = null;
            }
        }
        V2TIMManager manager = V2TIMManager.getInstance();
        manager.conversationUpdated(from, to, newForSender);
        if (received != null) {
            manager.messageArrived(to, received, newForReceiver);
        }
        return msg;
    }

    /** The owner's conversations, the one with the latest message first. */
    synchronized List<V2TIMConversation> conversations(String owner) {
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, Box> mine = boxes.get(owner);
        if (mine != null) {
            for (String peer : mine.keySet()) {
                list.add(conversation(owner, peer));
            }
        }
        list.sort((a, b) -> Long.compare(seqOf(b), seqOf(a)));
        return list;
    }

    private static long seqOf(V2TIMConversation c) {
        return c.getLastMessage() != null ? c.getLastMessage().seq : 0;
    }

    synchronized V2TIMConversation conversation(String owner, String peer) {
        Box box = box(owner, peer, false);
        if (box == null) return null;
        V2TIMUserFullInfo profile = profiles.get(peer);
        V2TIMMessage last = box.messages.isEmpty() ? null : box.messages.get(box.messages.size() - 1);
        return new V2TIMConversation(peer, profile != null && profile.getNickName() != null ? profile.getNickName() : peer,
                profile != null ? profile.getFaceUrl() : null, box.unread, null, last);
    }

    /** Up to count messages older than before (all when before is null), the newest first. */
    synchronized List<V2TIMMessage> history(String owner, String peer, int count, V2TIMMessage before) {
        List<V2TIMMessage> list = new ArrayList<>();
        Box box = box(owner, peer, false);
        if (box == null) return list;
        for (int i = box.messages.size() - 1; i >= 0 && list.size() < count; i--) {
            V2TIMMessage m = box.messages.get(i);
            if (before == null || m.seq < before.seq) {
                list.add(m);
            }
        }
        return list;
    }

    /** Clears the owner's unread count with peer; the peer's copies of owner's messages become peer-read. */
    synchronized boolean markRead(String owner, String peer) {
        Box box = box(owner, peer, false);
        if (box == null) return false;
        box.unread = 0;
        for (V2TIMMessage m : box.messages) {
            m.read = true;
        }
        Box theirs = box(peer, owner, false);
        if (theirs != null) {
            for (V2TIMMessage m : theirs.messages) {
                if (m.self) m.peerRead = true;
            }
        }
        return true;
    }

    synchronized V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        return info != null ? info.copy() : new V2TIMUserFullInfo(userID);
    }

    synchronized void saveProfile(String userID, V2TIMUserFullInfo info) {
        V2TIMUserFullInfo copy = info.copy();
        copy.userID = userID;
        profiles.put(userID, copy);
    }

    public void setPushConfig(String userID, V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (userID == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        synchronized (this) {
            pushConfigs.put(userID, config);
        }
        V2TIMManager.post(callback::onSuccess);
    }

    /** Copies a local file to the server; returns its uuid, or null when it can't be read. */
    synchronized String upload(String path) {
        if (path == null || !new File(path).isFile()) return null;
        try {
            File dir = Files.createTempDirectory("imserver").toFile();
            dir.deleteOnExit();
            String name = new File(path).getName(); // the uuid keeps the file's extension, as a file server does
            String uuid = UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            File blob = new File(dir, uuid);
            Files.copy(new File(path).toPath(), blob.toPath());
            blob.deleteOnExit();
            blobs.put(uuid, blob);
            return uuid;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized String urlOf(String uuid) {
        File blob = blobs.get(uuid);
        return blob != null ? blob.toURI().toString() : null;
    }

    public void url(String uuid, TIMValueCallBack<String> callback) {
        String url = urlOf(uuid);
        V2TIMManager.post(() -> {
            if (url != null) callback.onSuccess(url);
            else callback.onError(ERR_NO_FILE, "file not found: " + uuid);
        });
    }

    public void download(String uuid, String path, TIMCallBack callback) {
        File blob;
        synchronized (this) {
            blob = blobs.get(uuid);
        }
        String error = null;
        if (blob == null) {
            error = "file not found: " + uuid;
        } else {
            try {
                File target = new File(path);
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                Files.copy(blob.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                error = e.toString();
            }
        }
        String err = error;
        V2TIMManager.post(() -> {
            if (callback == null) return;
            if (err == null) callback.onSuccess();
            else callback.onError(ERR_NO_FILE, err);
        });
    }

    static final int ERR_NO_FILE = 6004;
}
