/*
 * Model contract whose requestClaim emits the BaseResponse-wrapped claim result as an RxJava
 * Observable.
 */
package app.reward;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface ClaimRewardModel extends Presenter {
    Observable<BaseResponse<AddAssestResponse>> requestClaim();
}
