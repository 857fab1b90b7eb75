package com.tech.chat.main.model;

import com.tech.mvpframework.base.BaseModel;

import app.contract.ApiContract;


/**
 * Declares no requests of its own. The constructor passes SquareServiceProvider to lazy and keeps
 * nothing.
 */
public final class SquareModel extends BaseModel implements ApiContract {
    public SquareModel() {
        kotlin.LazyKt.lazy(SquareServiceProvider.INSTANCE);
    }
}
