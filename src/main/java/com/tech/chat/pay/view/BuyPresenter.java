package com.tech.chat.pay.view;

import android.content.Intent;

import com.tech.chat.bean.GoodsResponse;

import app.pay.goods.BuyView;
import app.pay.goods.PayManager2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Presenter of the buy screen: loads the goods from the server into PayManager2 and starts a
 * recharge order for the picked goods.
 */
public class BuyPresenter implements app.pay.goods.BuyPresenter {
    public BuyView view;

    @Override
    public void attachView(BuyView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reloads the goods for the user; the view is told to rebuild its list once they arrive.
     */
    @Override
    public void showRewardDialog(int userId) {
        PayManager2.INSTANCE.loadGoodsFromServer(userId, view, new BuyPresenterCallback(this));
    }

    @Override
    public List<GoodsResponse> getGoodsList() {
        return PayManager2.INSTANCE.getAvailableGoods();
    }

    @Override
    public void startPurchase(int payType, float price, String currencyCode, String productId, String body,
                              Function1<? super String, Unit> onSuccess, Function1<? super String, Unit> onError) {
        PayManager2.INSTANCE.startRecharge(payType, price, currencyCode, productId, body, view, onSuccess, onError, null);
    }
}
