/*
 * Success callback for MatchPoolManager.exitPool. It ignores the response argument, writes one
 * debug line under the agore tag and returns Unit.
 */
package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitSuccessCallback extends Lambda implements Function1 {
    public final static ExitSuccessCallback INSTANCE = new ExitSuccessCallback();

    @Override
    public final Object invoke(Object obj) {
        LogFile.Companion.debug("agore", "调用退出速配池接口成功");
        return Unit.INSTANCE;
    }

    public ExitSuccessCallback() {
        super(1);
    }
}
