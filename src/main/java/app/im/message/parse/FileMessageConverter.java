/*
 * Builds a FileMessage from a V2TIMMessage. It copies the shared message fields and parses the
 * extension, then reads uuid, name and size from the file element, then takes the read flags from
 * the extra data. Any failure in the element read yields null.
 */
package app.im.message.parse;

import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.reflect.Field;

import app.chat.listener.ChatUtilsKt;

/**
 * A custom message whose element at index 1 is a file: read like FileParser, but from the inner
 * TIMMessage, which the SDK keeps in its timMessage field.
 */
public final class FileMessageConverter implements MessageParser {

    public FileMessageConverter() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        FileMessage fileMessage = new FileMessage();
        ChatUtilsKt.copyV2MessageFields(message, fileMessage);
        fileMessage.jsonToExt();
        try {
            Field field = message.getClass().getDeclaredField("timMessage");
            field.setAccessible(true);
            // A ClassCastException when element 1 is not a file lands in the catch below, as do a
            // missing field and other errors.
            TIMFileElem elem = (TIMFileElem) ((TIMMessage) field.get(message)).getElement(1);
            fileMessage.setUuid(elem.getUuid());
            fileMessage.setFilename(elem.getFileName());
            // The long size is narrowed to int, so a size above Integer.MAX_VALUE wraps.
            fileMessage.setFileSize((int) elem.getFileSize());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Bit 0 of the extra data is the file-read flag and bit 1 the video-read flag; 3 sets
        // both, 2 only the second.
        fileMessage.setFileRead((fileMessage.getImExtraData() & 1) == 1);
        fileMessage.setFileVideoRead((fileMessage.getImExtraData() & 2) == 2);
        return fileMessage;
    }
}
