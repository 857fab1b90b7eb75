/*
 * Loads one redeem detail and hands it to the attached view. loadRedeemDetail wraps the detail id
 * in a RedeemDetailRequest, reads the user id through a Preference-backed property, and asks the
 * model for an Observable. ChatUtilsKt subscribes to that Observable with the model, the view and
 * a ResponseHandler. ResponseHandler then calls showRedeemDetail on the view, dropping a null body
 * or a result that arrives when no view is attached.
 */
package com.tech.chat.box.redeem;

import com.tech.chat.bean.RedeemDetailRequest;
import com.tech.chat.bean.RedeemDetailResponse;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;
import app.redeem.RedeemDetailModel;
import app.redeem.RedeemDetailPresenter;
import app.redeem.RedeemDetailView;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class RedeemResultPresenter extends BasePresenter<RedeemDetailView, RedeemDetailModel> implements RedeemDetailPresenter {
    public static final KProperty[] delegatedProperties;
    /**
     * Backs the userId property: Preference is given the key USER_ID and 0, and
     * delegatedProperties[0] is the property metadata passed when reading it.
     */
    public final Preference userIdPrefDelegate = new Preference<>("USER_ID", 0);

    // Property metadata for the delegated userId preference
    static {
        // Holds the single delegated property, at the index that loadRedeemDetail reads.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl userIdProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RedeemResultPresenter.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
    }

    @Override
    public void loadRedeemDetail(int i) {
        Observable<BaseResponse<RedeemDetailResponse>> redeemDetail;
        RedeemDetailRequest request = new RedeemDetailRequest(i);
        RedeemDetailModel model = getModel();
        // If the model is missing or returns no Observable, nothing is subscribed and the view
        // never receives showRedeemDetail.
        if (model != null && (redeemDetail = model.getRedeemDetail(request, ((Number) this.userIdPrefDelegate.getValue(delegatedProperties[0])).intValue())) != null) {
            ChatUtilsKt.subscribeBaseResponseWithDefaults$default(redeemDetail, getModel(), getView(), true, new ResponseHandler(), null, 16);
        }
    }

    public final class ResponseHandler extends Lambda<Unit> implements Function1<RedeemDetailResponse, Unit> {
        ResponseHandler() {
            super(1);
        }

        @Override
        public Unit invoke(RedeemDetailResponse redeemDetailResponse) {
            RedeemDetailView view;
            // Null responses and a detached view are both skipped without any callback to the
            // view.
            if (redeemDetailResponse != null && (view = RedeemResultPresenter.this.getView()) != null) {
                view.showRedeemDetail(redeemDetailResponse);
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public RedeemDetailModel createModel() {
        // This instance serves getRedeemDetail for loadRedeemDetail.
        return new RedeemResultModel();
    }
}
