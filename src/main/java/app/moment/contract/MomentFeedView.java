/*
 * Declares the model side of the moment feeds. It holds the user and square moment lists, lets
 * result callbacks replace or extend them, and declares RxJava calls that load user pages and
 * square pages and delete moments.
 */
package app.moment.contract;

import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.bean.MomentSquareRequest;
import com.tech.chat.bean.UserMomentRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * 加载系列动态
 */
public interface MomentFeedView extends MomentApi {

    List<Moment> getUserMoments();

    List<Moment> getSquareMoments();

    /**
     * Replaces the held moments. MomentRefreshSuccessCallback calls it when its cursor is null and
     * the page is not empty.
     */
    void showMoments(List<Moment> moments);

    /**
     * Adds to the held moments. MomentLoadSuccessCallback calls it when its cursor is null and the
     * page is not empty.
     */
    void appendMoments(List<Moment> moments);

    Observable<BaseResponse<MomentResponse>> loadUserMoments(UserMomentRequest request, int babyId);

    Observable<BaseResponse<MomentResponse>> loadSquareMoments(MomentSquareRequest request, int babyId);

    Observable<BaseResponse<Object>> deleteMoment(DeleteMomentRequest request, int babyId);
}
