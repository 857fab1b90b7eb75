/*
 * Fragment base that inflates the layout named by getLayoutId. In onViewCreated it registers with
 * EventBus when asked, calls initView and onViewReady, and then starts the data load. Loading goes
 * through lazyLoad, either at once or, when useLazyLoad is true, through tryLoadData once the
 * fragment is visible and has a view; setUserVisibleHint retries it. Loading and network-error
 * dialogs are built lazily from the host activity and back LoginView callbacks such as showLoading
 * and showNetworkError. Lifecycle and visibility changes are also reported to the analytics
 * auto-track helper.
 */
package com.tech.mvpframework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login.LoginView;
import app.util.ext.CommonExtensionsKt;

import org.greenrobot.eventbus.EventBus;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.mvpframework.dialog.LoadingDialog;
import com.tech.mvpframework.dialog.NetWorkDialog;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * @description: fragment基类
 */
public abstract class BaseFragment extends Fragment implements LoginView {
    /**
     * Set once lazyLoad has run. Nothing here clears it, so tryLoadData loads at most once per
     * fragment instance.
     */
    public boolean lazyLoaded;
    /**
     * Set in onViewCreated, and tryLoadData waits for it, so a lazy load never runs before
     * initView has set up the views.
     */
    public boolean viewCreated;

    /**
     * Both dialogs are created on first use from getActivity(). Reading either one while no
     * activity is attached throws a NullPointerException.
     */
    public final Lazy networkDialog;
    public final Lazy loadingDialog;

    public HashMap findViewCache;


    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 延迟加载（当前fragment可见 并且视图创建之后才加载数据）
     */
    public boolean useLazyLoad() {
        return true;
    }

    /**
     * Return true to have the fragment registered with the default EventBus in onViewCreated and
     * unregistered in onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }


    @Override
    @CallSuper
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(null, "inflater");
            throw null;
        }
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(this.getLayoutId(), container, false);
    }


    @Override
    @CallSuper
    @SensorsDataInstrumented
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);

        // The isRegistered check stops a later onViewCreated, after the view is recreated, from
        // registering a second time, which EventBus rejects with an exception.
        if (this.useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must be set before tryLoadData below, which would otherwise skip the load.
        this.viewCreated = true;
        this.initView(view);
        onViewReady();
        // Without lazy loading, lazyLoad runs on every view creation whatever the visibility.
        // lazyLoaded is set only so that isLazyLoaded reports it.
        if (this.useLazyLoad()) {
            this.tryLoadData();
        } else {
            this.lazyLoad();
            this.lazyLoaded = true;
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);

    }

    public void onViewReady() {

    }

    public abstract void initView(View view);

    public abstract void lazyLoad();

    public final boolean isLazyLoaded() {
        return lazyLoaded;
    }

    public final void tryLoadData() {
        // All three must hold. In a pager, setUserVisibleHint(true) arriving before the view
        // exists does nothing, and the later call from onViewCreated loads; a view created while
        // hidden waits for setUserVisibleHint(true). Outside a pager the hint defaults to true, so
        // onViewCreated loads directly.
        if (this.getUserVisibleHint() && this.viewCreated && !this.lazyLoaded) {
            this.lazyLoad();
            this.lazyLoaded = true;
        }
    }

     @CallSuper
     @SensorsDataInstrumented
     public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a change to visible can trigger loading; becoming hidden leaves loaded data as it
        // is.
        if (isVisibleToUser) {
            this.tryLoadData();
        }
         SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        if (this.useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        // Since the dialogs are lazy, this creates any dialog that was never shown, which needs
        // the activity still attached.
        this.getLoadingDialog().dismiss();
        this.getNetworkDialog().dismiss();
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void showLoading() {
        this.getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        this.getLoadingDialog().dismiss();
    }

    @Override
    public void showNetworkError() {
        this.getNetworkDialog().show();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        if (errorMsg == null) {
            Intrinsics.checkParameterIsNotNull(null, "errorMsg");
            throw null;
        }
        // The message goes only to the log. The user always sees the same fixed text, shown with
        // duration 0 (short).
        CommonExtensionsKt.logError(this, errorMsg);
        this.showToast("Network error, try again later.", 0);
    }

    public void showToast(String msg, int duration) {
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(null, "msg");
            throw null;
        }

        FragmentActivity activity = this.getActivity();
        // Toasts are skipped silently while the fragment is detached from an activity.
        if ( activity != null) {
            Toast.makeText(activity, msg, duration).show();
        }
    }

    public void showToast(int msgId, int duration) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Toast.makeText(activity, msgId, duration).show();
        }
    }

    public void accountIsUnavailable() {
    }

    public void loginExpire() {

    }


    @Override
    public void needUpdate(String msg) {
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(null, "msg");
            throw null;
        }
        FragmentActivity activity = this.getActivity();
        // Only a BaseActivity host shows the message, in its shared update dialog; in any other
        // host it is dropped.
        if ( activity != null && activity instanceof BaseActivity) {
            SingleCommonDialog dialog = ((BaseActivity) activity).getNeedUpdateDialog();
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) this.loadingDialog.getValue();
    }


    public final NetWorkDialog getNetworkDialog() {
        return (NetWorkDialog) this.networkDialog.getValue();
    }

    public BaseFragment() {
        this.networkDialog = LazyKt.lazy(new NetWorkDialogFactory());
        this.loadingDialog = LazyKt.lazy(new LoadingDialogFactory());
    }

   final class NetWorkDialogFactory extends Lambda implements Function0 {
       public NetWorkDialog invoke() {
           FragmentActivity activity = getActivity();
           if (activity == null) {
               Intrinsics.throwNpe();
               throw null;
           } else {
               Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
               return new NetWorkDialog(activity);
           }
       }

       NetWorkDialogFactory() {
           super(0);
       }
    }

    final class LoadingDialogFactory extends Lambda implements Function0 {
        public LoadingDialog invoke() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                return new LoadingDialog(activity);
            }
        }

        LoadingDialogFactory() {
            super(0);
        }
    }

}
