/*
 * Declares two Retrofit calls that POST a subscription body to the same path and differ only in
 * the RxJava type they return: a stream or a single result.
 */
package app.net.signing;

import com.tech.chat.subscription.api.ResponseResult;
import com.tech.chat.subscription.api.SubscriptionBody;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("/ISO1865003")
    Observable<ResponseResult> subscribe(@Body SubscriptionBody subscriptionBody);

    @POST("/ISO1865003")
    Single<ResponseResult> subscribeSingle(@Body SubscriptionBody subscriptionBody);

}
