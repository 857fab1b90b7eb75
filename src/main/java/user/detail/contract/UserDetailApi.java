/*
 * Declares the network calls for a user detail screen as RxJava Observables of BaseResponse: a
 * profile preview, a user report and a page of moments.
 */
package user.detail.contract;

import app.login.Presenter;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.ReportRequest;
import com.tech.chat.bean.UserMomentRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;

public interface UserDetailApi extends Presenter {

    Observable<BaseResponse<UserPreviewInfo>> fetchUserPreview(ProfileRequest reqData, int i);

    /**
     * The Void payload means only the response status is of use.
     */
    Observable<BaseResponse<Void>> reportUser(ReportRequest reqData, int i);

    Observable<BaseResponse<MomentResponse>> fetchUserMoments(UserMomentRequest req, int i);
}
