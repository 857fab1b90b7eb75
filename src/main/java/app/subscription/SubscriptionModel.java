/*
 * Model contract for subscriptions, whose query returns an RxJava Observable of a response
 * wrapping an array of subscription statuses.
 */
package app.subscription;

import com.tech.chat.bean.SubscriptionStatusRequest;
import com.tech.chat.bean.SubscriptionStatusResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface SubscriptionModel extends Presenter {

    String getTag();

    Observable<BaseResponse<SubscriptionStatusResponse[]>> querySubscriptionStatus(SubscriptionStatusRequest request, int screenType);
}
