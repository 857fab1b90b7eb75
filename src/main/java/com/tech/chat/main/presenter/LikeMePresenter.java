/*
 * Drives a user list view over a FriendApi model. onUserListEnd loads the friend list, showUser
 * checks friendship and then removes the user, and updateUser fetches a preview and, when the mood
 * is "lively", asks for a direct friend. Every request goes through
 * ChatUtilsKt.subscribeBaseResponse with the model and view. Results come back in small Kotlin
 * Lambda callback classes that reach the presenter through LikeMePresenter.this. The current user
 * id comes from the "USER_ID" Preference, read with the property key in userIdProperties.
 * isLoading keeps a second list load from starting while one is in flight.
 */
package com.tech.chat.main.presenter;

import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.model.LikeMeModel;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;
import app.chat.main.FriendResponseHandler;
import app.contract.FriendApi;
import app.contract.UserListView;
import app.contract.UserShowPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.Observable;


public final class LikeMePresenter extends BasePresenter<UserListView, FriendApi> implements UserShowPresenter {
    /**
     * Stored user id, default 0; getUserId reads it with userIdProperties[0] as the property key.
     */
    public final Preference userIdPreference = new Preference<>("USER_ID", 0);
    /**
     * Set by onUserListEnd before a load and cleared by both its success and its error callback.
     */
    public boolean isLoading;
    /**
     * Property descriptor passed to Preference.getValue; index 0 is its only entry.
     */
    public static final KProperty[] userIdProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LikeMePresenter.class), "userId", "getUserId()I"))};

    /**
     * Static accessor so that inner callbacks such as PreviewCallback can read the current user
     * id.
     */
    public static final int getUserIdOf(LikeMePresenter presenter) {
        return presenter.getUserId();
    }

    /**
     * Requests the preview of userShowInfo's user for the current user, and PreviewCallback
     * decides what follows. A null argument fails before any request is made. A null model or a
     * null Observable makes the call do nothing.
     */
    @Override
    public void updateUser(final UserShowInfo userShowInfo) {
        if (userShowInfo != null) {
            FriendApi model = this.getModel();
            if (model != null) {
                final Observable<BaseResponse<UserPreviewInfo>> userPreview = model.getUserPreview(userShowInfo.getUserId(), this.getUserId());
                if (userPreview != null) {
                    ChatUtilsKt.subscribeBaseResponse$default(userPreview, this.getModel(), this.getView(), true, new PreviewCallback(userShowInfo), null, 16);
                }
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "userShowInfo");
            throw null;
        }
    }

    /**
     * Loads the friend list for the current user when the view reaches the end of its list.
     */
    @Override
    public void onUserListEnd() {
        // Returns at once while a load is running, so repeated end-of-list events send only one
        // request.
        if (this.isLoading) return;
        this.isLoading = true;
        FriendApi model = this.getModel();
        if (model != null) {
            final Observable friendList = model.getFriendList(this.getUserId());
            if (friendList != null) {
                final class FriendListCallback extends Lambda implements Function1 {
                    /**
                     * Counts the users whose id is not among the model's friend ids. It passes the
                     * full list to model.showFriends and to view.showUsers together with that
                     * count, then clears isLoading. Example: list ids 1, 2 and 3 with friend ids
                     * [2] give a count of 2. A null list skips both show calls but still clears
                     * isLoading.
                     */
                    @Override
                    public Object invoke(Object value) {
                        List list = (List) value;
                        if (list != null) {
                            FriendApi friendApi = LikeMePresenter.this.getModel();
                            Integer[] friendIds;
                            if (friendApi != null) {
                                friendIds = friendApi.getFriendIds();
                            } else {
                                friendIds = null;
                            }
                            // Users of the list that are not among the known friend ids
                            ArrayList newUsers = new ArrayList<>();
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Object element = iterator.next();
                                UserShowInfo info = (UserShowInfo) element;
                                // With no friend id array, nothing is counted, so the count is 0
                                // rather than the list size.
                                if (friendIds != null ? !kotlin.collections.ArraysKt.contains(friendIds, Integer.valueOf(info.getUserId())) : false) {
                                    newUsers.add(element);
                                }
                            }
                            int size = newUsers.size();
                            FriendApi friendApi2 = LikeMePresenter.this.getModel();
                            if (friendApi2 != null) {
                                friendApi2.showFriends(list);
                            }
                            UserListView view = LikeMePresenter.this.getView();
                            if (view != null) {
                                view.showUsers(list, size);
                            }
                        }
                        LikeMePresenter.setLoadingOf(LikeMePresenter.this, false);
                        return Unit.INSTANCE;
                    }

                    public FriendListCallback() {
                        super(1);
                    }
                }
                final class FriendListErrorCallback extends Lambda implements Function2 {
                    /**
                     * Ignores code and message and clears isLoading, so a later end-of-list event
                     * can send the request again; a null message fails before the flag is cleared.
                     */
                    @Override
                    public Object invoke(Object code, Object message) {
                        ((Number) code).intValue();
                        if ((String) message == null) {
                            Intrinsics.checkParameterIsNotNull(null, "<anonymous parameter 1>");
                            throw null;
                        }
                        LikeMePresenter.setLoadingOf(LikeMePresenter.this, false);
                        return Unit.INSTANCE;
                    }

                    public FriendListErrorCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(friendList, this.getModel(), this.getView(), false, new FriendListCallback(), new FriendListErrorCallback());
            }
        }
    }

    /**
     * Static setter the local callback classes use to clear isLoading.
     */
    public static final void setLoadingOf(LikeMePresenter presenter, boolean isLoading) {
        presenter.isLoading = isLoading;
    }

    @Override
    public FriendApi createModel() {
        return new LikeMeModel();
    }

    /**
     * Asks the model whether userShowInfo's user and the current user are friends;
     * FriendCheckCallback handles the answer, and a null argument fails before any request.
     */
    @Override
    public void showUser(final UserShowInfo userShowInfo) {
        if (userShowInfo != null) {
            FriendApi model = this.getModel();
            if (model != null) {
                final Observable<BaseResponse<Boolean>> isFriend = model.isFriend(userShowInfo.getUserId(), this.getUserId());
                if (isFriend != null) {
                    final class FriendCheckCallback extends Lambda implements Function1 {
                        /**
                         * Any non-null Boolean, true or false, removes the user from the view and
                         * returns. A null result, or a missing view, falls through to the error
                         * toast, which appears only if a view exists.
                         */
                        @Override
                        public Object invoke(Object value) {
                            Boolean bl = (Boolean) value;
                            if (bl != null) {
                                bl.booleanValue();
                                UserListView view = LikeMePresenter.this.getView();
                                Unit unit;
                                if (view != null) {
                                    view.removeUser(userShowInfo);
                                    unit = Unit.INSTANCE;
                                } else {
                                    unit = null;
                                }
                                if (unit != null) {
                                    return Unit.INSTANCE;
                                }
                            }
                            UserListView userListView = LikeMePresenter.this.getView();
                            if (userListView != null) {
                                ChatUtilsKt.showToast$default(userListView, "Unknown error! Please try again", 0, 2, null);
                            }
                            return Unit.INSTANCE;
                        }

                        public FriendCheckCallback() {
                            super(1);
                        }
                    }
                    ChatUtilsKt.subscribeBaseResponse$default(isFriend, this.getModel(), this.getView(), true, new FriendCheckCallback(), null, 16);
                }
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "userShowInfo");
            throw null;
        }
    }

    /**
     * Calls Preference.getValue on every use; this class caches nothing.
     */
    public final int getUserId() {
        return ((Number) this.userIdPreference.getValue(userIdProperties[0])).intValue();
    }

    /**
     * Holds the user passed to updateUser. When the preview's mood equals "lively", it sends
     * addDirectFriend for that user and the current user and hands the response to
     * FriendResponseHandler along with this callback. Any other mood hides the loading state and
     * shows the Do Not Disturb toast.
     */
    public final class PreviewCallback extends Lambda implements Function1 {
        public final LikeMePresenter presenter = LikeMePresenter.this;
        public final UserShowInfo user;

        @Override
        public Object invoke(Object value) {
            UserPreviewInfo userPreviewInfo = (UserPreviewInfo) value;
            // areEqual accepts null, so a null preview or a null mood takes the else branch.
            if (Intrinsics.areEqual(userPreviewInfo != null ? (Object) userPreviewInfo.getTodayMood() : null, (Object) "lively")) {
                FriendApi friendApi = LikeMePresenter.this.getModel();
                if (friendApi != null) {
                    Observable<BaseResponse<DirectFriendResponse>> addDirectFriend = friendApi.addDirectFriend(user.getUserId(), LikeMePresenter.getUserIdOf(LikeMePresenter.this));
                    if (addDirectFriend != null) {
                        ChatUtilsKt.subscribeBaseResponse$default(addDirectFriend, LikeMePresenter.this.getModel(), LikeMePresenter.this.getView(), true, new FriendResponseHandler(this), null, 16);
                    }
                }
            } else {
                UserListView view = LikeMePresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                UserListView userListView = LikeMePresenter.this.getView();
                if (userListView != null) {
                    ChatUtilsKt.showToast$default(userListView, "Unfortunately, your friend is in Do Not Disturb mode.", 0, 2, null);
                }
            }
            return Unit.INSTANCE;
        }

        public PreviewCallback(UserShowInfo user) {
            super(1);
            this.user = user;
        }
    }
}
