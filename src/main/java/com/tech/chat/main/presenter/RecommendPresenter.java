/*
 * Handles a recommendation list screen. loadSettings checks call state, network and IM connection,
 * records tracking events and starts a permission request for audio, camera and storage.
 * setNotifyEnabled fetches pages of recommended users, and three fields coordinate the paging:
 * requesting blocks overlapping fetches, hasNextPage stops load-more once the server reports no
 * further pages, and page holds the next page number. The request runs through the model's
 * Observable and subscribeBaseResponse; the success callback hands users to the view and advances
 * page, while the error callback only clears requesting.
 */
package com.tech.chat.main.presenter;

import android.content.Context;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.tech.chat.bean.RecommendUserRequest;
import com.tech.chat.bean.RecommendUserResponse;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.model.RecommendModel;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.ImManager;
import app.wallet.UserInfo;
import app.call.AgoreCallManager;
import app.chat.db.UserPreference;
import app.chat.listener.ChatUtilsKt;
import app.contract.RecommendApi;
import app.contract.RecommendListView;
import app.contract.SettingsPresenter;
import app.chat.main.RecommendPermissionListener;
import app.track.BaseTrackData;
import app.ui.dialog2.PermissionHelper;
import net.network.NetworkUtils;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RecommendPresenter extends BasePresenter<RecommendListView, RecommendApi> implements SettingsPresenter {
    /**
     * Kotlin property reference for shouldShowPresetDialog, filled once in the static block below;
     * the stored value lives in shouldShowPresetDialogPref.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * True while a recommend request is in flight; setNotifyEnabled sets it and both response
     * callbacks clear it.
     */
    public boolean requesting;
    /**
     * Once false, setNotifyEnabled returns before sending any load-more request.
     */
    public boolean hasNextPage = true;
    /**
     * Next page to ask for on load-more; a refresh ignores it and requests page 1.
     */
    public int page = 1;
    public final UserPreference shouldShowPresetDialogPref = new UserPreference<>("keyBeautyPresetDialog", true);

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommendPresenter.class),
                "shouldShowPresetDialog", "getShouldShowPresetDialog()Z");
        Reflection.mutableProperty1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    /**
     * Static accessor the nested success callback uses to read page for logging and advancing.
     */
    public static final int getPageOf(RecommendPresenter presenter) {
        return presenter.page;
    }

    @Override
    public void loadSettings(Context context) {
        // While a call room is active, only a toast is shown: no tracking, permission request or
        // gender event runs.
        if (AgoreCallManager.Companion.getInstance().isInRoom) {
            Toast.makeText(context, "Voice/video chat line is busy. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Records the tracking event before the network check, so it is sent even when the network
        // or IM connection is down.
        BaseTrackData test = new BaseTrackData();
        test.operateCode = "c000_quickvideo_cc";
        test.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(test);
        // Permissions are requested only when the network is available and IM is connected;
        // otherwise the view shows a network error.
        if (NetworkUtils.companion.isNetworkAvailable(context) && ImManager.companion.getInstance().isImConnected()) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.RECORD_AUDIO");
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            // The denied list starts empty; RecommendPermissionListener receives this presenter,
            // the context and the requested permissions to act on the result.
            PermissionHelper.requestPermissions(context, permissions, deniedPermissions,
                    new RecommendPermissionListener(this, context, permissions));
        }
        else {
            RecommendListView view = getView();
            if (view != null) {
                view.showNetworkError();
            }
        }
        // Runs after either branch, so a gender2 of 0 still sends the male event to internal
        // tracking, AppsFlyer and analytics even after a network error.
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            BaseTrackData male = new BaseTrackData();
            male.operateCode = "c000_quickvideo_male";
            CommonExtensionsKt.trackInsert104(male);
            AppsFlyerLib.getInstance().trackEvent(context, "quickvideo_male", null);
            ChatUtils.logAnalyticsEvent(BaseApplication.Companion, "quickvideo_male", null);
        }
    }

    @Override
    public void setNotifyEnabled(boolean loadMore) {
        // Drops the call while a request is pending, so repeated refreshes or scrolls send at most
        // one request at a time.
        if (requesting) {
            return;
        }
        // A refresh passes here even when hasNextPage is false, and its response recomputes
        // paging.
        if (loadMore && !hasNextPage) {
            return;
        }
        // Set before the request is built; the success and error callbacks release it.
        requesting = true;
        // Ask for users of the other gender.
        int targetGender = UserInfo.Companion.getInstance().getGender2() != 0 ? 0 : 1;
        // Requests 20 users for the current page, or for page 1 on a refresh.
        RecommendUserRequest payload = new RecommendUserRequest(targetGender, loadMore ? page : 1, 20);
        RecommendApi model = getModel();
        if (model != null) {
            // The user id from UserInfo is sent alongside the payload.
            Observable recommend = model.getRecommendUsers(payload, UserInfo.Companion.getInstance().getUserId20());
            if (recommend != null) {
                final class RecommendResponseCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        RecommendUserResponse response = (RecommendUserResponse) result;
                        CommonExtensionsKt.logDebug(RecommendPresenter.this,
                                new StringBuilder("RecommendUserRequest:")
                                .append(RecommendPresenter.getPageOf(RecommendPresenter.this)).toString());
                        // A null response leaves hasNextPage as it was, though page still advances
                        // below.
                        if (response != null) {
                            Collection users = response.getUsers();
                            // An empty or null user list is not passed to the view, yet
                            // hasNextPage is still updated from the response.
                            if (users != null && !users.isEmpty()) {
                                RecommendListView view = RecommendPresenter.this.getView();
                                if (view != null) {
                                    List<UserShowInfo> shownUsers = response.getUsers();
                                    if (shownUsers == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The loadMore flag of this request is passed through to the
                                    // view with the users.
                                    view.showRecommendUsers(shownUsers, loadMore);
                                }
                            }
                            // Only an explicit true keeps load-more enabled; a null or false
                            // has_next stops further pages.
                            RecommendPresenter.this.hasNextPage = Intrinsics.areEqual(response.getHas_next(), Boolean.valueOf(true));
                        }
                        RecommendPresenter.this.setRequesting(false);
                        // After a non-loadMore response (page 1) the next page is 2. A loadMore
                        // response advances it, so page 3 becomes 4. This happens even when no
                        // users came back.
                        if (!loadMore) {
                            RecommendPresenter.setPageOf(RecommendPresenter.this, 2);
                        } else {
                            RecommendPresenter presenter = RecommendPresenter.this;
                            RecommendPresenter.setPageOf(presenter, RecommendPresenter.getPageOf(presenter) + 1);
                        }
                        return Unit.INSTANCE;
                    }

                    public RecommendResponseCallback() {
                        super(1);
                    }
                }
                final class RecommendErrorCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        // On error only requesting is cleared; page and hasNextPage stay, so the
                        // next load-more asks for the same page again.
                        RecommendPresenter.this.setRequesting(false);
                        return Unit.INSTANCE;
                    }

                    public RecommendErrorCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(recommend,
                        getModel(),
                        getView(),
                        false,
                        new RecommendResponseCallback(),
                        new RecommendErrorCallback());
            }
        }
    }

    /**
     * Called from both callbacks to release the request guard.
     */
    public final void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public final boolean getRequesting() {
        return requesting;
    }

    /**
     * Static setter the success callback uses to move page forward or reset it to 2.
     */
    public static final void setPageOf(RecommendPresenter presenter, int page) {
        presenter.page = page;
    }

    @Override
    public RecommendApi createModel() {
        return new RecommendModel();
    }
}
