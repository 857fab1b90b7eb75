/*
 * Handler-posted step of the preview countdown. It acts only while the presenter's view reports
 * match state 5, and then it updates the countdown progress. When allowRecharge is set and the
 * presenter is not stopped, it releases the shared player, shows the timeout dialog and sets
 * whether recharge is visible.
 */
package telrinex.presenter;

import com.tech.chat.player.MeeteExoPlay;

import app.capture.LogFile;
import app.player.ref.PlayerHolder;

import java.lang.ref.WeakReference;

public final class RechargeCheckTask implements Runnable {
    public final PresenterTimerCallback presenter;
    public final long delayMs;
    public final boolean allowRecharge;

    public RechargeCheckTask(PresenterTimerCallback presenter, long delayMs, boolean allowRecharge) {
        this.presenter = presenter;
        this.delayMs = delayMs;
        this.allowRecharge = allowRecharge;
    }

    @Override
    public final void run() {
        TelriNexPresenterView view = this.presenter.presenter.getView();
        // A null view also ends the run, so nothing happens once the view is gone.
        if (view == null || view.getMatchState() != 5) {
            return;
        }
        TelriNexPresenterView view2 = this.presenter.presenter.getView();
        if (view2 != null) {
            // Progress is delayMs / 60000 as a float. For example, 30000 ms gives 0.5, which
            // matches the 60000 ms timer that TelriNexProfileCallback starts.
            view2.setCountdownProgress(this.delayMs / 60000f);
        }
        if (this.allowRecharge && !this.presenter.presenter.stopped) {
            LogFile.Companion.debug("agore", "到时间，没机会充值 又开始寻找");
            WeakReference<MeeteExoPlay> ref = PlayerHolder.player;
            if (ref != null) {
                MeeteExoPlay player = ref.get();
                if (player != null) {
                    player.recycle();
                }
            }
            // Cleared after recycle, so PlayerHolder no longer hands out the released player.
            PlayerHolder.player = null;
            this.presenter.presenter.showTimeoutDialog();

            // Recharge is made visible only when isFake is false.
            this.presenter.presenter.setRechargeVisible(!this.presenter.presenter.isFake);
        }
    }
}
