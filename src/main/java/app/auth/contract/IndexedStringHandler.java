/*
 * A shared, stateless two-argument function that does nothing with its inputs and returns Unit. It
 * only insists that the string is not null.
 */
package app.auth.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexedStringHandler extends Lambda implements Function2 {
    public static final IndexedStringHandler INSTANCE = new IndexedStringHandler();

    public IndexedStringHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if (((String) str) != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "<anonymous parameter 1>");
        throw null;
    }
}
