/*
 * Declares call control: starting and stopping calls, checking call permission, showing or hiding
 * the call view, and keeping filter and blocked id arrays. Results come back through Kotlin
 * function callbacks that return Unit, or as an Observable of BaseResponse for
 * checkCallPermission. User ids are Strings in the start and lookup methods but ints in
 * getCallState, reportCall and the permission checks.
 */
package app.contract;

import com.tech.chat.bean.CallConfigResponse;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.db.UserConversationExt;
import app.chat.db.UserPinned;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface CallModel extends app.login.Presenter {
    
    /**
     * The callback receives a Boolean, an Integer and a UserPreviewInfo, in that order.
     */
    public void startCallWithPreview(String
                                             userId, 
                                     Function3<? super Boolean, ? super Integer, 
                                                  ? super UserPreviewInfo, Unit> callback);

    public void startCallWithResult(String userId, Function2<? super Boolean, ? super CallConfigResponse, Unit> callback);
    
    public void stopCall();
    public void startCall(String userId, int token);
    public void getCallState(int userId, 
                             Function1<? super Integer, Unit> callback);
    public void setFilterIds(
        Integer[] filterIds);
    public void reportCall(int userId, int callId, String content, int token);
    public void showCallView();
    public void hideCallView();
    public void setBlockedIds(
        Integer[] blockedIds);
    
    public Integer[] getSelectedIds();
    public Integer[] getBlockedIds();
    public UserConversationExt getCallInfo(String userId);
    public void onCallStateChanged(UserPinned data);
    public void clearCallRecord();
    public Observable<BaseResponse<Boolean>> checkCallPermission(int userId, int token);
    
    /**
     * Callback form of checkCallPermission; it takes only the user id, with no token.
     */
    public void checkCallPermissionAsync(int userId, Function1<? super Boolean, Unit> callback);
    public void resetCallState();
    public void releaseCall();
}
