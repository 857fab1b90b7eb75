// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.IMServer;

public class TIMSoundElem extends TIMElem {
    private String path;
    private String uuid = "";
    private long dataSize;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void getSoundToFile(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callback) {
        IMServer.get().download(uuid, path, callback);
    }

    public static class ProgressInfo {
        public long getCurrentSize() {
            return 0;
        }

        public long getTotalSize() {
            return 0;
        }
    }
}
