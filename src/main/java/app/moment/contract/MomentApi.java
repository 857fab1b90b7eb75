/*
 * Declares the base data contract for moment screens: a Presenter with RxJava calls to like a
 * moment and to load a user's profile preview.
 */
package app.moment.contract;

import app.login.Presenter;

import com.tech.chat.bean.MomentLikeRequest;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;

public interface MomentApi extends Presenter {

    Observable<BaseResponse<Object>> likeMoment(MomentLikeRequest request, int likeState);

    Observable<BaseResponse<UserPreviewInfo>> loadProfile(ProfileRequest request, int babyId);
}
