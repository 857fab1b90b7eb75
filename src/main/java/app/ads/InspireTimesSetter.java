/*
 * Response handler that writes the reward count from a server reply into RewardAdManager, which
 * also posts the count to its LiveData.
 */
package app.ads;

import com.tech.chat.bean.InspireAdsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InspireTimesSetter extends Lambda implements Function1 {

    public static final InspireTimesSetter INSTANCE = new InspireTimesSetter();

    public InspireTimesSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
        InspireAdsResponse inspireAdsResponse = (InspireAdsResponse) result;
        // A null response resets the count to 0.
        rewardAdManager.setRewardTimes(inspireAdsResponse != null ? inspireAdsResponse.getTimes() : 0);
        return Unit.INSTANCE;
    }
}
