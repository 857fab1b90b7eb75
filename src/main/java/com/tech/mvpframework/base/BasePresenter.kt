/*
 * Base presenter that binds a view, builds its model through createModel on each attach, and
 * releases both on detach. attachView and detachView must be called in pairs: event bus
 * registration depends on isEventBusEnabled giving the same answer both times. When the view is a
 * LifecycleOwner, the presenter and a LifecycleObserver model are added as observers of its
 * lifecycle.
 */
package com.tech.mvpframework.base

import android.content.Intent

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.login.BasePresenter2
import app.login.LoginView
import app.login.Presenter

import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BasePresenter<V : LoginView, M : Presenter> : BasePresenter2<V>, LifecycleObserver {
    private var view: V? = null
    private var model: M? = null
    var disposable: Disposable? = null

    @CallSuper
    override fun attachView(view: V) {
        this.view = view
        // A new model is built on every attach, so no state carries over from an earlier attach.
        model = createModel()
        if (view is LifecycleOwner) {
            val lifecycleOwner = view as LifecycleOwner?
            (view as LifecycleOwner).lifecycle.addObserver(this)
            // A model that observes lifecycle events follows the view's lifecycle
            if (model is LifecycleObserver) {
                lifecycleOwner!!.lifecycle
                    .addObserver(model as LifecycleObserver)
            }
        }
        if (isEventBusEnabled()) {
            // EventBus throws if this presenter is registered twice, so attachView must not repeat
            // before detachView.
            EventBus.getDefault().register(this)
        }
    }

    // Subclasses return true to be registered with the event bus while attached
    open fun isEventBusEnabled(): Boolean = false

    @CallSuper
    override fun detachView() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        // Only the subscription held in this field is disposed; any other subscription stays
        // active.
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
        if (model != null) {
            model!!.start()
        }
        view = null
        model = null
    }

    abstract fun createModel(): M

    /**
     * Returns null before attach and after detach, so callers must check for null.
     */
    fun getView(): V? = view

    fun getModel(): M? = model

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //TODO: override in child
    }
}
