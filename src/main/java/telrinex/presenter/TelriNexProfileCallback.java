/*
 * Handles the result of loading the matched user's profile for TelriNexPresenter. Both paths do
 * nothing once the presenter is stopped. On failure it puts the manager back into male search and
 * restarts searching. On success it stores the info, shows the preview and starts a 60000 ms
 * TimerThread whose ticks reach RechargeCheckTask through PresenterTimerCallback.
 */
package telrinex.presenter;

import com.tech.chat.agore.telrinex.activity.TelriNexModel;
import com.tech.chat.agore.telrinex.activity.TelriNexPresenter;

import com.tech.chat.bean.UserPreviewInfo;

import app.call.prompt.TelriNexManager;
import app.capture.LogFile;

public final class TelriNexProfileCallback implements TelriNexModel.ProfileCallback {
    public final TelriNexPresenter presenter;

    public TelriNexProfileCallback(TelriNexPresenter speeddatingpresenter) {
        this.presenter = speeddatingpresenter;
    }

    public void onProfileLoadFailed() {
        if (this.presenter.stopped) {
            return;
        } else {
            LogFile.Companion.error("agore", "拉取资料失败，只能返回队列");
            // The failed load is not retried; the user goes back to searching.
            TelriNexManager.Companion.getInstance().enterMaleSearch();
            this.presenter.startSearching();
        }
    }

    /**
     * The matched user's profile: shown for the man to call or skip while the 60 s countdown runs.
     */
    public void onProfileLoaded(UserPreviewInfo info) {
        if (this.presenter.stopped) {
            return;
        }
        this.presenter.previewInfo = info;
        TelriNexPresenterView view = this.presenter.getView();
        if (view != null) {
            view.showUserPreview(info, true);
        }
        // The timer is stored on the presenter before it starts, so the presenter holds a
        // reference to the running countdown.
        this.presenter.timer = new TelriNexPresenter.TimerThread(60000L, new PresenterTimerCallback(this.presenter));
        this.presenter.timer.start();
    }
}
