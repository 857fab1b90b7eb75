/*
 * Talks to the server's match pool through ChatApi.postMatchPool and actionMediaMatch. Each
 * request carries the stored user id and is fired through ChatUtilsKt.subscribeBaseResponse with a
 * success and a failure callback. joinPool sends request type 0 and resets the heartbeat counter
 * and start time. sendHeartbeat, run by HeartbeatTask, sends type 1 and on every fifth call also
 * resends type 0; exitPool sends type 2. poolStartTime and heartbeatCount are static state shared
 * by these methods, so joinPool must run first for the count and the time-in-pool logs to be
 * meaningful.
 */
package app.call.prompt;

import com.tech.chat.bean.MatchPoolRequest;
import com.tech.chat.bean.SpeedMaleAction;

import app.chat.api.ChatApi;
import app.capture.LogFile;
import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 速配池相关
 *
 */
public final class MatchPoolManager {
    private MatchPoolManager() {}

    /**
     * Set by joinPool. sendHeartbeat and exitPool log now minus this value, in milliseconds, as
     * time in the pool; before any joinPool it is 0, so those logs show the raw current time.
     */
    public static long poolStartTime;
    /**
     * Heartbeats since the last joinPool. It is reset to 0 there, and sendHeartbeat increments it
     * before the modulo check.
     */
    public static int heartbeatCount;

    public static final MatchPoolManager INSTANCE = new MatchPoolManager();

    /**
     * Created with key USER_ID and 0 as its second argument. getUserId reads it through
     * propertyRefs[0] and unboxes it as a Number.
     */
    public static final Preference<Integer> userIdKey = new Preference<>("USER_ID", 0);

    /**
     * Built from ApiProvider, so the Retrofit service is created on the first getApi call, not at
     * class load.
     */
    public static final Lazy<ChatApi> apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);

    /**
     * 发送心跳
     */
    public void sendHeartbeat() {
        // Counted before sending. The first heartbeat after joinPool makes the count 1, and the
        // fifth makes it 5, which triggers the extra join below.
        heartbeatCount++;
        LogFile.Companion.debug("agore", "调用速配池接口心跳 在池内已经" + (System.currentTimeMillis() - poolStartTime));
        // Request type 1 with the current coordinates. A failure goes to HeartbeatFailureHandler,
        // which leaves the pool and closes TelriNexActivity.
        ChatUtilsKt.subscribeBaseResponse(
                        getApi().postMatchPool(
                                new MatchPoolRequest(
                                        TelriNexManager.Companion.getInstance().getLatitude(),
                                        TelriNexManager.Companion.getInstance().getLongitude(),
                                        1
                                ),
                                getUserId()
                        ),
                null,
                false,
                PoolResponseCallback.heartbeatCallback,
                HeartbeatFailureHandler.INSTANCE
        );

        // Every fifth heartbeat also resends the type 0 join request. Counts 5, 10 and 15 send it,
        // and counts 1 to 4 don't.
        if (heartbeatCount % 5 == 0) {
            LogFile.Companion.debug(
                    "agore",
                    "调用进入速配池接口（帮她确认进入队列）  经纬度 " +
                            TelriNexManager.Companion.getInstance().getLatitude() + "  " +
                            TelriNexManager.Companion.getInstance().getLongitude() + " "
            );
            // Failures here go to JoinQueueFailureLogger, which only logs, so a failed re-join
            // does not end the session the way a failed heartbeat does.
            ChatUtilsKt.subscribeBaseResponse(
                    getApi().postMatchPool(
                            new MatchPoolRequest(
                                    TelriNexManager.Companion.getInstance().getLatitude(),
                                    TelriNexManager.Companion.getInstance().getLongitude(),
                                    0
                            ),
                            getUserId()
                    ),
                    null,
                    false,
                    PoolResponseCallback.joinCallback,
                    JoinQueueFailureLogger.INSTANCE
            );
        }
    }

    /**
     * 加入速配池
     */
    public void joinPool() {
        // Resetting here restarts the every-fifth cycle and the time-in-pool measurement for a new
        // stay in the pool.
        heartbeatCount = 0;
        poolStartTime = System.currentTimeMillis();
        LogFile.Companion.debug(
                "agore",
                "调用进入速配池接口  经纬度 " +
                        TelriNexManager.Companion.getInstance().getLatitude() + "  " +
                        TelriNexManager.Companion.getInstance().getLongitude() + " "
        );
        // Coordinates are read from TelriNexManager at call time, so each request carries the
        // current location.
        ChatUtilsKt.subscribeBaseResponse(
                        getApi().postMatchPool(
                                new MatchPoolRequest(
                                        TelriNexManager.Companion.getInstance().getLatitude(),
                                        TelriNexManager.Companion.getInstance().getLongitude(),
                                        0
                                ),
                                getUserId()
                        ),
                null,
                false,
                JoinSuccessCallback.INSTANCE,
                JoinFailureLogger.INSTANCE
        );
    }

    /**
     * 退出速配池
     */
    public void exitPool() {
        LogFile.Companion.debug("agore", "调用退出速配池接口 在池内已经" + (System.currentTimeMillis() - poolStartTime));
        // Request type 2. exitPool resets neither heartbeatCount nor poolStartTime; the next
        // joinPool does that.
        ChatUtilsKt.subscribeBaseResponse(
                        getApi().postMatchPool(
                                new MatchPoolRequest(
                                        TelriNexManager.Companion.getInstance().getLatitude(),
                                        TelriNexManager.Companion.getInstance().getLongitude(),
                                        2
                                ),
                                getUserId()
                        ),
                null,
                false,
                ExitSuccessCallback.INSTANCE,
                ExitFailureLogger.INSTANCE
        );
    }

    /**
     * 女性拒绝速配
     */
    public void rejectTelriNex(@NotNull String target) {

        LogFile.Companion.debug("agore", "女性拒绝速配");

        // target is parsed as a float and then truncated: "12" gives 12, "12.9" gives 12, and a
        // non-numeric string such as "abc" gives null, so 0 is sent.
        Float targetString = StringsKt.toFloatOrNull(target);
        int targetInt = targetString!=null ? (int) (float) targetString : 0;

        // Sent through actionMediaMatch with the parsed id and 2 as SpeedMaleAction's second
        // argument. The results go only to the two Reject callbacks.
        ChatUtilsKt.subscribeBaseResponse(
                getApi().actionMediaMatch(
                        new SpeedMaleAction(targetInt, 2),
                        getUserId()
                ),
                null,
                false,
                RejectSuccessCallback.INSTANCE,
                RejectFailureLogger.INSTANCE
        );
    }

    public ChatApi getApi() {
        return apiLazy.getValue();
    }

    /**
     * Calls userIdKey.getValue on every request instead of caching the result.
     */
    public int getUserId() {
        return ((Number) userIdKey.getValue(propertyRefs[0])).intValue();
    }

    public static final KProperty[] propertyRefs;

    static {
        KProperty[] propertyRefs1 = new KProperty[1];
        PropertyReference1Impl userIdRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPoolManager.class), "userId", "getUserId()I");
        Reflection.property1(userIdRef);
        propertyRefs1[0] = userIdRef;
        propertyRefs = propertyRefs1;
    }
}
