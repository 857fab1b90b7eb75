package app.minovia.action;

import com.tech.chat.minoVia.QuickVideoCoverActivity;

/**
 * The video cover screen's leave-with-changes dialog: SaveSettingsAction saves through the screen's
 * presenter, FinishActivityAction leaves without saving.
 */
public final class SettingsDialogListener {
    public final QuickVideoCoverActivity activity;

    public SettingsDialogListener(QuickVideoCoverActivity activity) {
        this.activity = activity;
    }
}
