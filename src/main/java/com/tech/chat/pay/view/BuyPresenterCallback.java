package com.tech.chat.pay.view;

import app.pay.goods.PayManager2;

/**
 * Tells the buy screen that a goods load has ended, so it rebuilds its list from PayManager2.
 */
public final class BuyPresenterCallback implements PayManager2.BuyCallback {
    public final BuyPresenter presenter;

    public BuyPresenterCallback(BuyPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onGoodsLoaded(boolean success) {
        if (presenter.view != null) {
            presenter.view.onGoodsEmpty();
        }
    }
}
