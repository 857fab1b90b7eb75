package app.chat.core.edit.action;

import com.tech.chat.edit.ui.EditActivity;

import java.util.ArrayList;

import edit.view.EditProfileView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the intro's sensitive-word check on save: with no word found the profile is saved,
 * otherwise the warning dialog is shown.
 */
public final class IntroCheckAction extends Lambda<Unit> implements Function1<ArrayList, Unit> {
    public final EditActivity activity;

    public IntroCheckAction(EditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(ArrayList words) {
        if (words.isEmpty()) {
            EditProfileView presenter = this.activity.getPresenter();
            if (presenter != null) {
                presenter.saveProfile(EditActivity.buildProfileRequestOf(this.activity));
            }
        } else {
            EditActivity.getSensitiveDialogOf(this.activity).show();
        }
        return Unit.INSTANCE;
    }
}
