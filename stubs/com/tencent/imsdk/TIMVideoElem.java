// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.IMServer;

/**
 * Keeps a video's and its snapshot's metadata in two VideoInfo objects that fetch through the
 * in-process IMServer, so getUrl gives a file: URI of a local copy, not a download URL from
 * Tencent's server as in the real SDK.
 */
public class TIMVideoElem extends TIMElem {
    private final VideoInfo videoInfo = new VideoInfo();
    private final VideoInfo snapshotInfo = new VideoInfo();
    private String videoPath;
    private String snapshotPath;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoInfo getSnapshotInfo() {
        return snapshotInfo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public static class VideoInfo {
        private String uuid = "";
        private String type = "";
        private long size;
        private long duration;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void getUrl(TIMValueCallBack<String> callback) {
            IMServer.get().url(uuid, callback);
        }

        public void getToFile(String path, TIMCallBack callback) {
            IMServer.get().download(uuid, path, callback);
        }
    }
}
