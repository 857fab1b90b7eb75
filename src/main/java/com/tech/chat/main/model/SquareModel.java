package com.tech.chat.main.model;

import com.tech.mvpframework.base.BaseModel;

import app.contract.ApiContract;

import y0.f;

/**
 * Declares no requests of its own. The constructor passes SquareServiceProvider to f.a and keeps
 * nothing.
 */
public final class SquareModel extends BaseModel implements ApiContract {
    public SquareModel() {
        f.a(SquareServiceProvider.INSTANCE);
    }
}
