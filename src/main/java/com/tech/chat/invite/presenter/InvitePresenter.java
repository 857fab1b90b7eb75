/*
 * Loads the invite screen's data for the attached view. loadInviteDetail fetches the friend count
 * and earnings. reloadDetails resets paging and then fetches currency details one page at a time.
 * Pages build up in the shared details list while pageNumber advances. Once a page reports no next
 * page, the list is sorted, filtered by type and handed to the view. The userId preference
 * supplies the authorization value for both requests, and every callback reaches the view through
 * getView, so a missing view is skipped.
 */
package com.tech.chat.invite.presenter;

import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.InviteDetailResponse;
import com.tech.chat.bean.Page;
import com.tech.chat.invite.model.InviteModel;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.core.chat.invite.contract.InviteModelContract;
import app.core.chat.invite.contract.InvitePresenterContract;
import app.core.chat.invite.contract.InviteViewContract;
import app.capture.Preference;

import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InvitePresenter extends BasePresenter<InviteViewContract, InviteModelContract> implements InvitePresenterContract {
    // property metadata passed to the userId preference delegate
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InvitePresenter.class), "userId", "getUserId()I"))};

    /**
     * Read through delegatedProperties[0] and cast to Number, so the stored value must be numeric;
     * it is sent as the authorization argument of both requests.
     */
    public final Preference userId = new Preference("USER_ID", 0);
    /**
     * One-based page index for the next currency details request: reloadDetails sets it back to 1,
     * and each page that has a next page adds 1.
     */
    public int pageNumber = 1;
    /**
     * Holds the entries from every page of one load; only reloadDetails clears it, so calling
     * loadCurrencyDetails directly would append to the previous results.
     */
    public final ArrayList<CurrencyDetail> details = new ArrayList<>();

    @Override
    public InviteModelContract createModel() {
        return new InviteModel();
    }

    /**
     * Starts a fresh load: page 1 and an empty list must both be set before the first request,
     * because the page callback appends to the list and the final sort covers whatever the list
     * holds.
     */
    @Override
    public void reloadDetails(int i) {
        pageNumber = 1;
        details.clear();
        loadCurrencyDetails();
    }

    @Override
    public void loadInviteDetail() {
        InviteModelContract model = getModel();
        if (model != null) {
            // Nothing is requested when there is no model or when the model returns a null
            // Observable.
            Observable<BaseResponse<InviteDetailResponse>> inviteDetail = model.getInviteDetail(new BaseRequest(), ((Number) userId.getValue(delegatedProperties[0])).intValue());
            if (inviteDetail != null) {
                final class InviteDetailCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object obj) {
                        InviteDetailResponse inviteDetailResponse = (InviteDetailResponse) obj;
                        // A getGender2 value of 1 shows getTotalEarnMoney and any other value
                        // shows getTotalEarnDiamond; a null response shows 0 friends and 0.0 in
                        // either case.
                        if (UserInfo.companion.getInstance().getGender2() == 1) {
                            InviteViewContract view = getView();
                            if (view != null) {
                                view.setEarnings(inviteDetailResponse != null ? inviteDetailResponse.getFriends() : 0, inviteDetailResponse != null ? inviteDetailResponse.getTotalEarnMoney() : 0.0f);
                            }
                        } else {
                            InviteViewContract earningsView = getView();
                            if (earningsView != null) {
                                earningsView.setEarnings(inviteDetailResponse != null ? inviteDetailResponse.getFriends() : 0, inviteDetailResponse != null ? inviteDetailResponse.getTotalEarnDiamond() : 0.0f);
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    InviteDetailCallback() {
                        super(1);
                    }
                }

                // Subscribes through the defaults variant with no error handler of its own, unlike
                // loadCurrencyDetails, which hides the loading indicator on error.
                ChatUtilsKt.subscribeBaseResponseWithDefaults(inviteDetail, getModel(), getView(), true, new InviteDetailCallback(), null, 16);
            }
        }
    }

    public final void loadCurrencyDetails() {
        // Asks for 100 entries per page at the current pageNumber, of kind "integral" when
        // getGender2 is 1 and "diamond" otherwise.
        CurrencyDetailsRequest currencyDetailsRequest = new CurrencyDetailsRequest(UserInfo.companion.getInstance().getGender2() == 1 ? "integral" : "diamond", pageNumber, 100);
        InviteViewContract view = getView();
        if (view != null) {
            // Runs on every page request, recursive ones included; only the last page or the error
            // callback hides the indicator again.
            view.showLoading();
        }
        InviteModelContract model = getModel();
        if (model != null) {
            Observable<BaseResponse<Page<CurrencyDetail>>> currencyDetails = model.getCurrencyDetails(currencyDetailsRequest, ((Number) userId.getValue(delegatedProperties[0])).intValue());
            if (currencyDetails != null) {
                final class PageCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object obj) {
                        // A null page ends the chain without hiding the loading indicator or
                        // updating the list.
                        Page page = (Page) obj;
                        if (page != null) {
                            details.addAll(page.getContent());
                            // The next page is requested from inside this callback, and the chain
                            // goes on until a page reports getHasNext false; three pages mean
                            // three requests, with pageNumber 1, 2 and 3.
                            if (page.getHasNext()) {
                                pageNumber++;
                                loadCurrencyDetails();
                            } else {
                                // Sorts all gathered pages in CurrencyDetail's natural order
                                // before filtering, so the filtered list keeps that order.
                                CollectionsKt.sort(details);
                                ArrayList arrayList = new ArrayList();
                                // keep only entries whose type is between 15 and 17
                                for (Object next : details) {
                                    int type = ((CurrencyDetail) next).getType();
                                    // Both ends are inclusive: types 15, 16 and 17 pass, while 14
                                    // and 18 are dropped.
                                    if (15 <= type ? 17 >= type : false) {
                                        arrayList.add(next);
                                    }
                                }
                                // The indicator is hidden and the filtered list is shown only
                                // here, after the final page.
                                InviteViewContract view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                InviteViewContract detailsView = getView();
                                if (detailsView != null) {
                                    detailsView.showDetails(arrayList);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    PageCallback() {
                        super(1);
                    }
                }

                // Any failure code or message only hides the loading indicator; entries already
                // gathered from earlier pages are not shown.
                final class ErrorCallback extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object code, Object message) {
                        InviteViewContract view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }

                    ErrorCallback() {
                        super(2);
                    }
                }

                // Unlike the invite detail request, this one passes false as the fourth argument
                // and supplies both a success and an error callback.
                ChatUtilsKt.subscribeBaseResponse(currencyDetails, getModel(), getView(), false, new PageCallback(), new ErrorCallback());
            }
        }
    }
}
