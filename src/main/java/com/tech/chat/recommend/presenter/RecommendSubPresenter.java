/*
 * Drives the recommended-users list and its per-page ads: it builds a filtered user request, sends
 * it through the model, and hands the results or an empty state to the view. Filters are read from
 * RecommendFilterManager, copied with clone, and trimmed for non-VIP users and for non-refresh
 * loads before they are sent with the last known location. Ads are fetched through ChatApi and
 * cached by page in adsByPage, so a page already loaded is shown again without a request. Both
 * flows go through ChatUtilsKt.subscribeBaseResponse with one success callback and one error
 * callback that logs under RecommendUsers.
 */
package com.tech.chat.recommend.presenter;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.GetAdvertisementRequest;
import com.tech.chat.bean.RecommendFilter;
import com.tech.chat.bean.RecommendRequest;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.recommend.model.RecommendSubModel;
import com.tech.mvpframework.base.BasePresenter;

import app.network.RetrofitClient;
import app.capture.LogFile;
import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.image.scan.LocationHelper;
import recommend.contract.RecommendListView;
import recommend.contract.RecommendPresenter2;
import recommend.contract.RecommendView;
import recommend.filter.RecommendFilterManager;
import app.chat.listener.ChatUtilsKt;
import app.chat.helper.ChatUtils;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;

public final class RecommendSubPresenter extends
    BasePresenter<RecommendListView, RecommendPresenter2> implements RecommendView {

    @Override
    public void setLoadingState(boolean isVIP, final int page, final boolean refresh, final boolean loadMore) {
        // Edits below are made on the result of clone(), so each call starts again from the
        // manager's current filter.
        RecommendFilter filter2 = RecommendFilterManager.INSTANCE.getFilter().clone();
        // A distance of exactly 159 and a gender of -1 are cleared to null before sending; any
        // other values pass through unchanged.
        if (filter2.getDistance() != null && filter2.getDistance() == 159) {
            filter2.setDistance(null);
        }
        if (filter2.getGender() != null && filter2.getGender() == -1) {
            filter2.setGender(null);
        }
        // Gender is not cleared in this branch, so a non-VIP user's request can still carry it.
        if (!UserInfo.Companion.getInstance().isVipUser()) {
            filter2.setAntiDisturbance(null);
            filter2.setDistance(null);
            filter2.setHasMoment(null);
            filter2.setMaxAge(null);
            filter2.setMinAge(null);
            filter2.setMorePhoto(null);
            filter2.setSubscribed(null);
        }
        // Any load that is not a refresh clears the same seven fields, so paged loads send none of
        // them even for VIP users.
        if (!refresh) {
            filter2.setAntiDisturbance(null);
            filter2.setDistance(null);
            filter2.setHasMoment(null);
            filter2.setMaxAge(null);
            filter2.setMinAge(null);
            filter2.setMorePhoto(null);
            filter2.setSubscribed(null);
        }

        RecommendPresenter2 model = getModel();
        // If the model or its Observable is null, the method returns without calling the view, so
        // neither a list nor an empty state is shown.
        if (model != null) {
            Observable request = model.requestRecommend(
                    new RecommendRequest(page, LocationHelper.INSTANCE.getLastLongitude(), LocationHelper.INSTANCE.getLastLatitude(), filter2), UserInfo.Companion.getInstance().getUserId20());
            if (request != null) {
                ChatUtilsKt.subscribeBaseResponse(request, getModel(), getView(), isVIP, new Function1<List<? extends UserShowInfo>,
                        Unit>() {
                    @Override
                    public Unit invoke(List<? extends UserShowInfo> t) {
                        List<UserShowInfo> list = (List<UserShowInfo>) t;
                        // A null list logs the text null as its size.
                        String msg = ChatUtils.newBuilderFromString("load success  ").append(list != null ? list.size() : null).append('}').toString();
                        if (msg == null) {
                            Intrinsics.checkParameterIsNotNull(null, "msg");
                            throw null;
                        }
                        LogFile.Companion.info("RecommendUsers", msg);
                        RecommendListView view = getView();
                        if (view != null) {
                            // The refresh, isVIP and loadMore flags captured from the call are
                            // handed back with the list, so the view can tell a refresh from an
                            // appended page.
                            view.showUserPage(list, refresh, isVIP, loadMore);
                        }
                        return Unit.INSTANCE;
                    }
                }, new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer code, String msg) {
                        int codeValue = code.intValue();
                        String msg2 = msg;
                        if (msg2 == null) {
                            Intrinsics.checkParameterIsNotNull(null, "msg");
                            throw null;
                        }
                        String text = ChatUtils.concatStringIntCharString("load recommend users error = [", codeValue, ']', msg2);
                        if (text == null) {
                            Intrinsics.checkParameterIsNotNull(null, "msg");
                            throw null;
                        }
                        LogFile.Companion.error("RecommendUsers", text);
                        RecommendListView view = getView();
                        if (view != null) {
                            // On failure the view shows its empty state, whichever page was
                            // requested.
                            view.showEmpty();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    @Override
    public void removeUser(UserShowInfo userShowInfo) {
        // A null info throws before the view is touched; otherwise the user is only forwarded to
        // showUserItem.
        if (userShowInfo == null) {
            Intrinsics.checkParameterIsNotNull(null, "info");
            throw null;
        }
        RecommendListView view = getView();
        if (view != null) {
            view.showUserItem(userShowInfo);
        }
    }

    /**
     * Ad lists cached by page number in insertion order; only successful non-null responses are
     * stored, and nothing in this class removes entries.
     */
    public final LinkedHashMap<Integer, List<AdsResponse>> adsByPage = new LinkedHashMap<Integer, List<AdsResponse>>();

    @Override
    public void setPage(final int page) {
        // On a cache hit the cached ads are shown at once and no request is made.
        List<AdsResponse> list = adsByPage.get(page);
        if (list != null) {
            RecommendListView view = getView();
            if (view != null) {
                view.showAds(page, list);
            }
        } else {
            // On a miss, the request is built directly through RetrofitClient rather than the
            // model, and failures go to BannerErrorCallback.VOICE_TYPE, which only logs, so the
            // view is not told.
            Observable ads = RetrofitClient.createService(ChatApi.class)
                    .getAppAdvertisements(new GetAdvertisementRequest(page), UserInfo.Companion.getInstance().getUserId20());

            ChatUtilsKt.subscribeBaseResponse(ads, getModel(), getView(), false, new Function1<List<? extends AdsResponse>,
                    Unit>() {
                @Override
                public Unit invoke(List<? extends AdsResponse> t) {
                    List<AdsResponse> adList = (List<AdsResponse>) t;
                    if (adList != null) {
                        RecommendListView view = getView();
                        if (view != null) {
                            view.showAds(page, adList);
                        }
                        // Once stored, a later setPage for this page takes the cached branch; a
                        // null list is neither shown nor cached, so the next call requests it
                        // again.
                        adsByPage.put(page, adList);
                    }
                    return Unit.INSTANCE;
                }
            }, BannerErrorCallback.VOICE_TYPE);
        }
    }

    @Override
    public RecommendPresenter2 createModel() {
        return new RecommendSubModel();
    }

    @Override
    public void showUsers(List<UserShowInfo> list, int type) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(null, "list");
            throw null;
        }
        // Type 1 appends to the model's users and type 2 passes them to showUsers; any other type
        // is ignored.
        if (type == 1) {
            RecommendPresenter2 model = getModel();
            if (model != null) {
                model.appendUsers(list);
            }
        } else if (type == 2){
            RecommendPresenter2 model = getModel();
            if (model != null) {
                model.showUsers(list);
            }
        }
    }

    @Override
    public List<UserShowInfo> getUsers(int page) {
        RecommendPresenter2 model = getModel();
        List list;
        if (model != null) {
            list = model.getUsers(page);
            if (list != null) {
                return list;
            }
        }
        // Falls back to an empty list when the model or its result is null, so callers never
        // receive null.
        list = EmptyList.INSTANCE;
        return list;
    }
}
