/*
 * Two-argument callback that ignores its numeric arguments and makes the photo adapter's first
 * item the avatar. Both arguments are only unboxed, so a non-Number argument throws a
 * ClassCastException. The first item's path is stored on the activity, written back to slot 0, and
 * the choose-more button is refreshed.
 */
package app.register.listener;

import com.tech.chat.register.ui.RegisterActivity;

public final class FirstItemSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegisterActivity activity;

    public FirstItemSelectAction(RegisterActivity registerActivity) {
        super(2);
        this.activity = registerActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        ((Number) obj2).intValue();
        RegisterActivity registerActivity = this.activity;
        Object item = registerActivity.getPhotoAdapter().getItem(0);
        // A null first item goes to throwNpe, so this callback throws rather than setting an empty
        // avatar.
        if (item != null) {
            String avatarPath = registerActivity.avatarPath = (String) item;
            registerActivity.getPhotoAdapter().setItem(0, avatarPath);
            registerActivity.updateChooseMoreButton();
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
