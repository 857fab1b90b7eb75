/*
 * Holds the latest server time fetched from ChatApi and answers time queries from it.
 * refreshServerTime requests the time for the stored user id. On a non-null reply it writes the
 * same timestamp to serverTimestamp, serverTimeLive and lastSyncTime. The query methods read those
 * fields and treat 0 as never synced, and SyncTask calls refreshServerTime from a Timer. The
 * single instance is reached through getInstance or Companion.getInstance.
 */
package app.wallet;

import androidx.lifecycle.MutableLiveData;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;

import com.tech.chat.bean.SystemTimeResponse;
import com.tech.mvpframework.network.entity.BaseRequest;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ServerTimeSync {
    public final Timer timer;
    public boolean timeSyncing;
    public final MutableLiveData<Long> serverTimeLive;
    public long serverTimestamp;
    public static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServerTimeSync.class), "userId", "getUserId()I"))};
    public final Preference userIdPref = new Preference("USER_ID", 0);
    /**
     * ChatApi created by ApiServiceFactory on the first getValue; it is a separate service from
     * the one ChatRelevel uses.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);
    public long lastSyncTime;
    public static final ServerTimeSync instance = new ServerTimeSync();
    public static final Companion Companion = new Companion(null);

    public static ServerTimeSync getInstance() {
        return instance;
    }

    // Falls back to the last server timestamp when the local clock differs from it by 21 minutes or more.
    public final long currentServerTime() {
        long now = System.currentTimeMillis();
        // A serverTimestamp of 0 means no reply yet, so local time is used. Example: with
        // serverTimestamp 1,000,000,000 and a local time of 1,001,000,000, the gap is 1,000,000
        // ms, under 1,260,000, so local time is returned. At a gap of 1,300,000 ms the stored
        // timestamp is returned as is, with no elapsed time added.
        return this.serverTimestamp == 0L ? now : (Math.abs(now - this.serverTimestamp) >= (long)1260000 ? this.serverTimestamp : now);
    }

    public final long getDayBoundaryTime() {
        // Subtracts 46,800,000 ms (13 hours) from lastSyncTime, or from currentServerTime before
        // any sync; a lastSyncTime of 100,000,000 gives 53,200,000.
        return (this.lastSyncTime == 0L ? this.currentServerTime() : this.lastSyncTime) - 46800000L;
    }

    public final boolean isSyncExpired() {
        // True when never synced, or when the local clock is 21 minutes or more away from lastSyncTime.
        return this.lastSyncTime == 0L || Math.abs(System.currentTimeMillis() - this.lastSyncTime) >= (long)1260000;
    }

    public final void refreshServerTime() {
        LogFile.Companion.log("user_info", "刷新服务器时间");
        // Only a non-null reply updates the fields; a null reply leaves the previous values.
        // setValue is LiveData's main-thread setter, so the reply has to be delivered on the main
        // thread.
        ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi)this.apiLazy.getValue()).getSystemTime(new BaseRequest(), ((Number)this.userIdPref.getValue(properties[0])).intValue()), null, false, (Function1)(new Function1() {
            public final void invoke(SystemTimeResponse it) {
                if (it != null) {
                    ServerTimeSync.this.serverTimestamp = it.getTimestamp();
                    ServerTimeSync.this.serverTimeLive.setValue(it.getTimestamp());
                    ServerTimeSync.this.lastSyncTime = it.getTimestamp();
                    LogFile.Companion.log("user_info", "当前服务器时间：" + it.getTimestamp());
                }

            }

            public Object invoke(Object response) {
                this.invoke((SystemTimeResponse)response);
                return Unit.INSTANCE;
            }
        }), null, 8);
    }

    /**
     * The constructor is private, so the static instance is the only one.
     */
    private ServerTimeSync() {
        this.timer = new Timer();
        this.serverTimeLive = new MutableLiveData();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static ServerTimeSync getInstance() {
            return ServerTimeSync.instance;
        }
    }
}
