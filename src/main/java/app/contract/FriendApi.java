package app.contract;

import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

public interface FriendApi extends app.login.Presenter {
    
    /**
     * The target user comes first and the current user second. isFriend and addDirectFriend use
     * the same order.
     */
    k<BaseResponse<UserPreviewInfo>> getUserPreview(int targetUserId,
                                                                                   int currentUserId);
    k<BaseResponse<Boolean>> isFriend(int targetUserId, int currentUserId);
    
    k<BaseResponse<DirectFriendResponse>> addDirectFriend(int userId,
                                                                                         int currentUserId);
    /**
     * getFriendList takes only the token.
     */
    k<BaseResponse<List<UserShowInfo>>> getFriendList(int token);
    
    public Integer[] getFriendIds();
    public void showFriends(List<UserShowInfo> friendList);
}
