/*
 * Model contract for adding assets: addAssets sends an AddAssetsRequest and emits the
 * BaseResponse-wrapped AddAssestResponse as an RxJava Observable.
 */
package app.reward;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface AssetsModel extends Presenter {
    Observable<BaseResponse<AddAssestResponse>> addAssets(AddAssetsRequest addAssetsRequest);
}
