/*
 * Decides whether the user may act now, using a punishment end time held in a static field.
 * checkPunishment answers false at once while the server time is before the cached end time.
 * Otherwise it asks the server: PunishmentCallback stores the new end time and answers, and
 * PunishmentErrorCallback answers false. clearPunishEndTime resets the cache to 0, so the next
 * check goes to the server.
 */
package app.moment.send;

import com.tech.mvpframework.network.entity.BaseRequest;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.wallet.ServerTimeSync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PunishmentChecker {

    /**
     * Kept in memory only, so it starts at 0 and each check makes a request until a response sets
     * an end time that is still in the future.
     */
    public static long punishEndTime;
    public static final kotlin.reflect.KProperty[] delegatedProperties;
    public static final PunishmentChecker INSTANCE;
    public static final Preference userIdPref;
    public static final kotlin.Lazy api;

    static {
        // Property reference backing the user id preference delegate
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PunishmentChecker.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
        INSTANCE = new PunishmentChecker();
        userIdPref = new Preference<>("USER_ID", 0);
        api = kotlin.LazyKt.lazy(Api.INSTANCE);
    }

    public final void setPunishEndTime(long endTime) {
        punishEndTime = endTime;
    }

    public final long getPunishEndTime() {
        return punishEndTime;
    }

    public final void checkPunishment(Function1<? super Boolean, Unit> callback) {
        if (callback == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "callback");
            throw null;
        }
        // Example: with server time 1000 and an end time of 1500, the answer is false and no
        // request is made; at 1500 or later, a request is made.
        if (ServerTimeSync.Companion.getInstance().currentServerTime() < punishEndTime) {
            callback.invoke(false);
        } else {
            ChatUtilsKt.subscribeBaseResponse(
                    ((ChatApi) api.getValue()).getPunishmentInfo(new BaseRequest(),
                            ((Number) userIdPref.getValue(delegatedProperties[0])).intValue()),
                    null, false, new PunishmentCallback(callback), new PunishmentErrorCallback(callback));
        }
    }

    public final void clearPunishEndTime() {
        punishEndTime = 0L;
    }
}
