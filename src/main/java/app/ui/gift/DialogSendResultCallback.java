/*
 * Send result listener for the match dialog that deducts nothing. Success shows a toast,
 * re-enables the send button and dismisses the dialog. Failure shows an error toast and re-enables
 * the button, leaving the dialog open.
 */
package app.ui.gift;

import android.widget.ImageView;
import android.widget.Toast;

import app.chat.media.MatchUtil;
import com.tech.chat.R;
import com.tech.chat.match.ui.dialog.MatchDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogSendResultCallback implements MatchUtil.SendListener
{
    public final MatchDialog dialog;

    public DialogSendResultCallback(MatchDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess()
    {
        Toast.makeText(dialog.getContext(), "Success", Toast.LENGTH_SHORT).show();
        ImageView iv_send = (ImageView) dialog.findViewById(R.id.iv_send);
        Intrinsics.checkExpressionValueIsNotNull(iv_send, "iv_send");
        // The send button is re-enabled on both outcomes, so it never stays disabled after a
        // result arrives.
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
