/*
 * Handles the two buttons of the profile editor held in owner: mode 0 saves and mode 1 closes the
 * EditActivity. Saving checks the nickname first, and only then builds a request and hands it to
 * the presenter.
 */
package unnamed;

import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.edit.ui.EditActivity;

import edit.view.EditProfileView;
import app.chat.listener.ChatUtilsKt;

public final class EditProfileClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke() {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((EditActivity) owner).finish();
            return kotlin.Unit.INSTANCE;
        }
        // isBlank treats empty and whitespace-only text alike, so a nickname of "  " shows the
        // empty-name toast and nothing is saved.
        if (kotlin.text.StringsKt.isBlank((CharSequence) ((EditActivity) owner).nickname)) {
            ChatUtilsKt.showToastRes(((EditActivity) owner), com.nearby.chat.social.online.R.string.edit_user_empty, 0, 2, null);
        } else {
            EditUserProfileRequest profileRequestOf = EditActivity.buildProfileRequestOf(((EditActivity) owner));
            EditProfileView presenter = ((EditActivity) owner).getPresenter();
            // With no presenter attached, the request is built but silently dropped.
            if (presenter != null) {
                presenter.saveProfile(profileRequestOf);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public EditProfileClickAction(int mode, Object owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }
}
