/*
 * Turns a V2TIM face message into a FaceMessage by copying the shared message fields, then the
 * face element's data and index.
 */
package app.im.message.parse;

import com.tech.im.message.bean.FaceMessage;
import com.tech.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FaceParser implements MessageParser {

    public FaceParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        // A null message is rejected by the Kotlin parameter check before any object is built.
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        FaceMessage faceMessage = new FaceMessage();
        ChatUtilsKt.copyV2MessageFields(message, faceMessage);
        V2TIMFaceElem v2TIMFaceElem = message.getFaceElem();
        // The face element must be non-null, or the Kotlin expression check throws.
        Intrinsics.checkExpressionValueIsNotNull(v2TIMFaceElem, "message.faceElem");
        faceMessage.setData(v2TIMFaceElem.getData());
        V2TIMFaceElem v2TIMFaceElem2 = message.getFaceElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMFaceElem2, "message.faceElem");
        // The element is fetched again here, so both values come from the same message.
        faceMessage.setIndex(v2TIMFaceElem2.getIndex());
        return faceMessage;
    }
}
