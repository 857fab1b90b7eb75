/*
 * Keeps the state of one call at a time in static fields and reports it to the server as call log
 * records, where the third ChatCallLogRequest argument is 0 for start, 1 for heartbeat and 2 for
 * end. startCall resets the state, fixes the per-minute price and sends the start record;
 * sendHeartbeat sends a record at most every 29 s of call time; endCall settles reserved minutes
 * in WalletManager, sends the end record and resets the state. checkBalance reserves paid minutes
 * or hangs up. Replies go to the handler classes, which compare the call token with
 * AgoreCallManager's so replies for finished calls are ignored.
 */
package app.call;

import com.tech.chat.bean.ChatCallLogRequest;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.event.bean.GiftPurchasedEvent;
import app.chat.listener.ChatUtilsKt;
import app.wallet.PriceManager;
import app.wallet.ServerTimeSync;
import app.wallet.WalletManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CallManager {
    /**
     * Server log id of the running call, set by StartCallSuccessHandler and sent with heartbeat
     * and end records; null before that reply and after endCall.
     */
    public static Integer callLogId;
    /**
     * Start time in seconds; 0 means no call is running, which sendHeartbeat checks before
     * sending.
     */
    public static long callStartTime;
    public static int targetId;
    /**
     * Elapsed call time in ms at the last heartbeat, used to keep the 29 s spacing.
     */
    public static long lastHeartbeatTime;
    /**
     * Per-minute price; startCall takes it from PriceManager and a start reply with a price
     * replaces it.
     */
    public static float callPrice;
    /**
     * Holds the property reference the Preference delegate needs in getUserId.
     */
    public static final KProperty[] delegatedProperties;
    public static final CallManager INSTANCE;
    public static final Preference userIdDelegate;
    public static final Lazy serviceDelegate;
    /**
     * 1 selects the audio price and reservedCalls; any other value selects the video price and
     * reservedTickets.
     */
    public static int callType;

    static {
        // Built before userIdDelegate because getUserId reads delegatedProperties[0].
        KProperty[] properties = new KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl reference = new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CallManager.class), "userId", "getUserId()I");
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
        INSTANCE = new CallManager();
        userIdDelegate = new Preference<>("USER_ID", 0);
        serviceDelegate = LazyKt.lazy(CallServiceFactory.INSTANCE);
        callType = 1;
    }

    /**
     * Asks the server to clear this user's previous call log; ClearLogSuccessHandler then
     * refreshes the wallet.
     */
    public final void clearLastCallLog() {
        LogFile.Companion.logInfo("agore", "\u6e05\u7a7a\u4e0a\u6b21\u901a\u8bdd\u8bb0\u5f55");
        ChatUtilsKt.subscribeBaseResponse(getService().clearCallLog(new BaseRequest(), getUserId()), null, false,
                ClearLogSuccessHandler.INSTANCE, ClearLogFailureHandler.INSTANCE);
    }

    public final float getCallPrice() {
        return callPrice;
    }

    /**
     * Call once per call before sendHeartbeat or endCall. All per-call state and the wallet's
     * reserved counts are reset first, so a call that was never ended is logged as an error and
     * then dropped.
     */
    public final void startCall(int callType, int targetId, String token, int sourceType) {
        if (token == null) {
            Intrinsics.checkParameterIsNotNull(token, "token");
            throw null;
        }
        // A nonzero start time means endCall never ran for the previous call.
        if (CallManager.callStartTime != 0L) {
            LogFile.Companion.logError("agore", "\u5f02\u5e38\u60c5\u51b5 \u91cd\u590d\u5f00\u59cb\u6263\u8d39\uff01\uff01\uff01");
        }
        callLogId = null;
        CallManager.callStartTime = 0L;
        CallManager.callType = 1;
        CallManager.targetId = 0;
        lastHeartbeatTime = 0L;
        WalletManager.Companion.getInstance().reservedCalls = 0;
        WalletManager.Companion.getInstance().reservedTickets = 0;
        CallManager.callType = callType;
        if (CallManager.callType == 1) {
            // Math.abs keeps the price positive whatever sign PriceManager returns.
            callPrice = Math.abs(PriceManager.Companion.getInstance().getPriceAudio2());
        } else {
            callPrice = Math.abs(PriceManager.Companion.getInstance().getPriceVideo2());
        }
        CallManager.targetId = targetId;
        // Server time is divided by 1000, so for example 123456789 ms is stored as 123456 s.
        CallManager.callStartTime = ServerTimeSync.Companion.getInstance().currentServerTime() / 1000;
        LogFile.Companion.logInfo("agore",
                new StringBuilder("*************\u901a\u8bdd\u5f00\u59cb\u8c03\u7528 ").append(CallManager.callStartTime).toString());
        // Snapshots handed to StartCallSuccessHandler so a late reply can still close this call
        // with its own values.
        long startTime = CallManager.callStartTime;
        int currentCallType = CallManager.callType;
        ChatApi service = getService();
        ChatCallLogRequest request;
        // When the server-time sync has expired, System.currentTimeMillis() is sent in place of
        // callStartTime.
        request = new ChatCallLogRequest(!ServerTimeSync.Companion.getInstance().isSyncExpired() ? CallManager.callStartTime : System.currentTimeMillis(), callType, 0, targetId, sourceType,
                null);
        ChatUtilsKt.subscribeBaseResponse(service.getCallLog(request, getUserId()), null, false,
                new StartCallSuccessHandler(token, startTime, currentCallType, targetId, sourceType), new StartCallFailureHandler(token));
    }

    /**
     * Example: start 1000 s, elapsed 58500 ms, last heartbeat 29000 ms; 58500 - 29000 = 29500 is
     * at least 29000, so a record with time 1000 + 58 = 1058 is sent.
     */
    public final void sendHeartbeat(long elapsed, String token, int sourceType) {
        if (token == null) {
            Intrinsics.checkParameterIsNotNull(token, "token");
            throw null;
        }
        // A heartbeat is reported at most once every 29 seconds of call time.
        if (elapsed - CallManager.lastHeartbeatTime >= 29000) {
            // Advanced before the start-time check, so after endCall further ticks within 29 s are
            // not even logged.
            CallManager.lastHeartbeatTime = elapsed;
            LogFile.Companion log = LogFile.Companion;
            StringBuilder builder = new StringBuilder("*************\u8fdb\u5165\u5fc3\u8df3 ");
            long startTime = CallManager.callStartTime;
            long elapsedSeconds = elapsed / 1000;
            log.logInfo("agore", builder.append(startTime + elapsedSeconds).toString());
            // A zero start time means endCall already ran or startCall never did, so no record is
            // sent.
            if (CallManager.callStartTime == 0L) {
                LogFile.Companion.logInfo("agore",
                        "*************\u901a\u8bdd\u7ed3\u675f,\u4e0d\u518d\u4f20\u901a\u8bdd\u5fc3\u8df3\u5305\uff08\u5f02\u5e38\uff09");
                return;
            }
            LogFile.Companion.logInfo("agore", "*************\u901a\u8bdd\u5fc3\u8df3\u5305");
            // The token is wrapped so HeartbeatFailureHandler can compare it with the current
            // call's token.
            Ref.ObjectRef tokenRef = new Ref.ObjectRef<>();
            tokenRef.element = token;
            ChatUtilsKt.subscribeBaseResponse(getService().getCallLog(new ChatCallLogRequest(elapsedSeconds + CallManager.callStartTime, callType, 1, targetId, sourceType, callLogId), getUserId()), null, false,
                    HeartbeatSuccessHandler.INSTANCE, new HeartbeatFailureHandler(tokenRef));
        }
    }

    /**
     * Settles locally with callFee: balance 100, 3 reserved calls, 2 reserved tickets and fee 5
     * give 100 - 15 - 10 = 75.
     */
    public final void endCall(long elapsed, int sourceType) {
        WalletManager wallet = WalletManager.Companion.getInstance();
        float balance = wallet.balance;
        float voiceMinutes = wallet.reservedCalls;
        float minuteRate = wallet.callFee;
        wallet.balance = balance - voiceMinutes * minuteRate;
        wallet.balance -= wallet.reservedTickets * minuteRate;
        // Cleared so the next call's checkBalance starts reserving from zero.
        wallet.reservedCalls = 0;
        wallet.reservedTickets = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(new GiftPurchasedEvent());
        LogFile.Companion log = LogFile.Companion;
        StringBuilder builder = new StringBuilder("*************\u8c03\u7528\u901a\u8bdd\u7ed3\u675f ");
        long startTime = CallManager.callStartTime;
        long elapsedSeconds = elapsed / 1000;
        log.logInfo("agore", builder.append(startTime + elapsedSeconds).toString());
        // Built from the statics before they are reset below, so the end record carries this
        // call's id and start time.
        ChatUtilsKt.subscribeBaseResponse(getService().getCallLog(new ChatCallLogRequest(elapsedSeconds + CallManager.callStartTime, callType, 2, targetId, sourceType, callLogId), getUserId()), null, false,
                EndCallSuccessHandler.INSTANCE, EndCallFailureHandler.INSTANCE);
        // Back to the idle state; callStartTime 0 makes later heartbeats stop.
        callLogId = null;
        CallManager.callStartTime = 0L;
        callType = 1;
        targetId = 0;
        lastHeartbeatTime = 0L;
    }

    public final void setCallPrice(float callPrice) {
        CallManager.callPrice = callPrice;
    }

    /**
     * Minutes due: under 10000 ms gives 0, 10000 gives 1, 60000 gives 2, 125000 gives 3. While the
     * reserved count for this call type is below that, minutes are reserved at callPrice if
     * calculateBalance covers one callPrice, otherwise hangUp runs; once reserved reaches minutes
     * nothing happens.
     */
    public final void checkBalance(long duration, Function0<Unit> hangUp) {
        if (hangUp == null) {
            Intrinsics.checkParameterIsNotNull(hangUp, "hangUp");
            throw null;
        }
        // The first 10 seconds are free; after that every started minute is billed.
        int minutes;
        if (duration < 10000) {
            minutes = 0;
        } else {
            minutes = (int) (duration / 60000) + 1;
        }
        if (callType == 1) {
            if (WalletManager.Companion.getInstance().reservedCalls < minutes) {
                if (WalletManager.Companion.getInstance().calculateBalance() < callPrice) {
                    hangUp.invoke();
                } else {
                    WalletManager.Companion.getInstance().reserveCalls(minutes, callPrice);
                }
            }
        } else if (WalletManager.Companion.getInstance().reservedTickets < minutes) {
            if (WalletManager.Companion.getInstance().calculateBalance() < callPrice) {
                hangUp.invoke();
            } else {
                WalletManager.Companion.getInstance().reserveTickets(minutes, callPrice);
            }
        }
    }

    /**
     * id must be a decimal integer string, since Integer.parseInt throws NumberFormatException
     * otherwise; null is passed for the failure callback.
     */
    public final void requestUserInfo(String id, Function2<? super UserPreviewInfo, ? super String, Unit> onSuccess) {
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        }
        if (onSuccess == null) {
            Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
            throw null;
        }
        LogFile.Companion.logInfo("agore",
                "\u5f00\u59cb\u8bf7\u6c42\u8bed\u97f3\u89c6\u9891\u804a\u5929\u5bf9\u8c61\u7528\u6237\u4fe1\u606f");
        Integer profileUserId = Integer.parseInt(id);
        ProfileRequest request = new ProfileRequest(profileUserId, false);
        ChatUtilsKt.subscribeBaseResponse$default(getService().getUserProfile(request, getUserId()), null, false,
                new UserPreviewHandler(onSuccess, id), null, 8);
    }

    /**
     * The ChatApi client is created on first use by CallServiceFactory and reused after.
     */
    public final ChatApi getService() {
        return (ChatApi) serviceDelegate.getValue();
    }

    /**
     * Reads USER_ID through the Preference delegate on each call, 0 when unset.
     */
    public final int getUserId() {
        return ((Number) userIdDelegate.getValue(delegatedProperties[0])).intValue();
    }
}
