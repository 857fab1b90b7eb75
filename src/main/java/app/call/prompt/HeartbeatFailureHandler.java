/*
 * Failure callback that MatchPoolManager.sendHeartbeat passes for each heartbeat request; the code
 * and message arguments are ignored.
 */
package app.call.prompt;

import android.widget.Toast;

import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A heartbeat failure ends the session. It leaves the pool, shows a short toast and closes
 * TelriNexActivity.
 */
public final class HeartbeatFailureHandler extends Lambda implements Function2 {
    public final static HeartbeatFailureHandler INSTANCE = new HeartbeatFailureHandler();

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        LogFile.Companion.debug("agore", "调用速配池接口心跳失败");
        LogFile.Companion.debug("agore", "女性网络错误退出池");
        // The order is pool first, then the toast, then closing the screen.
        TelriNexManager.Companion.getInstance().leaveChatPool();
        // The application context is used instead of the activity, so the toast can still show
        // after the activity is finished on the next line.
        Toast.makeText(BaseApplication.Companion.getContext(), "Can't connect, please check your network", Toast.LENGTH_SHORT).show();
        TelriNexActivity.Companion.finishActivity();
        return Unit.INSTANCE;
    }

    public HeartbeatFailureHandler() {
        super(2);
    }
}
