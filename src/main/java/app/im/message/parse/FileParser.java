/*
 * Builds a FileMessage from a V2TIM file message. It copies the shared fields and runs jsonToExt,
 * then sets the file's uuid, name and size. Two read flags come from the low bits of the extra
 * data.
 */
package app.im.message.parse;

import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileParser implements MessageParser {

    public FileParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        FileMessage fileMessage = new FileMessage();
        ChatUtilsKt.copyV2MessageFields(message, fileMessage);
        // Runs after the shared fields are copied and before any file-specific field is set.
        fileMessage.jsonToExt();
        V2TIMFileElem v2TIMFileElem = message.getFileElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMFileElem, "message.fileElem");
        String uuid = v2TIMFileElem.getUUID();
        // A null uuid or file name makes the Kotlin check throw instead of storing null.
        Intrinsics.checkExpressionValueIsNotNull((Object) uuid, "v2TIMFileElem.uuid");
        fileMessage.setUuid(uuid);
        String fileName = v2TIMFileElem.getFileName();
        Intrinsics.checkExpressionValueIsNotNull((Object) fileName, "v2TIMFileElem.fileName");
        fileMessage.setFilename(fileName);
        fileMessage.setFileSize(v2TIMFileElem.getFileSize());
        // Starts as true and is cleared below when bit 1 is unset.
        boolean videoRead = true;
        // Bit 0 sets fileRead and bit 1 (value 2) sets fileVideoRead. For example, 3 sets both to
        // true, and 2 sets only fileVideoRead.
        fileMessage.setFileRead((fileMessage.getImExtraData() & 1) == 1);
        if ((fileMessage.getImExtraData() & 2) != 2) {
            videoRead = false;
        }
        fileMessage.setFileVideoRead(videoRead);
        return fileMessage;
    }
}
