package app.minovia.action;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tech.chat.minoVia.QuickVideoCoverActivity;

import app.user.view.MediaView;

/**
 * Leaving QuickVideoCoverActivity: with an unsaved video the user is asked whether to save it
 * (SaveSettingsAction) or leave it (FinishActivityAction); otherwise the screen just closes.
 */
public final class SettingsDialogListener implements View.OnClickListener {
   public final QuickVideoCoverActivity this$0;

   public SettingsDialogListener(QuickVideoCoverActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onClick(View v) {
      MediaView presenter = this.this$0.getPresenter();
      if (presenter == null || !presenter.isEditable()) {
         this.this$0.finish();
         return;
      }
      new AlertDialog.Builder(this.this$0)
              .setMessage("Save the video intro?")
              .setPositiveButton("Save", (dialog, which) -> new SaveSettingsAction(this).invoke())
              .setNegativeButton("Leave", (dialog, which) -> new FinishActivityAction(this).invoke())
              .show();
   }
}
