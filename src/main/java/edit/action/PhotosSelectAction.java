/*
 * Decides what follows when the photo selection list arrives. An empty list saves a profile
 * request built from the activity's current fields through the presenter. A non-empty list shows
 * the activity's discard dialog instead.
 */
package edit.action;

import com.tech.chat.edit.ui.EditActivity;
import edit.view.EditProfileView;
import com.tech.mvpframework.dialog.CommonDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotosSelectAction extends Lambda<Unit> implements Function1<ArrayList<String>, Unit> {
    public final EditActivity saver;

    public PhotosSelectAction(EditActivity profileSaver) {
        super(1);
        this.saver = profileSaver;
    }

    @Override
    public final Unit invoke(ArrayList<String> i) {
        Intrinsics.checkParameterIsNotNull(i, "i");
        if (i.isEmpty()) {
            // Without a presenter attached, the empty case does nothing at all.
            EditProfileView editProfileView = this.saver.getPresenter();
            if (editProfileView != null) {
                editProfileView.saveProfile(EditActivity.buildProfileRequestOf(this.saver));
            }
        } else {
            ((CommonDialog) this.saver.discardDialog.getValue()).show();
        }
        return Unit.INSTANCE;
    }
}
