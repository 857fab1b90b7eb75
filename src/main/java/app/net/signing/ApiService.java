package app.net.signing;

import com.tech.chat.subscription.api.ResponseResult;
import com.tech.chat.subscription.api.SubscriptionBody;

import d1.l0.l;

import v0.b.k;
import v0.b.r;

public interface ApiService {
    @l("/ISO1865003")
    k<ResponseResult> subscribe(@d1.l0.a SubscriptionBody subscriptionBody);

    @l("/ISO1865003")
    r<ResponseResult> subscribeSingle(@d1.l0.a SubscriptionBody subscriptionBody);
}
