/*
 * Presenter for the moment feed and a user's moment list, driving a MomentListPageView through the
 * MomentFeedView model from createModel. showMomentPage is the entry point and picks one of three
 * request paths by requestType: 0 refreshes the square feed, 1 loads a user's moments, 2 loads
 * more square moments with the last known location. Paths 0 and 2 are guarded by isRefreshing and
 * isLoadingMore and subtract seenIds or seenMoreIds from the read ids before sending. Results go
 * to callback classes that receive this presenter.
 */
package com.tech.chat.moment.presenter;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.MomentSquareRequest;
import com.tech.chat.bean.UserMomentRequest;
import com.tech.chat.moment.model.MomentModel;

import app.capture.Preference;
import app.image.scan.LocationHelper;
import app.moment.presenter.callback.MomentCursorSuccessCallback;
import app.moment.presenter.callback.MomentErrorCallback;
import app.moment.presenter.callback.MomentLoadFailureCallback;
import app.moment.presenter.callback.MomentLoadSuccessCallback;
import app.moment.presenter.callback.MomentPageLoadRunnable;
import app.moment.presenter.callback.MomentRefreshFailureCallback;
import app.moment.presenter.callback.MomentRefreshSuccessCallback;
import app.moment.contract.MomentFeedView;
import app.moment.contract.MomentListPageView;
import app.moment.contract.MomentListView;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MomentPresenter extends MomentBasePresenter<MomentListPageView, MomentFeedView> implements MomentListView {
    /**
     * Property references for the Kotlin delegated properties; index 0 is the one getMomentLocal
     * passes to momentLocalDelegate.
     */
    public static final KProperty[] delegatedProperties;
    public boolean isLoadingMore;
    public boolean isRefreshing;
    /**
     * Ids removed from readIds before a refresh (seenIds) or a load-more (seenMoreIds) request;
     * this class only reads them.
     */
    public final ArrayList<Long> seenIds = new ArrayList<>();
    public final ArrayList<Long> seenMoreIds = new ArrayList<>();
    /**
     * Preference with key KEY_MOMENT_TEXT_LOCAL and default false, read through getMomentLocal.
     */
    public final Preference momentLocalDelegate = new Preference<>("KEY_MOMENT_TEXT_LOCAL", false);

    static {
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl localProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MomentPresenter.class), "momentLocal", "getMomentLocal()Z");
        Reflection.mutableProperty1(localProperty);
        properties[0] = localProperty;
        MutablePropertyReference1Impl latitudeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MomentPresenter.class), "momentLatitude", "getMomentLatitude()D");
        Reflection.mutableProperty1(latitudeProperty);
        properties[1] = latitudeProperty;
        MutablePropertyReference1Impl longitudeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MomentPresenter.class), "momentLongitude", "getMomentLongitude()D");
        Reflection.mutableProperty1(longitudeProperty);
        properties[2] = longitudeProperty;
        delegatedProperties = properties;
    }

    public MomentPresenter() {
        Double defaultCoordinate;
        new Preference<>("KEY_MOMENT_TEXT_LOCAL_LATITUDE", defaultCoordinate = 0.0);
        new Preference<>("KEY_MOMENT_TEXT_LOCAL_LONGITUDE", defaultCoordinate);
    }

    /**
     * Static setters for the two guard flags; besides these, this class only ever sets the flags
     * to true.
     */
    public static final void setLoadingMore(MomentPresenter presenter, boolean loadingMore) {
        presenter.isLoadingMore = loadingMore;
    }

    public static final void setRefreshing(MomentPresenter presenter, boolean refreshing) {
        presenter.isRefreshing = refreshing;
    }

    public final boolean getMomentLocal() {
        return ((Boolean) momentLocalDelegate.getValue(delegatedProperties[0])).booleanValue();
    }

    /**
     * Only pageIndex is used: loading shows at once, and after 1000 ms a tracking event is
     * recorded with pageIndex, then the view shows empty and hides loading.
     */
    @Override
    public void showLoadResult(int statusCode, int code, String msg, int index, int pageIndex) {
        MomentListPageView momentListPageView = getView();
        if (momentListPageView != null) {
            momentListPageView.showLoading();
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_post_report_suc";
                trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, pageIndex);
                CommonExtensionsKt.trackInsert104(trackData);
                MomentListPageView momentListPageView2 = MomentPresenter.this.getView();
                if (momentListPageView2 != null) {
                    momentListPageView2.showEmpty();
                }
                MomentListPageView momentListPageView3 = MomentPresenter.this.getView();
                if (momentListPageView3 != null) {
                    momentListPageView3.hideLoading();
                }
            }
        }, 1000);
    }

    /**
     * Sends a DeleteMomentRequest for momentId; on success the view's page count is set to the
     * count passed in, and any failure shows the delete_failed toast.
     */
    @Override
    public void updateLikeState(long momentId, final int count) {
        MomentFeedView momentFeedView = getModel();
        if (momentFeedView != null) {
            Observable deleteFlowable = momentFeedView.deleteMoment(new DeleteMomentRequest(momentId), getRequestTag());
            if (deleteFlowable != null) {
                final class DeleteMomentSuccessCallback extends kotlin.jvm.internal.Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        MomentListPageView momentListPageView = MomentPresenter.this.getView();
                        if (momentListPageView != null) {
                            momentListPageView.setPageCount(count);
                        }
                        return Unit.INSTANCE;
                    }

                    public DeleteMomentSuccessCallback() {
                        super(1);
                    }
                }
                final class DeleteMomentFailureCallback extends kotlin.jvm.internal.Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        ((Number) code).intValue();
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "<anonymous parameter 1>");
                            throw null;
                        }
                        MomentListPageView momentListPageView = MomentPresenter.this.getView();
                        if (momentListPageView != null) {
                            ChatUtilsKt.showToast(momentListPageView, com.nearby.chat.social.online.R.string.delete_failed, 0, 2, null);
                        }
                        return Unit.INSTANCE;
                    }

                    public DeleteMomentFailureCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(deleteFlowable, getModel(), getView(), true, new DeleteMomentSuccessCallback(), new DeleteMomentFailureCallback());
            }
        }
    }

    @Override
    public void showMomentPage(boolean fromUser, final Long cursor, int requestType, int userId, List<Long> readIds, List<Long> unReadIds) {
        // Null readIds or unReadIds throw before any flag changes.
        if (readIds == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "readIds");
            throw null;
        } else if (unReadIds == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "unReadIds");
            throw null;
        } else {
            // Any requestType other than 0, 1 or 2 does nothing. A call on path 0 or 2 while its
            // flag is already set is dropped silently, so overlapping refreshes or load-mores do
            // not send twice.
            if (requestType != 0) {
                if (requestType != 1) {
                    if (requestType == 2 && !this.isLoadingMore) {
                        this.isLoadingMore = true;
                        // With no cursor the view first shows the model's cached user moments, or
                        // an empty list, with cursor -1, and the network request still goes out
                        // afterwards.
                        if (cursor == null) {
                            MomentListPageView momentListPageView = getView();
                            if (momentListPageView != null) {
                                MomentFeedView momentFeedView = getModel();
                                List cachedMoments;
                                if (momentFeedView == null || (cachedMoments = momentFeedView.getUserMoments()) == null) {
                                    cachedMoments = EmptyList.INSTANCE;
                                }
                                momentListPageView.showMoments(cachedMoments, Long.valueOf(-1));
                            }
                        }
                        // Example: readIds [5, 6, 7] with seenMoreIds [6] sends [5, 7]; readIds
                        // itself is copied, not changed.
                        List refreshSet = kotlin.collections.CollectionsKt.toMutableList((Collection) readIds);
                        refreshSet.removeAll(this.seenMoreIds);
                        MomentFeedView momentFeedView2 = getModel();
                        if (momentFeedView2 != null) {
                            // The flag is read, but the request always uses the current location
                            getMomentLocal();
                            double longitude = LocationHelper.INSTANCE.getLastLongitude();
                            getMomentLocal();
                            double latitude = LocationHelper.INSTANCE.getLastLatitude();
                            // Load-more sends type 1 with the last known longitude and latitude;
                            // refresh below sends type 0 with 0.0 for both.
                            MomentSquareRequest request = new MomentSquareRequest(fromUser, refreshSet, unReadIds, 1, longitude, latitude);
                            Observable loadMoreFlowable = momentFeedView2.loadSquareMoments(request, getRequestTag());
                            if (loadMoreFlowable != null) {
                                // The success callback receives the filtered ids and the cursor;
                                // the failure callback receives fromUser.
                                ChatUtilsKt.subscribeBaseResponse(loadMoreFlowable, getModel(), getView(), false, new MomentRefreshSuccessCallback(this, refreshSet, cursor), new MomentRefreshFailureCallback(this, fromUser));
                            }
                        }
                    }
                } else if (!fromUser && (cursor == null)) {
                    // When not from the user and with no cursor, the user-moments path waits 3000
                    // ms and hands the null cursor to MomentPageLoadRunnable instead of requesting
                    // now.
                    getHandler().postDelayed(new MomentPageLoadRunnable(this, cursor), 3000);
                } else {
                    MomentFeedView momentFeedView4 = getModel();
                    if (momentFeedView4 != null) {
                        // Otherwise it requests 20 moments for userId from cursor; this path has
                        // no busy flag, so repeated calls each send a request.
                        UserMomentRequest request2 = new UserMomentRequest(userId, cursor, 20);
                        Observable loadUserMomentsFlowable = momentFeedView4.loadUserMoments(request2, getRequestTag());
                        if (loadUserMomentsFlowable != null) {
                            ChatUtilsKt.subscribeBaseResponse(loadUserMomentsFlowable, getModel(), getView(), false, new MomentCursorSuccessCallback(this), new MomentErrorCallback(this, fromUser));
                        }
                    }
                }
            } else if (!this.isRefreshing) {
                // Same order as load-more: set the flag, show cached square moments with cursor -1
                // when there is no cursor, then filter by seenIds and send.
                this.isRefreshing = true;
                if (cursor == null) {
                    MomentListPageView momentListPageView2 = getView();
                    if (momentListPageView2 != null) {
                        MomentFeedView momentFeedView6 = getModel();
                        List cachedMoments;
                        if (momentFeedView6 == null || (cachedMoments = momentFeedView6.getSquareMoments()) == null) {
                            cachedMoments = EmptyList.INSTANCE;
                        }
                        momentListPageView2.showMoments(cachedMoments, Long.valueOf(-1));
                    }
                }
                List refreshSet2 = kotlin.collections.CollectionsKt.toMutableList((Collection) readIds);
                refreshSet2.removeAll(this.seenIds);
                MomentFeedView momentFeedView7 = getModel();
                if (momentFeedView7 != null) {
                    MomentSquareRequest request3 = new MomentSquareRequest(fromUser, refreshSet2, unReadIds, 0, 0.0d, 0.0d);
                    Observable refreshFlowable = momentFeedView7.loadSquareMoments(request3, getRequestTag());
                    if (refreshFlowable != null) {
                        // The refresh success callback also gets fromUser, which the load-more
                        // success callback does not.
                        ChatUtilsKt.subscribeBaseResponse(refreshFlowable, getModel(), getView(), false, new MomentLoadSuccessCallback(this, refreshSet2, cursor, fromUser), new MomentLoadFailureCallback(this, fromUser));
                    }
                }
            }
        }
    }

    /**
     * The model is a MomentModel, the MomentFeedView used by every request in this class.
     */
    @Override
    public MomentFeedView createModel() {
        return new MomentModel();
    }
}
