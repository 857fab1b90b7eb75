package app.minovia.action;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.minoVia.QuickVideoCoverActivity;

import app.user.view.MediaView;

/**
 * Click listener of QuickVideoCoverActivity's rows: album, record, save and delete, each handed
 * to the screen's presenter (delete through OpenQuickVideoCoverAction).
 */
public final class SettingsItemListener implements View.OnClickListener {
   public final QuickVideoCoverActivity this$0;

   public SettingsItemListener(QuickVideoCoverActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onClick(View v) {
      MediaView presenter = this.this$0.getPresenter();
      if (presenter == null) {
         return;
      }
      int id = v.getId();
      if (id == R.id.tv_album) {
         presenter.openMedia(this.this$0);
      } else if (id == R.id.tv_record) {
         presenter.closeMedia(this.this$0);
      } else if (id == R.id.tv_save) {
         presenter.pickMedia(null);
      } else if (id == R.id.tv_delete) {
         new OpenQuickVideoCoverAction(this).invoke();
      }
   }
}
