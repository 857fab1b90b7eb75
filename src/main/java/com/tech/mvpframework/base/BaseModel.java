/*
 * Base for model objects that collect RxJava disposables for their requests and observe a
 * lifecycle. addDisposable adds to a container created on demand, and start disposes and drops
 * that container. On ON_DESTROY the model only removes itself as an observer of the owner.
 */
package com.tech.mvpframework.base;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.login.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: Model基类
 */

public abstract class BaseModel implements Presenter, LifecycleObserver {

   public CompositeDisposable disposables;

    @Override
    @CallSuper
    public void addDisposable(Disposable disposable) {

        // Created on the first add, and again after start has cleared it; null disposables are
        // ignored.
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            CompositeDisposable commonDisposables = this.disposables;
            if (commonDisposables != null) {
                commonDisposables.add(disposable);
            }

        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(LifecycleOwner owner) {
        if (owner == null) {
            Intrinsics.checkParameterIsNotNull(null, "owner");
            throw null;
        }
        owner.getLifecycle().removeObserver(this);

    }

    @Override
    @CallSuper
    public void start() {
        // Disposes the current container and drops it; the next addDisposable starts a new
        // one.
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // A disposed CompositeDisposable disposes anything added later at once, so it is dropped
        // instead of reused.
        this.disposables = null;
    }




}
