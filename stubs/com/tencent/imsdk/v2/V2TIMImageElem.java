// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.v2.IMServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a TIMImageElem whose one uuid, size and dimensions serve all three image types; unlike the
 * real SDK, getUrl gives a file: URI from IMServer and downloadImage never calls onProgress.
 */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    V2TIMImageElem(TIMImageElem elem) {
        super(elem);
    }

    public String getPath() {
        return ((TIMImageElem) elem).getPath();
    }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            list.add(new V2TIMImage((TIMImageElem) elem, type));
        }
        return list;
    }

    public static class V2TIMImage {
        private final TIMImageElem elem;
        private final int type;

        V2TIMImage(TIMImageElem elem, int type) {
            this.elem = elem;
            this.type = type;
        }

        public String getUUID() {
            return elem.getUuid();
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return (int) elem.getSize();
        }

        public int getWidth() {
            return elem.getWidth();
        }

        public int getHeight() {
            return elem.getHeight();
        }

        public String getUrl() {
            return IMServer.get().urlOf(elem.getUuid());
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            IMServer.get().download(elem.getUuid(), path, new com.tencent.imsdk.TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }
}
