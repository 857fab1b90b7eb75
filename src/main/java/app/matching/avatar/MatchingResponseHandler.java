/*
 * Success callback for the matching-user request. A null response only clears the loading flag.
 * Otherwise the returned avatar list replaces AvatarPool's fakeAvatars, the downloads restart from
 * the start of the list, and the pool is marked as loaded so later requests return early.
 */
package app.matching.avatar;

import com.tech.chat.bean.ListMatchingUserResponse;

import app.capture.LogFile;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MatchingResponseHandler extends Lambda implements Function1 {
    public static final MatchingResponseHandler INSTANCE = new MatchingResponseHandler();

    @Override
    public Object invoke(Object result) {
        ListMatchingUserResponse response = (ListMatchingUserResponse) result;
        if (response == null) {
            AvatarPool.setLoading(AvatarPool.INSTANCE, false);
            return Unit.INSTANCE;
        }

        LogFile.Companion.log("agore", "开始准备拉取速配队列中的假头像成功");
        AvatarPool.getFakeAvatars(AvatarPool.INSTANCE).clear();
        AvatarPool.getFakeAvatars(AvatarPool.INSTANCE).addAll((Collection) response.getAvatar_list());
        // Must follow the list replacement, because the download chains read fakeAvatars.
        AvatarPool.INSTANCE.resetDownloadIndex();
        AvatarPool.setLoading(AvatarPool.INSTANCE, false);
        AvatarPool.avatarsLoaded = true;
        return Unit.INSTANCE;
    }

    public MatchingResponseHandler() {
        super(1);
    }
}
