/*
 * Send callback for an IM message sent from the match dialog, in which progress updates are
 * ignored. A sent message shows a success toast, re-enables the send button and dismisses the
 * dialog. An error shows an error toast and re-enables the button while the dialog stays open.
 */
package app.ui.gift;

import android.widget.ImageView;
import android.widget.Toast;

import app.im.callback.MessageCallbacks;
import com.tech.chat.R;
import com.tech.chat.match.ui.dialog.MatchDialog;
import com.tech.im.message.bean.IMMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ImSendCallback implements MessageCallbacks.MessageSendCallback {
  public final MatchDialog dialog;
  
  public ImSendCallback(MatchDialog matchdialog) {
    this.dialog = matchdialog;
  }
  
  @Override
  public void onProgress(int progress) {}
  
  @Override
  public void onSent(IMMessage msg) {
    Toast.makeText(this.dialog.getContext(), "Success", Toast.LENGTH_SHORT).show();
    ImageView iv_send = (ImageView)this.dialog.findViewById(R.id.iv_send);
    Intrinsics.checkExpressionValueIsNotNull(iv_send, "iv_send");
    iv_send.setEnabled(true);
    this.dialog.dismiss();
  }
  
  @Override
  public void onError(int errorCode, String error) {
    // The error text must be non-null or this check throws, even though the text itself is not
    // shown.
    Intrinsics.checkParameterIsNotNull(error, "error");
    Toast.makeText(this.dialog.getContext(), "Oops,something error", Toast.LENGTH_SHORT).show();
    ImageView iv_send = (ImageView)this.dialog.findViewById(R.id.iv_send);
    Intrinsics.checkExpressionValueIsNotNull(iv_send, "iv_send");
    iv_send.setEnabled(true);
  }
}
