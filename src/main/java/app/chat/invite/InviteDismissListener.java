/*
 * Logs a call-selection analytics event whenever the invite dialog closes while its clicked flag
 * is still false, meaning no call row was tapped.
 */
package app.chat.invite;

import android.content.DialogInterface;

import app.chat.media.ChatEventTracker;

public final class InviteDismissListener
    implements DialogInterface.OnDismissListener {
  public final InviteDialog dialog;
  
  public InviteDismissListener(InviteDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    if (!dialog.clicked) {
      ChatEventTracker.INSTANCE.trackLiveChatSelect(3);
    }
  }
}
