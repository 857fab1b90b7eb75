/*
 * Presenter for an empty view and an ApiContract model; it creates a SquareModel as its model and
 * reads the user id once when constructed.
 */
package com.tech.chat.main.presenter;

import com.tech.chat.main.model.SquareModel;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.UserInfo;
import app.contract.ApiContract;
import app.contract.EmptyPresenter;
import app.contract.EmptyView;

public final class SquarePresenter extends
        BasePresenter<EmptyView, ApiContract>
        implements EmptyPresenter {
    public SquarePresenter() {
        super();
        // The returned id is not kept.
        UserInfo.Companion
                .getInstance()
                .getUserId20();
    }
    @Override
    public ApiContract createModel() {
        return new SquareModel();
    }
}
