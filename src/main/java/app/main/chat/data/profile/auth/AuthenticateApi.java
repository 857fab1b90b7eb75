/*
 * Retrofit interface with one POST call for a user's authentication state;
 * AuthenticateHelper.Companion.getApi builds the service from it.
 */
package app.main.chat.data.profile.auth;

import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's real-person authentication state (0 none, 1 passed, others pending/failed).
 */
public interface AuthenticateApi {
    /**
     * The id goes in the user_id query parameter beside the BaseRequest body; nothing is sent
     * until the returned Observable is subscribed.
     */
    @POST("/api/v1/user/authenticate_state")
    Observable<BaseResponse<Integer>> getAuthenticateState(@Body BaseRequest request, @Query("user_id") int userId);
}
