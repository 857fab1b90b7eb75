/*
 * Failure callback for the matching-user request: it logs the failure and clears AvatarPool's
 * loading flag so requestFakeAvatars can try again, while avatarsLoaded stays false.
 */
package app.matching.avatar;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MatchingErrorHandler extends Lambda implements Function2 {
    public static final MatchingErrorHandler INSTANCE = new MatchingErrorHandler();

    @Override
    public Object invoke(Object c, Object e) {
        LogFile.Companion.log("agore", "开始准备拉取速配队列中的假头像失败");
        AvatarPool.setLoading(AvatarPool.INSTANCE, false);
        return Unit.INSTANCE;
    }

    public MatchingErrorHandler() {
        super(2);
    }
}
