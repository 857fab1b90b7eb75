/*
 * Converts a custom-element message from the V2TIM SDK into a CustomMessage. It first copies the
 * shared message fields and keeps the raw payload bytes, then asks CustomDecode.INSTANCE to read
 * an instruction code from those bytes. That code decides which further CustomDecode routine fills
 * in the message. Some branches also set boolean flags from single bits of getImExtraData(). Each
 * branch fetches the payload from the message again rather than reusing an earlier local.
 */
package app.im.message.parse;

import com.tech.im.custom.CustomDecode;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields, so one instance can parse any number of messages.
 */
public final class CustomParser implements MessageParser {

    public CustomParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        // A null message makes the Kotlin parameter check throw an exception that names "message".
        // The throw null after it only keeps this branch from falling through.
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        CustomMessage customMessage = new CustomMessage();
        ChatUtilsKt.copyV2MessageFields(message, customMessage);
        V2TIMCustomElem v2TIMCustomElem = message.getCustomElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem, "message.customElem");
        // Stores the undecoded payload, so the whole byte array stays on the message next to any
        // fields decoded from it.
        customMessage.setData(v2TIMCustomElem.getData());
        CustomDecode customDecode = CustomDecode.INSTANCE;
        V2TIMCustomElem v2TIMCustomElem2 = message.getCustomElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem2, "message.customElem");
        byte[] data = v2TIMCustomElem2.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "message.customElem.data");
        // The code read here selects which of the if-blocks below run. A code that matches none of
        // them leaves only the common fields and the raw data set.
        customMessage.setInst(customDecode.analysisInstruction(data));
        // For code 4, the gift bean is built from the bytes before decodeGiftStatus runs, because
        // that call reads the message itself rather than the bytes. Code 4 also reaches the
        // cupidRead test further down.
        if (customMessage.getInst() == 4) {
            CustomDecode customDecode2 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem3 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem3, "message.customElem");
            byte[] data2 = v2TIMCustomElem3.getData();
            Intrinsics.checkExpressionValueIsNotNull(data2, "message.customElem.data");
            customMessage.setGift(customDecode2.createGiftBeanFromByteArray(data2));
            CustomDecode.INSTANCE.decodeGiftStatus(customMessage);
        }
        // Code 1 passes both the bytes and the message, so decodeAccessGift writes its results
        // straight into customMessage.
        if (customMessage.getInst() == 1) {
            CustomDecode customDecode3 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem4 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem4, "message.customElem");
            byte[] data3 = v2TIMCustomElem4.getData();
            Intrinsics.checkExpressionValueIsNotNull(data3, "message.customElem.data");
            customDecode3.decodeAccessGift(data3, customMessage);
        }
        // For code 2, accept_gift_deal is set from bit 0 of the extra data after decoding. For
        // example, extra data 3 gives 3 & 1 = 1, so true, and 2 gives 0, so false.
        if (customMessage.getInst() == 2) {
            CustomDecode customDecode4 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem5 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem5, "message.customElem");
            byte[] data4 = v2TIMCustomElem5.getData();
            Intrinsics.checkExpressionValueIsNotNull(data4, "message.customElem.data");
            customDecode4.decodeRequestInstruction(data4, customMessage);
            customMessage.setAccept_gift_deal((customMessage.getImExtraData() & 1) == 1);
        }
        // Code 6 is decoded by ecodeRequestDealInstruction, which also fills customMessage
        // directly.
        if (customMessage.getInst() == 6) {
            CustomDecode customDecode5 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem6 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem6, "message.customElem");
            byte[] data5 = v2TIMCustomElem6.getData();
            Intrinsics.checkExpressionValueIsNotNull(data5, "message.customElem.data");
            customDecode5.ecodeRequestDealInstruction(data5, customMessage);
        }
        // For code 5, inst_agore_request_deal uses the same bit-0 test as code 2, applied after
        // decodeAgoreInstruction runs.
        if (customMessage.getInst() == 5) {
            CustomDecode customDecode6 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem7 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem7, "message.customElem");
            byte[] data6 = v2TIMCustomElem7.getData();
            Intrinsics.checkExpressionValueIsNotNull(data6, "message.customElem.data");
            customDecode6.decodeAgoreInstruction(data6, customMessage);
            customMessage.setInst_agore_request_deal((customMessage.getImExtraData() & 1) == 1);
        }
        // Code 8 is filled in by decodeCard.
        if (customMessage.getInst() == 8) {
            CustomDecode customDecode7 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem8 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem8, "message.customElem");
            byte[] data7 = v2TIMCustomElem8.getData();
            Intrinsics.checkExpressionValueIsNotNull(data7, "message.customElem.data");
            customDecode7.decodeCard(data7, customMessage);
        }
        // Codes 9 and 4 share a flag taken from bit 4 (value 16). Extra data 17 gives 17 & 16 =
        // 16, so true; 15 gives 0, so false. Code 9 gets no payload decoding in this method.
        if (customMessage.getInst() == 9 || customMessage.getInst() == 4) {
            customMessage.setCupidRead((customMessage.getImExtraData() & 16) == 16);
        }
        // Code 10 is filled in by decodeReturnDiamond.
        if (customMessage.getInst() == 10) {
            CustomDecode customDecode8 = CustomDecode.INSTANCE;
            V2TIMCustomElem v2TIMCustomElem9 = message.getCustomElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMCustomElem9, "message.customElem");
            byte[] data8 = v2TIMCustomElem9.getData();
            Intrinsics.checkExpressionValueIsNotNull(data8, "message.customElem.data");
            customDecode8.decodeReturnDiamond(data8, customMessage);
        }
        // A message is returned even when its code matched no branch; this method never returns
        // null.
        return customMessage;
    }
}
