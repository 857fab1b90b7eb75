/*
 * Presenter for the privileges screen: refresh queries the subscription status for the user id
 * captured at construction, and SubscriptionCallback passes the first returned status to the
 * view's onStatusLoaded. getTag forwards to the model's stored VIP id and falls back to an empty
 * string. The model comes from createModel as a MyPrivilegesModel.
 */
package com.tech.chat.privileges;

import com.tech.chat.bean.SubscriptionStatusRequest;
import com.tech.chat.bean.SubscriptionStatusResponse;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.listener.ChatUtilsKt;
import app.subscription.SubscriptionModel;
import app.subscription.SubscriptionPresenter;
import app.subscription.SubscriptionView2;
import app.wallet.UserInfo;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyPrivilegesPresenter extends BasePresenter<SubscriptionView2, SubscriptionModel> implements SubscriptionPresenter {
    /**
     * Read once when the presenter is built, so refresh never sees a later change of user in
     * UserInfo.
     */
    public final int userId = UserInfo.Companion.getInstance().getUserId();

    final class SubscriptionCallback extends Lambda implements Function1 {
        SubscriptionCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object result) {
            SubscriptionStatusResponse[] subscriptionStatusResponseArr = (SubscriptionStatusResponse[]) result;
            // A null or empty array, or no attached view, ends the callback without touching the
            // screen; entries after the first are ignored.
            if (!(subscriptionStatusResponseArr == null || subscriptionStatusResponseArr.length == 0)) {
                SubscriptionView2 view = MyPrivilegesPresenter.this.getView();
                if (view != null) {
                    view.onStatusLoaded(subscriptionStatusResponseArr[0]);
                }
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public String getTag() {
        SubscriptionModel model = getModel();
        if (model != null) {
            String tag = model.getTag();
            if (tag != null) {
                return tag;
            }
        }
        return "";
    }

    @Override
    public void refresh() {
        Observable<BaseResponse<SubscriptionStatusResponse[]>> kVar;
        SubscriptionModel model = getModel();
        // The request carries a one-element array holding the user id, which is also passed as the
        // second argument; a missing model or a null observable skips the query silently.
        if (!(model == null || (kVar = model.querySubscriptionStatus(new SubscriptionStatusRequest(new Integer[]{Integer.valueOf(this.userId)}), this.userId)) == null)) {
            ChatUtilsKt.subscribeBaseResponseWithOptions$default(kVar, getModel(), getView(), true, new SubscriptionCallback(), null, 16);
        }
    }

    @Override
    public SubscriptionModel createModel() {
        return new MyPrivilegesModel();
    }
}
