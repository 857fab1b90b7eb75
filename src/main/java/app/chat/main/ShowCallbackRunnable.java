/*
 * Runnable that AdsLoadListener posts once the ad image is ready. It looks up the owning task's
 * presenter view when it runs, not when it is created, and shows the stored AdsResponse there; if
 * the view is null by then, nothing is shown.
 */
package app.chat.main;

import app.contract.AdvertisementView;

public final class ShowCallbackRunnable implements Runnable {
    public final AdsLoadListener listener;

    public ShowCallbackRunnable(AdsLoadListener adsLoadListener) {
        this.listener = adsLoadListener;
    }

    @Override
    public final void run() {
        AdvertisementView advertisementView = this.listener.owner.presenter.getView();
        if (advertisementView != null) {
            advertisementView.showAdvertisement(this.listener.response);
        }
    }
}
