/*
 * Declares two RxJava network calls that wrap their payload in BaseResponse: a RankingVo list for
 * a RankRequest and a UserPreviewInfo for a ProfileRequest. Both also take an int id.
 */
package app.ranking.api;

import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.RankRequest;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import app.login.Presenter;

public interface RankingApi extends Presenter {

    Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking(RankRequest rankDataRequest, int id);
    Observable<BaseResponse<UserPreviewInfo>> fetchUserPreview(ProfileRequest profile_user_data_second_request, int id);
}
