/*
 * Builds a TextMessage from a V2TIM text message, rewriting carriage returns in the text before
 * copying the shared message fields.
 */
package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.TextMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import app.chat.listener.ChatUtilsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextParser implements MessageParser {

    public TextParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        // A null message is rejected by the Kotlin parameter check.
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        TextMessage textMessage = new TextMessage();
        V2TIMTextElem v2TIMTextElem = message.getTextElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMTextElem, "message.textElem");
        String text = v2TIMTextElem.getText();
        // A null text makes the Kotlin check throw, so the replace below always gets a string.
        Intrinsics.checkExpressionValueIsNotNull((Object) text, "text");
        // Normalise carriage returns to line feeds
        textMessage.setText(StringsKt.replace(text, "\r", "\n", false));
        ChatUtilsKt.copyV2MessageFields(message, textMessage);
        return textMessage;
    }
}
