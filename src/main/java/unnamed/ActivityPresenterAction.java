package unnamed;

import android.app.Activity;

import app.user.view.MediaView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0 closes media and index 1 opens it; a null presenter makes either one a no-op. For index
 * 1 the owner's activity must be an Activity, or the cast throws.
 */
public final class ActivityPresenterAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    @Override
    public final Object invoke() {
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                // Any other index throws a NullPointerException.
                throw null;
            }
            MediaView mediaView = (MediaView) ((PresenterHolder) this.owner).activity.getPresenter();
            if (mediaView != null) {
                mediaView.openMedia((Activity) ((PresenterHolder) this.owner).activity);
            }
            return Unit.INSTANCE;
        }
        MediaView mediaView = (MediaView) ((PresenterHolder) this.owner).activity.getPresenter();
        if (mediaView != null) {
            mediaView.closeMedia(((PresenterHolder) this.owner).activity);
        }
        return Unit.INSTANCE;
    }

    public ActivityPresenterAction(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
