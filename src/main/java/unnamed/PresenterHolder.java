package unnamed;

import com.tech.chat.minoVia.QuickVideoCoverActivity;

/**
 * The video cover screen's pick-a-video choices: ActivityPresenterAction 0 records with the camera,
 * 1 picks from the album, both through the screen's presenter.
 */
public final class PresenterHolder {
    public final QuickVideoCoverActivity activity;

    public PresenterHolder(QuickVideoCoverActivity activity) {
        this.activity = activity;
    }
}
