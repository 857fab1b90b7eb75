/*
 * Success callback for the start record. For the current call, whose token equals
 * AgoreCallManager's callToken, it stores the server log id in CallManager.callLogId and, when the
 * reply has one, takes the server price as callPrice; later heartbeat and end records carry that
 * id. If the token no longer matches, that call ended before this reply, so the handler sends a
 * stage 2 end record itself, using the values captured in startCall and the returned log id.
 */
package app.call;

import com.tech.chat.bean.CallLogResponse;
import com.tech.chat.bean.ChatCallLogRequest;
import com.tech.chat.bean.Currency;

import app.capture.LogFile;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartCallSuccessHandler extends Lambda implements Function1 {
    public final String token;
    /**
     * startTime, callType, targetId and sourceType are snapshots from startCall, because
     * CallManager's statics may be reset or reused before the reply comes.
     */
    public final long startTime;
    public final int callType;
    public final int targetId;
    public final int sourceType;

    public StartCallSuccessHandler(String token, long startTime, int callType, int targetId, int sourceType) {
        super(1);
        this.token = token;
        this.startTime = startTime;
        this.callType = callType;
        this.targetId = targetId;
        this.sourceType = sourceType;
    }

    @Override
    public Object invoke(Object response) {
        CallLogResponse callLogResponse = (CallLogResponse) response;
        CallManager instance = CallManager.INSTANCE;
        if (Intrinsics.areEqual((Object) token, (Object) AgoreCallManager.Companion.getInstance().callToken)) {
            // A null reply stores 0, not null, as the log id.
            CallManager.callLogId = callLogResponse != null ? callLogResponse.getLogId() : 0;
            // Reply, price and amount may each be null; only a full chain changes callPrice,
            // otherwise the PriceManager value set in startCall stays.
            if (callLogResponse != null) {
                Currency price = callLogResponse.getPrice();
                if (price != null) {
                    Number amount = price.getAmount();
                    if (amount != null) {
                        instance.setCallPrice(amount.floatValue());
                    }
                }
            }
            LogFile.Companion.logInfo("agore", new StringBuilder("*************\u8c03\u7528\u901a\u8bdd\u5f00\u59cb\u6210\u529f \u8be5\u901a\u8bdd\u4ef7\u683c\u4e3a").append(instance.getCallPrice()).toString());
        } else {
            // The call already ended before this response came back, so it is closed again here.
            LogFile.Companion.logInfo("agore", "*************\u8c03\u7528\u901a\u8bdd\u5f00\u59cb\u6210\u529f(\u5176\u5b9e\u5f53\u524d\u8be5\u901a\u8bdd\u5df2\u7ecf\u7ed3\u675f\uff0c\u6b64\u65f6\u5e94\u8be5\u76f4\u63a5\u6302\u65ad\uff0c\u56e0\u4e3a\u901a\u8bdd\u7ed3\u675f\u7684\u63a5\u53e3\u5df2\u7ecf\u51fa\u53bb\u90fd\u662f\u6ca1\u5e26calllogId)");
            LogFile.Companion.logInfo("agore", "*************\u8c03\u7528\u901a\u8bdd\u7ed3\u675f(\u5f02\u5e38\u8c03\u7528)");
            ChatApi service2 = instance.getService();
            // Uses the captured values, not the statics that endCall or a newer startCall may have
            // changed; the log id falls back to 0 for a null reply.
            ChatCallLogRequest chatCallLogRequest = new ChatCallLogRequest(startTime, callType, 2, targetId, sourceType, callLogResponse != null ? Integer.valueOf(callLogResponse.getLogId()) : Integer.valueOf(0));
            ChatUtilsKt.subscribeBaseResponse(service2.getCallLog(chatCallLogRequest, instance.getUserId()), null, false, AbnormalEndSuccessHandler.INSTANCE, AbnormalEndFailureHandler.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
