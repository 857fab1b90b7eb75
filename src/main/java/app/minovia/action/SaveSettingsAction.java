/*
 * Shows a loading indicator on the listener's activity, then asks its presenter to pick media,
 * with SaveSettingsCallback handling the result.
 */
package app.minovia.action;

import app.user.view.MediaView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveSettingsAction extends Lambda implements Function0 {
   public final SettingsDialogListener listener;

   public SaveSettingsAction(SettingsDialogListener listener) {
      super(0);
      this.listener = listener;
   }

   public Object invoke() {
      this.listener.activity.showLoading();
      MediaView presenter = (MediaView)this.listener.activity.getPresenter();
      // With no presenter, the loading indicator stays visible, because only the callback hides
      // it.
      if (presenter != null) {
         presenter.pickMedia(new SaveSettingsCallback(this));
      }

      return Unit.INSTANCE;
   }
}
