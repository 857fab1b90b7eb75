/*
 * Base fragment that owns two presenters for the same view type V and ties them to the fragment's
 * lifecycle. initView gets each presenter from its abstract factory and attaches this fragment to
 * it. onDestroy detaches both and clears the references. A factory may return null; that slot then
 * stays null and is skipped in both places.
 */
package com.tech.chat.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import com.tech.mvpframework.base.BaseFragment;

import app.login.BasePresenter2;
import app.login.LoginView;

import java.util.HashMap;

/**
 * Desc: MVP基础类
 */
public abstract class MessageBaseMvpFragment<V extends LoginView, P extends BasePresenter2 <? super V>, S extends BasePresenter2 <? super V>>
        extends BaseFragment {

    public P primaryPresenter;
    public S secondaryPresenter;

    /**
     * 创建第一P
     */
    public abstract P createPrimaryPresenter();

    /**
     * 创建第二P
     */
    public abstract S createSecondaryPresenter();

    /**
     * 创建并绑定两个P
     */
    @CallSuper
    @Override
    public void initView(View view) {

        // A presenter left from an earlier initView call is detached before it is replaced, so a
        // rebuilt view does not leave an old presenter attached to this fragment.
        if (primaryPresenter != null) {
            primaryPresenter.detachView();
        }
        primaryPresenter = createPrimaryPresenter();
        if (primaryPresenter != null) {
            // The unchecked cast resolves to LoginView at run time, so a subclass that does not
            // implement LoginView fails here with a ClassCastException.
            primaryPresenter.attachView((V) this);
        }

        //创建第二个P
        if (secondaryPresenter != null) {
            secondaryPresenter.detachView();
        }
        secondaryPresenter = createSecondaryPresenter();
        if (secondaryPresenter != null) {
            secondaryPresenter.attachView((V) this);
        }

    }


    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (primaryPresenter != null) {
            primaryPresenter.detachView();
        }

        primaryPresenter = null;

        if (secondaryPresenter != null) {
            secondaryPresenter.detachView();
        }

        secondaryPresenter = null;
    }

    public final P getPrimaryPresenter() {
        return primaryPresenter;
    }

    public final S getSecondaryPresenter() {
        return secondaryPresenter;
    }

    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the cache is emptied here.
        this._$_clearFindViewByIdCache();
    }
}
