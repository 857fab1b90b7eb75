/*
 * Success handler for the type 102 guide request. It ignores the result and writes one fixed line
 * to the about_chat log.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.capture.LogFile;

public final class GiftReceivedSuccessLogger extends Lambda implements Function1 {
    public static final GiftReceivedSuccessLogger INSTANCE = new GiftReceivedSuccessLogger();

    public GiftReceivedSuccessLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u793c\u7269\u63a5\u53d7\u5f15\u5bfc) \u6210\u529f");
        return Unit.INSTANCE;
    }
}
