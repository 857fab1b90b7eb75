/*
 * Drives the blocked-user screen. loadBlackUsers pages through the list with a server cursor, and
 * removeUser unblocks one user and mirrors that change in the local database. Two fields carry
 * state between calls. The loading flag stops page requests from overlapping. The cursor starts
 * null for the first page, then holds the server's next cursor, or -1 when the server returns
 * none. Results and failures reach the view only while getView() returns a view.
 */
package com.tech.chat.setting.black;

import com.tech.chat.bean.BlackUserResponse;
import com.tech.chat.db.UsersDatabase;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.blacklist.BlackUserView;
import app.chat.db.UserRelationship;
import app.chat.db.UserRelationshipDao;
import app.chat.db.UserRelationshipDao2;
import app.event.bean.BlackListCancelEvent;
import app.chat.listener.ChatUtilsKt;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BlackUserPresenter extends BasePresenter<BlackUserView, app.blacklist.BlackUserModel> implements app.blacklist.BlackUserPresenter {
    /**
     * Set just before a fetch is subscribed and cleared in both callbacks. While it is true,
     * further loadBlackUsers calls return without doing anything.
     */
    public boolean loading;
    /**
     * Null before the first page, so the first request is sent with a null cursor. It becomes -1
     * once a response carries no next cursor.
     */
    public Integer cursor;

    @Override
    public void loadBlackUsers() {
        if (loading) {
            return;
        }
        Integer cursor = this.cursor;
        // A cursor of -1 means every page has been loaded
        if (cursor == null || cursor.intValue() != -1) {
            app.blacklist.BlackUserModel model = getModel();
            if (model != null) {
                // Success callback. A null response leaves the cursor unchanged, but loading is
                // still reset, so the next call can retry.
                final class OnLoaded extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        BlackUserResponse response = (BlackUserResponse) result;
                        if (response != null) {
                            BlackUserPresenter presenter = BlackUserPresenter.this;
                            Integer nextCursor = response.getCursor();
                            // Example: a response with cursor 40 stores 40 for the next fetch. A
                            // response with no cursor stores -1, so the next loadBlackUsers call
                            // shows no more data without sending a request.
                            presenter.cursor = nextCursor != null ? nextCursor.intValue() : -1;
                            Collection content = response.getContent();
                            // An empty or missing page is treated as the end of the list, even
                            // when the response also returned a cursor.
                            if (content != null && !content.isEmpty()) {
                                BlackUserView view = BlackUserPresenter.this.getView();
                                if (view != null) {
                                    view.showBlackUsers(response.getContent());
                                }
                            } else {
                                BlackUserView view = BlackUserPresenter.this.getView();
                                if (view != null) {
                                    view.showNoMoreData();
                                }
                            }
                        }
                        BlackUserPresenter.this.loading = false;
                        return Unit.INSTANCE;
                    }

                    public OnLoaded() {
                        super(1);
                    }
                }
                // Failure callback. The code and message are ignored, and the cursor is kept, so
                // calling loadBlackUsers again retries the same page.
                final class OnLoadFailed extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object message) {
                        BlackUserPresenter.this.loading = false;
                        BlackUserView view = BlackUserPresenter.this.getView();
                        if (view != null) {
                            view.showLoadFailed();
                        }
                        return Unit.INSTANCE;
                    }

                    public OnLoadFailed() {
                        super(2);
                    }
                }
                // Set before subscribing, so a callback that runs during the subscribe call still
                // leaves the flag cleared.
                this.loading = true;
                ChatUtilsKt.subscribeBaseResponse(model.fetchBlackUsers(this.cursor), getModel(), getView(), false, new OnLoaded(), new OnLoadFailed());
            }
            return;
        }
        // Reached only when the cursor is -1.
        BlackUserView view = getView();
        if (view != null) {
            view.showNoMoreData();
        }
    }

    @Override
    public void removeUser(int userId, int position) {
        app.blacklist.BlackUserModel model = getModel();
        if (model != null) {
            Observable<BaseResponse<Object>> observable = model.removeBlackUser(userId);
            if (observable != null) {
                final class OnRemoved extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        // Runs after the server accepts the action. The first local relationship
                        // row for this user gets meLikeCancel reset and is written back, and a
                        // BlackListCancelEvent is posted.
                        UserRelationshipDao dao = UsersDatabase.Companion.getInstance().conversationExtDao();
                        List<UserRelationship> list = ((UserRelationshipDao2) dao).getByUserId(userId);
                        // With no local row, nothing is written and no event is posted, but the
                        // list item is still removed.
                        if (!list.isEmpty()) {
                            UserRelationship relationship = CollectionsKt.first(list);
                            relationship.meLikeCancel = false;
                            ((UserRelationshipDao2) UsersDatabase.Companion.getInstance().conversationExtDao()).insert(relationship);
                            EventBus.getDefault().post(new BlackListCancelEvent());
                        }
                        BlackUserView view = BlackUserPresenter.this.getView();
                        if (view != null) {
                            // position is the index captured when removeUser was called and is not
                            // checked again here.
                            view.removeUserItem(position);
                        }
                        return Unit.INSTANCE;
                    }

                    public OnRemoved() {
                        super(1);
                    }
                }
                // removeUser has no in-flight flag, so each call sends its own request. null is
                // passed where a failure callback would go.
                ChatUtilsKt.request$default(observable, getView(), true, new OnRemoved(), null, 8);
            }
        }
    }

    @Override
    public app.blacklist.BlackUserModel createModel() {
        return new BlackUserModel();
    }
}
