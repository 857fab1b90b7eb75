package app.ads;

import g.o.b.e.a.a0.RewardedAdCallback;

/**
 * Show callback for a held ad. It overrides no events and only keeps the holder that started the
 * show.
 */
public final class AdShowListener extends RewardedAdCallback {

    public final AdLoadHolder holder;

    public AdShowListener(AdLoadHolder holder) {
        super();
        this.holder = holder;
    }
}
