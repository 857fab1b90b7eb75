/*
 * Success callback for the sensitive word request from SensitiveWordFilter.init; it passes the
 * received list to onWordsLoaded, which replaces both level lists, and a null list leaves them
 * empty.
 */
package app.moment.video;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SensitiveWordsLoadedCallback extends Lambda implements Function1 {
    public static final SensitiveWordsLoadedCallback INSTANCE = new SensitiveWordsLoadedCallback();

    public SensitiveWordsLoadedCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        SensitiveWordFilter.INSTANCE.onWordsLoaded(list);
        return Unit.INSTANCE;
    }
}
