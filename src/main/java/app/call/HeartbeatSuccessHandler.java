/*
 * Success callback for heartbeat records; it casts the reply to CallLogResponse but neither stores
 * a log id nor changes the price, so only a log line results.
 */
package app.call;

import com.tech.chat.bean.CallLogResponse;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeartbeatSuccessHandler extends Lambda implements Function1 {
    public static final HeartbeatSuccessHandler INSTANCE = new HeartbeatSuccessHandler();

    public HeartbeatSuccessHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        CallLogResponse callLogResponse = (CallLogResponse) response;
        LogFile.Companion.logInfo("agore", "*************\u901a\u8bdd\u5fc3\u8df3\u5305\u6210\u529f");
        return Unit.INSTANCE;
    }
}
