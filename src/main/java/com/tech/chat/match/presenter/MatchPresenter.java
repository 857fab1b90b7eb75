/*
 * Presenter for matching. Each action builds a request, asks the model for an Observable tagged
 * with the current user id, and subscribes to it through subscribeBaseResponse, passing the model,
 * the view, a flag and success and failure callbacks. updateLocation loads candidate users, drops
 * those the model already holds as recommended, hands the rest to the view and records tracking
 * events. matchUser reports one match action back to the view, showMatchResult sends a direct
 * friend request whose outcome is only logged, and checkPermission deducts assets and forwards to
 * the caller's callbacks. When the model or the Observable is null, no subscription is made.
 */
package com.tech.chat.match.presenter;

import com.tech.chat.bean.Currency;
import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.chat.bean.DirectFriendRequest;
import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.bean.MatchActionRequest;
import com.tech.chat.bean.MatchRequest;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.match.model.MatchModel;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.popup.MatchSettings;
import app.chat.listener.ChatUtilsKt;
import app.match2.MatchModel2;
import app.match2.MatchPresenter2;
import app.match2.MatchView;
import app.track.BaseTrackData;
import app.wallet.PriceManager;
import app.capture.Preference;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MatchPresenter extends BasePresenter<MatchView, MatchModel2> implements MatchPresenter2 {
    /**
     * Guards updateLocation against overlapping loads. It is set when a load starts, cleared by
     * both the success and the failure callback, and checked before anything else.
     */
    public boolean loading;
    /**
     * Holds one property reference for userId, used as the key when reading the preference-backed
     * delegate.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPresenter.class),
                    "userId", "getUserId()I"))
    };
    /**
     * The user id comes from the "USER_ID" preference and defaults to 0. delegatedProperties[0]
     * is the property key handed to this delegate.
     */
    public final Preference userIdDelegate = new Preference<>("USER_ID", 0);

    /**
     * Static setter that the local callback classes call to clear the flag.
     */
    public static final void setLoading(MatchPresenter presenter, boolean loading) {
        presenter.loading = loading;
    }

    public final int getUserId() {
        // The delegate yields a boxed value, so it is read as a Number and unboxed to int.
        return ((Number)this.userIdDelegate.getValue(delegatedProperties[0])).intValue();
    }

    @Override
    public void showMatchResult(int userId) {
        MatchModel2 matchModel = this.getModel();
        if (matchModel != null) {
            // The target user becomes the subject of the request, and the current user id goes to
            // the model separately.
            Observable responseObservable = matchModel.sendDirectFriend(new DirectFriendRequest(Integer.valueOf(userId), 1, null),
                    this.getUserId());
            if (responseObservable != null) {
                // Local callbacks capture MatchPresenter.this, and the argument to the Lambda
                // superclass constructor is the callback's arity.
                class AddFriendSuccessCallback extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object result) {
                        this.invoke((DirectFriendResponse) result);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(DirectFriendResponse it) {
                        CommonExtensionsKt.logDebugWithTag(MatchPresenter.this, "xx", "直接好友添加成功");
                    }

                    AddFriendSuccessCallback() {
                        super(1);
                    }
                }

                class AddFriendFailureCallback extends Lambda implements Function2 {

                    @Override
                    public Object invoke(Object code, Object message) {
                        this.invoke(((Number)code).intValue(), (String)message);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(int code, String s) {
                        CommonExtensionsKt.logDebugWithTag(MatchPresenter.this, "xx", "直接好友添加失败,code:" + code);
                    }

                    AddFriendFailureCallback() {
                        super(2);
                    }
                }

                // Both callbacks only write debug logs under the tag xx, and nothing reaches the
                // view on either outcome.
                ChatUtilsKt.subscribeBaseResponse(responseObservable, this.getModel(), this.getView(), false,
                        new AddFriendSuccessCallback(), new AddFriendFailureCallback());
            }
        }
    }

    @Override
    public void matchUser(int action, int userId, int scene) {
        // The request constructor takes userId first and action second, unlike this method's
        // parameter order.
        MatchActionRequest matchRequest = new MatchActionRequest(userId, action, scene);
        MatchModel2 matchModel = this.getModel();
        if (matchModel != null) {
            Observable<BaseResponse<Boolean>> responseObservable = matchModel.matchAction(matchRequest, this.getUserId());
            if (responseObservable != null) {
                class MatchActionSuccessCallback extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object result) {
                        this.invoke((Boolean) result);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Boolean it) {
                        MatchView view = MatchPresenter.this.getView();
                        if (view != null) {
                            // A null server result counts as a failed match, and the action and
                            // target id are passed back along with it.
                            view.onMatchResult(action, it != null ? it.booleanValue() : false, userId);
                        }

                    }

                    MatchActionSuccessCallback() {
                        super(1);
                    }
                }

                // The mask 16 makes the failure callback take its default value, so the null in
                // that position is not used. The flag is true only when action is 4.
                ChatUtilsKt.subscribeBaseResponse$default(responseObservable, this.getModel(),
                        this.getView(), action == 4, new MatchActionSuccessCallback(), null, 16);
            }
        }
    }

    @Override
    public MatchModel2 createModel() {
        // Supplies the concrete MatchModel behind the MatchModel2 interface.
        return new MatchModel();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // A second call while a load is in flight is dropped entirely, with no request and no
        // tracking event.
        if (!this.loading) {
            this.loading = true;
            // Taken before the request so that the success event can record the round trip in
            // milliseconds.
            long matchStartTime = System.currentTimeMillis();
            MatchRequest matchRequest = new MatchRequest(latitude, longitude);

            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_match_getmatchs";
            // The format is gender&minAge-maxAge&distance; for example, gender g, ages 18 to 30
            // and distance d give g&18-30&d.
            track.statisticsObj = MatchSettings.Companion.getInstance().getConfigGender() + "&" +
                                  MatchSettings.Companion.getInstance().getMinAge() + "-" +
                                  MatchSettings.Companion.getInstance().getMaxAge() + "&" +
                                  MatchSettings.Companion.getInstance().getConfigDistance();
            CommonExtensionsKt.trackInsert104(track);

            MatchModel2 matchModel = this.getModel();
            if (matchModel != null) {
                Observable responseObservable = matchModel.requestMatch(matchRequest, this.getUserId());
                if (responseObservable != null) {
                    class LoadMatchesSuccessCallback extends Lambda implements Function1 {

                        @Override
                        public Object invoke(Object result) {
                            this.invoke((List<UserShowInfo>) result);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(List<UserShowInfo> matchUserInfos) {
                            // The flag is cleared before anything else, so a null list still ends
                            // the load. After that, a null list gets no view update and no
                            // tracking event.
                            setLoading(MatchPresenter.this, false);

                            if (matchUserInfos != null) {
                                MatchModel2 currentModel = MatchPresenter.this.getModel();
                                UserShowInfo[] matchUsers;
                                List recommendUser;
                                // Recommended users come from the model's current match users. If
                                // the model or that array is null, recommendUser stays null and
                                // nothing is filtered out.
                                if (currentModel != null && (matchUsers = currentModel.getMatchUsers()) != null) {
                                    recommendUser = new ArrayList();
                                    for (UserShowInfo info : matchUsers) {
                                        if (info.getRecommendUser()) {
                                            recommendUser.add(info);
                                        }
                                    }
                                } else {
                                    recommendUser = null;
                                }

                                CommonExtensionsKt.logDebugWithTag(MatchPresenter.this, "about_message_list", "需要过滤的推荐用户:" + recommendUser);

                                // Keeps, in server order, each returned user whose id matches no
                                // recommended user; isFilter being true means the user is kept.
                                // Example: returned ids 1, 2 and 3 with recommended id 2 send 1
                                // and 3 to the view. Duplicate ids among the returned users are
                                // all kept.
                                List filterList = new ArrayList();

                                Iterator iterator = matchUserInfos.iterator();

                                while(iterator.hasNext()) {
                                    UserShowInfo item = (UserShowInfo)iterator.next();
                                    boolean isFilter = true;
                                    if (recommendUser != null) {
                                        Object matched;
                                        Iterator recommendIterator = recommendUser.iterator();

                                        // Linear search for the first recommended user with the
                                        // same id; matched stays null when none is found.
                                        while(true) {
                                            if (!recommendIterator.hasNext()) {
                                                matched = null;
                                                break;
                                            }

                                            Object candidate = recommendIterator.next();
                                            UserShowInfo recommend = (UserShowInfo)candidate;
                                            if (recommend.getUserId() == item.getUserId()) {
                                                matched = candidate;
                                                break;
                                            }
                                        }

                                        if (matched != null) {
                                            isFilter = false;
                                        }
                                    }

                                    if (isFilter) {
                                        filterList.add(item);
                                    }
                                }

                                MatchView view = MatchPresenter.this.getView();
                                if (view != null) {
                                    view.showMatchUsers(filterList);
                                }

                                BaseTrackData track = new BaseTrackData();
                                track.operateCode = "t000_match_getmatchs_succeed";
                                track.statisticsObj = MatchSettings.Companion.getInstance().getConfigGender() + "&" +
                                                      MatchSettings.Companion.getInstance().getMinAge() + "-" +
                                                      MatchSettings.Companion.getInstance().getMaxAge() + "&" +
                                                      MatchSettings.Companion.getInstance().getConfigDistance();
                                // tab carries the time elapsed since the request began, and ac
                                // carries the number of users the server returned before
                                // filtering.
                                track.tab = String.valueOf(System.currentTimeMillis() - matchStartTime);
                                track.ac = String.valueOf(matchUserInfos.size());
                                CommonExtensionsKt.trackInsert104(track);
                            }
                        }

                        LoadMatchesSuccessCallback() {
                            super(1);
                        }
                    }

                    class LoadMatchesFailureCallback extends Lambda implements Function2 {

                        @Override
                        public Object invoke(Object code, Object message) {
                            this.invoke(((Number)code).intValue(), (String)message);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(int code, String msg) {
                            // A failed load clears the flag so that the next updateLocation can
                            // send a new request. It then logs the message and calls onMatchStart
                            // on the view.
                            setLoading(MatchPresenter.this, false);
                            CommonExtensionsKt.logError(MatchPresenter.this, msg);
                            MatchView view = MatchPresenter.this.getView();
                            if (view != null) {
                                view.onMatchStart();
                            }

                        }

                        LoadMatchesFailureCallback() {
                            super(2);
                        }
                    }

                    ChatUtilsKt.subscribeBaseResponse(responseObservable, this.getModel(), this.getView(),
                            false, new LoadMatchesSuccessCallback(), new LoadMatchesFailureCallback());
                }
            }
        }
    }

    @Override
    public void checkPermission(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        MatchModel2 matchModel = this.getModel();
        if (matchModel != null) {
            // The deduction uses type 4 and a currency built from the price manager's
            // revokeCurrency and its getPriceRevoke2 amount. The other seven request fields are
            // null.
            Integer type = Integer.valueOf(4);
            Currency currency = new Currency(PriceManager.Companion.getInstance().revokeCurrency,
                    Float.valueOf(PriceManager.Companion.getInstance().getPriceRevoke2()));
            DeductAssetsRequest deductRequest = new DeductAssetsRequest(type, null, currency, null,
                    null, null, null, null, null);
            Observable responseObservable = matchModel.deductAssets(deductRequest, this.getUserId());
            if (responseObservable != null) {
                // The caller's callbacks are wrapped: success runs onSuccess and then refreshes
                // the wallet, and failure runs onFailure and then logs the code. The flag is true
                // here, unlike in the friend request and the match load.
                ChatUtilsKt.subscribeBaseResponse(responseObservable, this.getModel(), this.getView(), true,
                        new DeductSuccessCallback(onSuccess), new DeductFailureCallback(onFailure));

            }
        }
    }
}
