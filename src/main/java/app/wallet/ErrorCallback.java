package app.wallet;

import app.capture.LogFile;
import app.event.bean.SessionTimeoutEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Error handler for the profile request. Every error is logged, and only codes 2001 and 2002 also
 * post a SessionTimeoutEvent.
 */
public final class ErrorCallback extends Lambda implements Function2 {
    public static final ErrorCallback instance = new ErrorCallback();

    @Override
    public Object invoke(Object code, Object msg) {
        int i = ((Number) code).intValue();
        String str = (String) msg;
        LogFile.Companion companion = LogFile.Companion;
        companion.log("user_info", "用户信息错误code：" + i + ",错误信息：" + str);
        if (i == 2001 || i == 2002) {
            EventBus.getDefault().post(new SessionTimeoutEvent());
        }
        return Unit.INSTANCE;
    }

    public ErrorCallback() {
        super(2);
    }
}
