/*
 * Success callback for a direct-friend request. It does not read the DirectFriendResponse. Instead
 * it adds the user held by the PreviewCallback task to the presenter's UserListView, and does
 * nothing when that view is null.
 */
package app.chat.main;

import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.main.presenter.LikeMePresenter.PreviewCallback;

import app.contract.UserListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FriendResponseHandler extends Lambda implements Function1 {
    public final PreviewCallback task;

    public FriendResponseHandler(PreviewCallback mainRequestTask) {
        super(1);
        this.task = mainRequestTask;
    }

    @Override
    public final Object invoke(Object obj) {
        DirectFriendResponse directFriendResponse = (DirectFriendResponse) obj;
        UserListView userListView = this.task.presenter.getView();
        if (userListView != null) {
            // The user added is the one captured in the task when the request was made, not data
            // taken from the response.
            userListView.addUser(this.task.user);
        }
        return Unit.INSTANCE;
    }
}
