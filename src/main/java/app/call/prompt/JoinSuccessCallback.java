/*
 * Success callback for MatchPoolManager.joinPool. The response argument is ignored, one debug line
 * is logged under the agore tag, and Unit is returned.
 */
package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JoinSuccessCallback extends Lambda implements Function1 {
    public final static JoinSuccessCallback INSTANCE = new JoinSuccessCallback();

    @Override
    public final Object invoke(Object obj) {
        LogFile.Companion.debug("agore", "调用进入速配池接口成功");
        return Unit.INSTANCE;
    }

    public JoinSuccessCallback() {
        super(1);
    }
}
