/*
 * Copies the shared fields of a V2TIM sound message into a SoundMessage, then the sound's uuid,
 * data size and duration.
 */
package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.SoundMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SoundParser implements MessageParser {

    public SoundParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        // A null message is rejected by the Kotlin parameter check.
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        SoundMessage soundMessage = new SoundMessage();
        ChatUtilsKt.copyV2MessageFields(message, soundMessage);
        V2TIMSoundElem v2TIMSoundElem = message.getSoundElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMSoundElem, "message.soundElem");
        String uuid = v2TIMSoundElem.getUUID();
        // A null uuid makes the Kotlin check throw instead of being stored.
        Intrinsics.checkExpressionValueIsNotNull((Object) uuid, "v2TIMSoundElem.uuid");
        soundMessage.setUuid(uuid);
        soundMessage.setDataSize(v2TIMSoundElem.getDataSize());
        soundMessage.setDuration(v2TIMSoundElem.getDuration());
        return soundMessage;
    }
}
