/*
 * Declares one call that fetches recommended users from a RecommendUserRequest and an int token,
 * returned as an Observable of BaseResponse.
 */
package app.contract;

import com.tech.chat.bean.RecommendUserRequest;
import com.tech.chat.bean.RecommendUserResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;

public interface RecommendApi extends app.login.Presenter {
    
    Observable<BaseResponse<RecommendUserResponse>> getRecommendUsers(RecommendUserRequest request, 
    int token);
    
}
