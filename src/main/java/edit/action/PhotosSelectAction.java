package edit.action;

import com.tech.chat.edit.ui.EditActivity;
import edit.view.EditProfileView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Decides what happens to a save request from the list the saver passes in.
 */
public final class PhotosSelectAction extends Lambda implements Function1<ArrayList<String>, Unit> {
    public final ProfileSaver saver;

    public PhotosSelectAction(ProfileSaver profileSaver) {
        super(1);
        this.saver = profileSaver;
    }

    @Override
    public final Unit invoke(ArrayList<String> i) {
        Intrinsics.checkParameterIsNotNull(i, "i");
        // An empty list saves the profile at once. A non-empty list shows the discard dialog
        // instead.
        if (i.isEmpty()) {
            EditProfileView editProfileView = (EditProfileView) this.saver.this$0.getPresenter();
            // With no presenter attached, nothing is saved.
            if (editProfileView != null) {
                editProfileView.saveProfile(EditActivity.profileRequestOf(this.saver.this$0));
            }
        } else {
            EditActivity.discardDialogOf(this.saver.this$0).show();
        }
        return Unit.INSTANCE;
    }
}
