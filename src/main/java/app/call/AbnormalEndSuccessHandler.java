/*
 * Success callback for that same late end record sent by StartCallSuccessHandler. It casts the
 * reply to CallLogResponse but ignores it, writes one log line and returns Unit, changing no call
 * or wallet state.
 */
package app.call;

import com.tech.chat.bean.CallLogResponse;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AbnormalEndSuccessHandler extends Lambda implements Function1 {
    public static final AbnormalEndSuccessHandler INSTANCE = new AbnormalEndSuccessHandler();

    public AbnormalEndSuccessHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        CallLogResponse callLogResponse = (CallLogResponse) response;
        LogFile.Companion.logInfo("agore", "*************调用通话结束成功(异常调用)");
        return Unit.INSTANCE;
    }
}
