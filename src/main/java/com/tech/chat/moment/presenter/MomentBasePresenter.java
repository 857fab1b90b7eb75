/*
 * Shared base for the moment presenters, holding a per-user request tag and a lazily built Handler
 * that subclasses use for delayed view updates. updateMoment sends a like request, and navigate
 * loads a profile and then opens the user detail page through UserPreviewHandler. Each asks the
 * model for an Observable and passes it, with a success and a failure callback, to
 * ChatUtilsKt.subscribeBaseResponse; a null model or Observable means nothing is sent and no
 * callback runs. Callbacks fetch the view again when they run and skip it if it is null.
 */
package com.tech.chat.moment.presenter;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tech.chat.bean.Moment;
import com.tech.chat.bean.MomentLikeRequest;
import com.tech.chat.bean.ProfileRequest;
import com.tech.mvpframework.base.BasePresenter;

import app.moment.contract.MomentActionView;
import app.moment.contract.MomentApi;
import app.moment.contract.MomentItemView;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class MomentBasePresenter<V extends MomentItemView, M extends MomentApi> extends BasePresenter<V, M> implements MomentActionView<V> {

    /**
     * The Handler is built on the first getHandler call, not with the presenter; a no-argument
     * Handler binds to the calling thread's Looper, so that first call must happen on a thread
     * that has one, and delayed tasks then run on that thread.
     */
    public final Lazy handlerDelegate = LazyKt.lazy(HandlerFactory.INSTANCE);

    public final Handler getHandler() {
        return (Handler) this.handlerDelegate.getValue();
    }

    /**
     * Read once when the presenter is constructed and sent with every request this presenter and
     * its subclasses make; a later change of user does not update it.
     */
    public final int requestTag = UserInfo.Companion.getInstance().getUserId();

    public final int getRequestTag() {
        return requestTag;
    }

    @Override // app.moment.contract.MomentActionView
    public void updateMoment(final Moment target) {
        // A null target makes the Kotlin check throw with the name target, so no request is sent.
        if (target == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "target");
            throw null;
        }
        MomentApi momentApi = (MomentApi) getModel();
        if (momentApi != null) {
            Observable momentFlowable = momentApi.likeMoment(new MomentLikeRequest(target.getMomentId(), true), this.requestTag);
            if (momentFlowable != null) {
                final class LikeErrorCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        int errorCode = ((Number) code).intValue();
                        // A null message also throws; any code other than 4003 is dropped with no
                        // view change and no tracking.
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "<anonymous parameter 1>");
                            throw null;
                        }
                        // 4003: the moment no longer exists
                        if (errorCode == 4003) {
                            // The deleted notice uses the id of the moment captured from
                            // updateMoment's target, not anything from the error response.
                            MomentItemView itemView = (MomentItemView) MomentBasePresenter.this.getView();
                            if (itemView != null) {
                                itemView.notifyMomentDeleted(target.getMomentId());
                            }
                            BaseTrackData trackData = new BaseTrackData();
                            trackData.operateCode = "f000_post_like_error";
                            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                            CommonExtensionsKt.trackInsert104(trackData);
                        }
                        return Unit.INSTANCE;
                    }

                    public LikeErrorCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(momentFlowable, getModel(), getView(), false, LikeSuccessTracker.INSTANCE, new LikeErrorCallback());
            }
        }
    }

    @Override
    public void navigate(Context context, int userId, int flags, Bundle options) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        }
        MomentApi momentApi = (MomentApi) getModel();
        if (momentApi != null) {
            Integer currentId = Integer.valueOf(userId);
            // Profile request for userId with false as its second field; on success
            // UserPreviewHandler converts the result and opens the detail page with the given
            // context, flags and options.
            Observable observable = momentApi.loadProfile(new ProfileRequest(currentId, false), this.requestTag);
            if (observable != null) {
                final class ErrorToastCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        ((Number) code).intValue();
                        String message = (String) msg;
                        // The server message is shown as a toast unchanged; the error code plays
                        // no part in what the user sees.
                        if (message == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "s");
                            throw null;
                        }
                        MomentItemView itemView = (MomentItemView) MomentBasePresenter.this.getView();
                        if (itemView != null) {
                            ChatUtilsKt.showToast(itemView, message, 0, 2, null);
                        }
                        return Unit.INSTANCE;
                    }

                    public ErrorToastCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(observable, getModel(), getView(), true, new UserPreviewHandler(userId, context, flags, options), new ErrorToastCallback());
            }
        }
    }
}
