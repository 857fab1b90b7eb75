package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.SoundMessage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.reflect.Field;

import app.chat.listener.ChatUtilsKt;

/**
 * A custom message whose element at index 1 is a sound: the sound is read from the inner
 * TIMMessage, which the SDK keeps in its timMessage field.
 */
public final class SoundMessageConverter implements MessageParser {

    public SoundMessageConverter() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        SoundMessage soundMessage = new SoundMessage();
        ChatUtilsKt.copyV2MessageFields(message, soundMessage);
        try {
            Field field = message.getClass().getDeclaredField("timMessage");
            field.setAccessible(true);
            TIMSoundElem elem = (TIMSoundElem) ((TIMMessage) field.get(message)).getElement(1);
            soundMessage.setUuid(elem.getUuid());
            soundMessage.setDataSize((int) elem.getDataSize());
            soundMessage.setDuration((int) elem.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return soundMessage;
    }
}
