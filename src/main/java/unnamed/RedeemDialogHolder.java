package unnamed;

import app.ui.redeem.dialog.EmailDialog;
import com.tech.chat.box.redeem.RedeemActivity;

/**
 * What EmailSettingCallback needs from the redeem screen's e-mail step: the screen and the e-mail
 * dialog it showed.
 */
public final class RedeemDialogHolder {
    public final RedeemActivity activity;
    public final EmailDialog dialog;

    public RedeemDialogHolder(RedeemActivity activity, EmailDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
