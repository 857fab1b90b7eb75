/*
 * Activity base that pairs the activity with a presenter. initView creates the presenter and
 * attaches the activity as its view, onActivityResult forwards results to it, and onDestroy
 * detaches and clears it. The activity also keeps a view lookup cache keyed by id.
 */
package com.tech.mvpframework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import app.login.BasePresenter2;
import app.login.LoginView;

import java.util.HashMap;

/**
 * @description: activity mvp 架构基类
 */
public abstract class BaseMvpActivity<V extends LoginView, P extends BasePresenter2<? super V>> extends BaseActivity {
    public HashMap viewCache;
    public P presenter;

    public abstract  P createPresenter();

    public BaseMvpActivity() {
    }

    @Override
    @CallSuper
    public void initView(final Bundle savedInstanceState) {
        this.presenter = this.createPresenter();
        var presenter = this.presenter;
        if ( presenter != null) {
            // The unchecked cast means a subclass must itself implement V.
            presenter.attachView((V) this);
        }


    }

    public final P getPresenter() {
        return presenter;
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        var presenter = this.presenter;
        if ( presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        var presenter = this.presenter;
        if ( presenter != null) {
            // Detached after the superclass's teardown. presenter is then null, so getPresenter
            // returns null from here on.
            presenter.detachView();
        }

        this.presenter = null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById( final int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cacheView = (View) viewCache.get(i);

        // A miss calls findViewById and stores the result even when it is null, so an id missing
        // from the layout is looked up again on each call.
        if (cacheView == null) {
            cacheView = this.findViewById(i);
            viewCache.put(i, cacheView);
        }
        return cacheView;
    }

}
