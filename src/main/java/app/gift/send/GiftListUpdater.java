package app.gift.send;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.capture.LogFile;

import java.util.List;

/**
 * Passes a non-null list to GiftManager.updateGifts. The log line is written on every call.
 */
public final class GiftListUpdater extends Lambda implements Function1 {
    public static final GiftListUpdater INSTANCE = new GiftListUpdater();

    public GiftListUpdater() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        List list = (List) value;
        LogFile.Companion.info("about_gift",
                "\u66f4\u65b0\u793c\u7269\u5217\u8868\u65f6\u673a\uff08\u5973\u6027\u8ba4\u8bc1\u901a\u8fc7\uff09");
        // A null list is only logged, and the current gift list stays as it is.
        if (list != null) {
            GiftManager.INSTANCE.updateGifts(list);
        }
        return Unit.INSTANCE;
    }
}
