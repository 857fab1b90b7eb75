/*
 * Success callback built by CallManager.requestUserInfo. It passes the fetched profile and the
 * requested id string to the caller's onSuccess, skips the call for a null profile, and logs in
 * both cases.
 */
package app.call;

import com.tech.chat.bean.UserPreviewInfo;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserPreviewHandler extends Lambda implements Function1 {
    public final Function2 onSuccess;
    /**
     * The id string as the caller gave it, handed back unparsed.
     */
    public final String userId;

    public UserPreviewHandler(Function2 onSuccess, String userId) {
        super(1);
        this.onSuccess = onSuccess;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object response) {
        UserPreviewInfo userPreviewInfo = (UserPreviewInfo) response;
        if (userPreviewInfo != null) {
            this.onSuccess.invoke(userPreviewInfo, this.userId);
        }
        LogFile.Companion.logInfo("agore", "请求语音视频聊天对象用户信息成功");
        return Unit.INSTANCE;
    }
}
