// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.IMServer;

/** A file stored on the in-process server under its uuid. */
public class TIMFileElem extends TIMElem {
    private String path;
    private String uuid = "";
    private String fileName = "";
    private long fileSize;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void getToFile(String path, TIMCallBack callback) {
        IMServer.get().download(uuid, path, callback);
    }

    public void getUrl(TIMValueCallBack<String> callback) {
        IMServer.get().url(uuid, callback);
    }
}
