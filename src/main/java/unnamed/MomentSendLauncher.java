/*
 * Launches moment actions from the user detail screen held in owner: mode 0 opens the moment
 * composer and mode 1 opens the moments list via openMoments.
 */
package unnamed;

import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.momentsend.MomentSendActivity;

import app.moment.send.MomentSendManager;
import app.chat.listener.ChatUtilsKt;

public final class MomentSendLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke() {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            UserDetailActivity.openMoments(((UserDetailActivity) owner));
            return kotlin.Unit.INSTANCE;
        }
        // While MomentSendManager reports a publish in progress, a second composer is not opened
        // and the user gets a toast instead.
        if (MomentSendManager.Companion.getInstance().publishing) {
            ChatUtilsKt.showToast(((UserDetailActivity) owner), "A moment is sending", 0, 2, null);
        } else {
            // The composer is opened with "FROM_DETAIL" as its source string.
            MomentSendActivity.Launcher.openWithDefaults(MomentSendActivity.launcher, ((UserDetailActivity) owner), "FROM_DETAIL", null, 4);
        }
        return kotlin.Unit.INSTANCE;
    }

    public MomentSendLauncher(int mode, Object obj) {
        super(0);
        this.mode = mode;
        owner = obj;
    }
}
