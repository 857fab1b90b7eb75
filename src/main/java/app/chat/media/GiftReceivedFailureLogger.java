package app.chat.media;

import app.capture.AccountLogger;

/**
 * Failure callback for sendGiftReceivedGuide. code must be a Number and message non-null. A null
 * message throws instead of logging.
 */
public final class GiftReceivedFailureLogger extends y0.u.c.i implements y0.u.b.p {
    public static final GiftReceivedFailureLogger INSTANCE = new GiftReceivedFailureLogger();

    public GiftReceivedFailureLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        int intValue = ((Number) code).intValue();
        if (message != null) {
            AccountLogger.Companion.accountLog("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u793c\u7269\u63a5\u53d7\u5f15\u5bfc) \u5931\u8d25 " + intValue + " : " + ((String) message));
            return y0.o.a;
        }
        y0.u.c.h.a("s");
        throw null;
    }
}
