/*
 * Fragment counterpart of the MVP base: initView runs on every view creation and swaps in a new
 * presenter attached to this fragment, and onDestroy detaches and clears it.
 */
package com.tech.mvpframework.base;

import android.view.View;

import androidx.annotation.CallSuper;

import app.login.BasePresenter2;
import app.login.LoginView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: fragment mvp 架构基类
 */
public abstract class BaseMvpFragment<V extends LoginView, P extends BasePresenter2<? super V>> extends BaseFragment {


    public P presenter;
    public HashMap viewCache;

    public abstract P createPresenter();

    public BaseMvpFragment() {
    }

    @CallSuper
    @Override
    public void initView(View view) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }
        // The view can be created several times while the fragment lives, so any presenter from
        // the previous view is detached before a new one is made.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        this.presenter = this.createPresenter();
        var presenter = this.presenter;

        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }


    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        var p = this.presenter;
        if (p != null) {
            p.detachView();
        }

        this.presenter = null;

    }

    public final P getPresenter() {
        return presenter;
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views that belonged to the destroyed view; the presenter stays attached
        // until onDestroy.
        this._$_clearFindViewByIdCache();
    }
}
