/*
 * Failure callback for a heartbeat record from CallManager.sendHeartbeat. It keeps the token of
 * the call that sent the heartbeat and compares it with AgoreCallManager's callToken when the
 * error arrives: a match stops that call through onServiceStopped, while a mismatch is only
 * logged, so a slow failure from an earlier call cannot end a newer one.
 */
package app.call;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class HeartbeatFailureHandler extends Lambda implements Function2 {
    /**
     * Holder whose element is the sending call's token, set in sendHeartbeat.
     */
    public final Ref.ObjectRef tokenRef;

    public HeartbeatFailureHandler(Ref.ObjectRef tokenRef) {
        super(2);
        this.tokenRef = tokenRef;
    }

    @Override
    public Object invoke(Object error, Object msg) {
        int intValue = ((Number) error).intValue();
        String str = (String) msg;
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "s");
            throw null;
        }
        // Only a failure for the call that is still running stops it.
        if (Intrinsics.areEqual(this.tokenRef.element, (Object) AgoreCallManager.Companion.getInstance().callToken)) {
            LogFile.Companion.logInfo("agore", "*************\u901a\u8bdd\u5fc3\u8df3\u5305\u5931\u8d25 " + intValue + ' ' + str);
            AgoreCallManager.Companion.getInstance().onServiceStopped();
        } else {
            LogFile.Companion.logInfo("agore", "*************\u901a\u8bdd\u5fc3\u8df3\u5305\u5931\u8d25 " + intValue + ' ' + str + " (\u4e0d\u5c5e\u4e8e\u5f53\u524d\u901a\u8bdd\u7684\u63a5\u53e3\u8fd4\u56de\uff0c\u4e0d\u5904\u7406)");
        }
        return Unit.INSTANCE;
    }
}
