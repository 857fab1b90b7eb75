package app.ads;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Show callback for a held ad. It hands the earned reward to the holder that started the show.
 */
public final class AdShowListener extends RewardedAdCallback {

    public final AdLoadHolder holder;

    public AdShowListener(AdLoadHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        this.holder.callBack.onRewardEarned(reward);
    }
}
