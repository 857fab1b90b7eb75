/*
 * Handles a successful match-list response. The friend list in FriendManager is replaced with the
 * response's friends and saved, and the service-account flag is copied to UserInfo. Next, either a
 * relation-degree reduction is requested for all friends, with RelationListCallback finishing the
 * update, or the current degrees are saved directly and MatchListUpdateEvent is posted. A null
 * response changes nothing.
 */
package app.wallet;

import com.tech.chat.bean.DegreesRequest;
import com.tech.chat.bean.MatchFriendResponse;
import com.tech.chat.bean.RelationDegreeVo;
import com.tech.chat.bean.UserShowInfo;

import app.capture.LogFile;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.MatchListUpdateEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class MatchFriendCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final MatchFriendCallback INSTANCE = new MatchFriendCallback();

    public MatchFriendCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MatchFriendResponse matchFriendResponse = (MatchFriendResponse) obj;
        if (matchFriendResponse != null) {
            UserInfo.companion.getInstance().setShowServiceAccount(matchFriendResponse.getShowServiceAccount());
            // Clear-then-add replaces the cached list in place rather than merging, so friends
            // missing from the response are dropped before saveUsers persists the list.
            FriendManager.INSTANCE.getUsers().clear();
            FriendManager.INSTANCE.getUsers().addAll(matchFriendResponse.getFriend());
            LogFile.Companion.log("user_info", new StringBuilder().append("用户匹配列表获取成功ids: ").append(FriendManager.INSTANCE.getUsers().size()).append(" 显示客服入口:").append(matchFriendResponse.getShowServiceAccount()).toString());
            FriendManager friendManager = FriendManager.INSTANCE;
            friendManager.saveUsers(friendManager.getUsers());
            // Degrees are reduced on the server only when there are friends and FriendManager
            // reports that today's deduction is still due; an empty list always takes the local
            // branch.
            if (!FriendManager.INSTANCE.getUsers().isEmpty() && FriendManager.INSTANCE.needsDeductToday()) {
                ChatApi chatApi = FriendManager.INSTANCE.getApiService();
                Iterable<UserShowInfo> users = FriendManager.INSTANCE.getUsers();
                // collectionSizeOrDefault presizes the list to the friend count, or to 10 for a
                // non-collection iterable; the loop then collects one user id per friend, in list
                // order.
                ArrayList userIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(users, 10));
                Iterator iterator = users.iterator();
                while (iterator.hasNext()) {
                    userIds.add(Integer.valueOf(((UserShowInfo) iterator.next()).getUserId()));
                }
                DegreesRequest degreesRequest = new DegreesRequest(userIds);
                int userId = FriendManager.INSTANCE.getUserId();
                // The server call sends those ids plus the current user id; RelationListCallback
                // later saves the returned degrees and posts the update event.
                ChatUtilsKt.subscribeBaseResponseWithDefaults$default(chatApi.reduceRelationDegree(degreesRequest, userId), null, false, RelationListCallback.INSTANCE, null, 8);
            } else {
                FriendManager manager = FriendManager.INSTANCE;
                Iterable<UserShowInfo> friends = manager.getUsers();
                ArrayList degrees = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(friends, 10));
                // One RelationDegreeVo is built per friend from the degree already in the
                // response, so no server round trip is needed before the match list is refreshed.
                for (UserShowInfo userShowInfo : friends) {
                    degrees.add(new RelationDegreeVo(userShowInfo.getUserId(), userShowInfo.getDegree()));
                }
                manager.saveDegrees(degrees);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MatchListUpdateEvent());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
