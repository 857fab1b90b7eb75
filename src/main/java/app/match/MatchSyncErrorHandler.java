package app.match;

import app.util.ext.CommonExtensionsKt;

import y0.o;
import y0.u.b.p;
import y0.u.c.i;

/**
 * Error handler for refreshMatchLimit. It only logs, so local counts and reset times stay as they
 * were.
 */
public final class MatchSyncErrorHandler extends i implements p<Integer, String, o> {
    public static final MatchSyncErrorHandler INSTANCE = new MatchSyncErrorHandler();
    
    @Override
    public o invoke(Integer code, String s) {
        CommonExtensionsKt.logDebugWithTag(MatchActionManager.INSTANCE, "matchActionCount", "同步服务器次数失败,code:" + code.intValue());
        return o.a;
    }
    
    public MatchSyncErrorHandler() {
        super(2);
    }
}
