/*
 * Declares friend lookups, each returning an Observable of BaseResponse. It adds two local
 * members: getFriendIds returns an Integer array, and showFriends takes a list of UserShowInfo.
 */
package app.contract;

import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

public interface FriendApi extends app.login.Presenter {
    
    /**
     * The target user id comes first and the current user id second, as in isFriend and
     * addDirectFriend.
     */
    Observable<BaseResponse<UserPreviewInfo>> getUserPreview(int targetUserId,
                                                                                   int currentUserId);
    Observable<BaseResponse<Boolean>> isFriend(int targetUserId, int currentUserId);
    
    Observable<BaseResponse<DirectFriendResponse>> addDirectFriend(int userId,
                                                                                         int currentUserId);
    Observable<BaseResponse<List<UserShowInfo>>> getFriendList(int token);
    
    public Integer[] getFriendIds();
    public void showFriends(List<UserShowInfo> friendList);
}
