/*
 * Send result listener for the match dialog. Success shows a toast, deducts 1 diamond for the
 * dialog user's id, re-enables the send button and dismisses the dialog. Failure shows an error
 * toast and re-enables the button, but the dialog stays open.
 */
package app.ui.gift;

import android.widget.ImageView;
import android.widget.Toast;

import app.chat.media.MatchUtil;
import com.tech.chat.R;
import com.tech.chat.match.ui.dialog.MatchDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogSendRelationCallback implements MatchUtil.SendListener
{
    public final MatchDialog dialog;

    public DialogSendRelationCallback(MatchDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess()
    {
        Toast.makeText(dialog.getContext(), "Success", Toast.LENGTH_SHORT).show();
        MatchDialog matchDialog = dialog;
        // Diamonds are deducted only on success, and before the dialog is dismissed.
        matchDialog.deductDiamonds(matchDialog.getUserInfo().getUserId(), 1);
        ImageView iv_send = (ImageView) dialog.findViewById(R.id.iv_send);
        Intrinsics.checkExpressionValueIsNotNull(iv_send, "iv_send");
        iv_send.setEnabled(true);
        dialog.dismiss();
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(dialog.getContext(), "Oops,something error", Toast.LENGTH_SHORT).show();
        ImageView iv_send = (ImageView) dialog.findViewById(R.id.iv_send);
        Intrinsics.checkExpressionValueIsNotNull(iv_send, "iv_send");
        iv_send.setEnabled(true);
    }
}
