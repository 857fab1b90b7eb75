package app.ads;

import com.tech.chat.bean.InspireAdsResponse;

import y0.Unit;
import y0.u.b.Function1;
import y0.u.c.Lambda;

public final class InspireTimesSetter extends Lambda implements Function1 {

    public static final InspireTimesSetter INSTANCE = new InspireTimesSetter();

    public InspireTimesSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
        InspireAdsResponse inspireAdsResponse = (InspireAdsResponse) result;
        // A null response sets the reward count to 0. The value is also posted to the LiveData for
        // observers.
        rewardAdManager.setRewardTimes(inspireAdsResponse != null ? inspireAdsResponse.getTimes() : 0);
        return Unit.INSTANCE;
    }
}
