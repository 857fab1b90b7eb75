/*
 * Loads the user's whole currency history page by page and hands it to the view in one go.
 * loadPage resets the page counter and list, then starts loadNextPage. Its success callback
 * appends each page and requests the next one until the server reports no further page, then
 * reverses the gathered list and shows it. A generation counter makes callbacks from an earlier
 * load do nothing once a newer load has started. The user id comes from a stored preference, read
 * through a Kotlin property reference.
 */
package com.tech.chat.box.currency;

import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.Page;
import com.tech.mvpframework.base.BasePresenter;

import app.chat.listener.ChatUtilsKt;
import app.capture.Preference;

import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CurrencyDetailPresenter extends BasePresenter<app.redeem.CurrencyDetailView, app.redeem.CurrencyDetailModel> implements app.redeem.CurrencyDetailPresenter {

    /**
     * Stored preference under "USER_ID"; it yields 0 when nothing has been saved.
     */
    public final Preference userIdStore;
    /**
     * 1-based number of the page the next request asks for.
     */
    public int pageNo;
    /**
     * Collects rows across all pages; this same list is handed to the view.
     */
    public final ArrayList<CurrencyDetail> items;
    /**
     * Incremented by each loadPage; every request captures the value current when it was sent.
     */
    private int loadGeneration;


    public CurrencyDetailPresenter() {
        userIdStore = new Preference<Integer>("USER_ID", 0);
        pageNo = 1;
        items = new ArrayList();

    }


    @Override
    public app.redeem.CurrencyDetailModel createModel() {
        return new CurrencyDetailModel();
    }

    @Override
    public void loadPage(int pageNum) {
        // Bumping this first makes any callbacks still pending from the previous run see a
        // mismatch and return early.
        loadGeneration++;
        pageNo = 1;
        items.clear();

        loadNextPage();
    }

    // Loads pages one after another until the server reports no further page
    public final void loadNextPage() {
        // Every request asks for up to 100 records of type "integral" on page pageNo.
        CurrencyDetailsRequest request = new CurrencyDetailsRequest("integral", pageNo, 100);
        final int generation = loadGeneration;

        app.redeem.CurrencyDetailView detailView = getView();
        if (detailView != null) {
            // showLoading runs for every page, but hideLoading runs only after the last page or on
            // an error.
            detailView.showLoading();
        }

        app.redeem.CurrencyDetailModel model = getModel();
        if (model != null) {
            // properties[0] is the userId property reference that the preference delegate's
            // getValue expects.
            Observable observable = model.getCurrencyDetails(request, ((Number) this.userIdStore.getValue(properties[0])).intValue());
            if (observable != null) {
                ChatUtilsKt.subscribeBaseResponse(observable, getModel(), getView(), false, new Function1() {
                    @Override
                    public Object invoke(Object result) {
                        if (generation != CurrencyDetailPresenter.this.loadGeneration) {
                            return Unit.INSTANCE;
                        }
                        Page it = (Page) result;
                        if (it != null) {
                            CurrencyDetailPresenter.this.items.addAll(it.getContent());
                            // With 250 records, pages 1, 2 and 3 are fetched in turn, and page 3
                            // reports no next page.
                            if (it.getHasNext()) {
                                CurrencyDetailPresenter presenter = CurrencyDetailPresenter.this;
                                ++presenter.pageNo;
                                CurrencyDetailPresenter.this.loadNextPage();
                            } else {
                                // Reversing the combined list puts the last record of the last
                                // page first.
                                CollectionsKt.reverse(CurrencyDetailPresenter.this.items);

                                app.redeem.CurrencyDetailView detailView = getView();
                                if (detailView != null) {
                                    detailView.hideLoading();
                                }

                                app.redeem.CurrencyDetailView view = getView();

                                if (view != null) {
                                    view.showDetails(items, false);
                                }
                            }
                        }


                        return Unit.INSTANCE;
                    }
                }, new Function2() {

                    @Override
                    public Object invoke(Object code, Object message) {
                        // A stale error is ignored. A current error ends loading and shows the
                        // empty state, and any pages already gathered are not displayed.
                        if (generation != CurrencyDetailPresenter.this.loadGeneration) {
                            return Unit.INSTANCE;
                        }
                        app.redeem.CurrencyDetailView view = getView();

                        if (view != null) {
                            view.hideLoading();
                        }
                        app.redeem.CurrencyDetailView currencyView = getView();

                        if (currencyView != null) {
                            currencyView.showEmpty();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    public static final KProperty[] properties;

    static {
        KProperty[] references = new KProperty[1];
        // Reference to a mutable Int property named userId; it exists only so the preference
        // delegate can be read from Java.
        MutablePropertyReference1Impl userIdReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrencyDetailPresenter.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(userIdReference);
        references[0] = userIdReference;
        properties = references;
    }
}
