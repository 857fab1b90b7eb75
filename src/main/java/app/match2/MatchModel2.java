/*
 * Declares the match flow's network calls: requesting candidates, acting on a match, sending a
 * direct friend request and deducting assets. Each takes a request plus the user id and returns an
 * Observable of a wrapped response. getMatchUsers instead returns users directly as an array.
 */
package app.match2;

import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.chat.bean.DirectFriendRequest;
import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.bean.MatchActionRequest;
import com.tech.chat.bean.MatchRequest;
import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.List;

import app.login.Presenter;
import io.reactivex.Observable;

public interface MatchModel2 extends Presenter {
    UserShowInfo[] getMatchUsers();

    Observable<BaseResponse<DeductAssetsResponse>> deductAssets(DeductAssetsRequest request, int userId);

    Observable<BaseResponse<DirectFriendResponse>> sendDirectFriend(DirectFriendRequest request, int userId);

    Observable<BaseResponse<Boolean>> matchAction(MatchActionRequest request, int userId);

    Observable<BaseResponse<List<UserShowInfo>>> requestMatch(MatchRequest request, int userId);
}
