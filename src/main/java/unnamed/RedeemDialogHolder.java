package unnamed;

import android.app.Dialog;

import com.tech.chat.box.redeem.RedeemActivity;

/**
 * The redeem screen and its e-mail dialog, handed to EmailSettingCallback so it can close the
 * dialog and go on with the redeem.
 */
public final class RedeemDialogHolder {
    public final RedeemActivity activity;
    public final Dialog dialog;

    public RedeemDialogHolder(RedeemActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
