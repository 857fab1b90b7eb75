/*
 * Builds a VideoMessage from a V2TIMMessage. It copies the shared message fields and parses the
 * extension, then reads the inner TIMMessage by reflection. It fills the video's uuid, size,
 * duration, format and snapshot uuid from the first video element found. The result is null when
 * there is no video element or the read fails.
 */
package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.VideoMessage;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.reflect.Field;

import app.chat.listener.ChatUtilsKt;

/**
 * A video message, or a custom message whose element at index 1 is a video: the video element is
 * read from the inner TIMMessage, which the SDK keeps in its timMessage field.
 */
public final class VideoMessageConverter implements MessageParser {

    public VideoMessageConverter() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        VideoMessage videoMessage = new VideoMessage();
        ChatUtilsKt.copyV2MessageFields(message, videoMessage);
        videoMessage.jsonToExt();
        try {
            Field field = message.getClass().getDeclaredField("timMessage");
            field.setAccessible(true);
            TIMMessage timMessage = (TIMMessage) field.get(message);
            // Scans every element instead of a fixed index, so both plain video messages and
            // custom ones with the video after other elements are handled.
            for (int i = 0; i < timMessage.getElementCount(); i++) {
                TIMElem elem = timMessage.getElement(i);
                if (elem instanceof TIMVideoElem) {
                    TIMVideoElem video = (TIMVideoElem) elem;
                    videoMessage.setVideoUUID(video.getVideoInfo().getUuid());
                    // Size and duration are narrowed from long to int, so values above
                    // Integer.MAX_VALUE wrap.
                    videoMessage.setVideoSize((int) video.getVideoInfo().getSize());
                    videoMessage.setDuration((int) video.getVideoInfo().getDuration());
                    videoMessage.setFormat(video.getVideoInfo().getType());
                    videoMessage.setSnapshotUUID(video.getSnapshotInfo().getUuid());
                    // Only the first video element is used; any later ones are ignored.
                    return videoMessage;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both after an exception and when the loop finds no TIMVideoElem.
        return null;
    }
}
