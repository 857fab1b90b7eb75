/*
 * Presenter for the ranking screens. loadRankings fires three ranking requests for the chosen kind
 * and sends each result to the view through RankListCallback. showRankingDetail fetches a user's
 * preview and opens the detail page through UserDetailOpener. Both pass the user id stored under
 * the "USER_ID" preference as the extra request argument. A request is skipped when getModel() is
 * null or returns no Observable, and the requests run independently, so results may reach the view
 * in any order.
 */
package com.tech.chat.rank.presenter;

import android.content.Context;

import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.RankRequest;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.rank.model.RankModel;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.listener.ChatUtilsKt;
import app.ranking.api.RankingApi;
import app.ranking.api.RankingPresenter;
import app.ranking.api.RankingView;
import app.capture.Preference;

import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RankPresenter extends BasePresenter<RankingView, RankingApi> implements RankingPresenter {
    /**
     * Backed by the preference key "USER_ID", with 0 given as the default value.
     */
    public final Preference userIdPref = new Preference<>("USER_ID", 0);

    public final int getUserId() {
        // Reads through the delegate with the property reference from the static block, then
        // narrows the stored Number to an int.
        return ((Number) userIdPref.getValue(properties[0])).intValue();
    }

    /**
     * One-element array holding the KProperty for userId; the static initializer fills index 0
     * before any instance can call getUserId.
     */
    public static final KProperty[] properties;

    static {
        KProperty[] delegated = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankPresenter.class), "userId", "getUserId()I");
        Reflection.property1(reference);
        delegated[0] = reference;
        properties = delegated;
    }

    @Override
    public void showRankingDetail(Context context, RankingVo rankingVo) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(rankingVo, "target");
        RankingApi rankingApi = getModel();
        if (rankingApi != null) {
            // Requests the preview of the ranked row's userId, with false as the ProfileRequest's
            // second argument and this presenter's user id as the extra argument.
            Observable<BaseResponse<UserPreviewInfo>> fetchUserPreview = rankingApi.fetchUserPreview(new ProfileRequest(Integer.valueOf(rankingVo.getUserId()), false), getUserId());
            if (fetchUserPreview != null) {
                // On success, UserDetailOpener converts the preview and starts the detail page
                // with the given context.
                ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchUserPreview, getModel(), getView(), true, new UserDetailOpener(rankingVo, context), null, 16);
            }
        }
    }

    @Override
    public void loadRankings(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // "RANK_TYPE_WEALTH" requests use 1 as the first RankRequest argument and
        // "RANK_TYPE_CHARM" requests use 0; any other type sends nothing.
        if (Intrinsics.areEqual(type, "RANK_TYPE_WEALTH")) {
            RankingApi rankingApi = getModel();
            if (rankingApi != null) {
                // The second RankRequest argument 1, 2 or 3 pairs with callback index 0, 1 or 2
                // here (3, 4 or 5 in the charm branch), so the view receives these lists as
                // monthly, daily and weekly.
                Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking = rankingApi.fetchRanking(new RankRequest(1, 1), getUserId());
                if (fetchRanking != null) {
                    ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchRanking, getModel(), getView(), true, new RankListCallback(0, this), null, 16);
                }
            }
            RankingApi rankingApi2 = getModel();
            if (rankingApi2 != null) {
                Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking2 = rankingApi2.fetchRanking(new RankRequest(1, 2), getUserId());
                if (fetchRanking2 != null) {
                    ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchRanking2, getModel(), getView(), true, new RankListCallback(1, this), null, 16);
                }
            }
            RankingApi rankingApi3 = getModel();
            if (rankingApi3 != null) {
                Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking3 = rankingApi3.fetchRanking(new RankRequest(1, 3), getUserId());
                if (fetchRanking3 != null) {
                    ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchRanking3, getModel(), getView(), true, new RankListCallback(2, this), null, 16);
                }
            }
        } else if (Intrinsics.areEqual(type, "RANK_TYPE_CHARM")) {
            RankingApi rankingApi4 = getModel();
            if (rankingApi4 != null) {
                // Same three requests as the wealth branch, but with first argument 0 and
                // callbacks 3 to 5, which route to the same view methods.
                Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking4 = rankingApi4.fetchRanking(new RankRequest(0, 1), getUserId());
                if (fetchRanking4 != null) {
                    ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchRanking4, getModel(), getView(), true, new RankListCallback(3, this), null, 16);
                }
            }
            RankingApi rankingApi5 = getModel();
            if (rankingApi5 != null) {
                Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking5 = rankingApi5.fetchRanking(new RankRequest(0, 2), getUserId());
                if (fetchRanking5 != null) {
                    ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchRanking5, getModel(), getView(), true, new RankListCallback(4, this), null, 16);
                }
            }
            RankingApi rankingApi6 = getModel();
            if (rankingApi6 != null) {
                Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking6 = rankingApi6.fetchRanking(new RankRequest(0, 3), getUserId());
                if (fetchRanking6 != null) {
                    ChatUtilsKt.subscribeBaseResponseWithDefaults(fetchRanking6, getModel(), getView(), true, new RankListCallback(5, this), null, 16);
                }
            }
        }
    }

    @Override
    public RankingApi createModel() {
        // Supplies a RankModel as this presenter's RankingApi implementation.
        return new RankModel();
    }
}
