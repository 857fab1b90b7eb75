/*
 * Base for the app's activities. onCreate sets the status bar colour and the layout, registers
 * with EventBus if the subclass asks, and then runs the init hooks in a fixed order. The LoginView
 * callbacks are answered with toasts and with dialogs that are built on first use. Resume events
 * and permission results go to PermissionHelper, and onDestroy dismisses whichever dialogs were
 * created.
 */
package com.tech.mvpframework.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.tech.mvpframework.dialog.LoadingDialog;
import com.tech.mvpframework.dialog.NetWorkDialog;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.login.GooglePlayOpener;
import app.login.LoginView;
import app.ui.dialog2.PermissionCallback;
import app.ui.dialog2.PermissionHelper;

/**
 * @description: activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements LoginView {
    /**
     * Built on first use by getLoadingDialog. It may stay null for the activity's whole life,
     * which onDestroy checks.
     */
    private LoadingDialog loadingDialog;
    public NetWorkDialog networkDialog;
    public SingleCommonDialog needUpdateDialog;

    /**
     * Used by onCreate before any init hook runs, so views from this layout are available in
     * initView.
     */
    @LayoutRes
    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void initOther() {
    }

    /**
     * Read in both onCreate and onDestroy. An override must return the same value both times so
     * that every register has a matching unregister.
     */
    public boolean userEventBus() {
        return false;
    }

    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getStatusBarColor());
        setContentView(getLayoutId());
        if (userEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs on every creation, including re-creation after a configuration change. This is why
        // initView receives savedInstanceState.
        initView(savedInstanceState);
        initListener();
        initData();
        initOther();
    }

    @Override
    public void onResume() {
        super.onResume();
        PermissionHelper.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Reads the fields directly rather than calling the getters, so only dialogs that were
        // actually built are dismissed and no new ones are created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        if (needUpdateDialog != null) {
            needUpdateDialog.dismiss();
        }
    }

    public void requestRuntimePermissions(Activity activity, ArrayList<String> permissions, ArrayList<String> otherPermissions, PermissionCallback callback) {
        PermissionHelper.requestPermissions(activity, permissions, otherPermissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper after the default handling, the same helper that received
        // the request through requestRuntimePermissions.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Builds one dialog per activity and returns that same instance afterwards, so showLoading and
     * hideLoading act on one dialog.
     */
    public final LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public final NetWorkDialog getNetworkDialog() {
        if (networkDialog == null) {
            networkDialog = new NetWorkDialog(this);
        }
        return networkDialog;
    }

    public final SingleCommonDialog getNeedUpdateDialog() {
        if (needUpdateDialog == null) {
            needUpdateDialog = new SingleCommonDialog(this);
        }
        return needUpdateDialog;
    }

    @Override
    public void showLoading() {
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void showNetworkError() {
        getNetworkDialog().show();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    @Override
    public void showToast(int msgId, int duration) {
        Toast.makeText(this, msgId, duration).show();
    }

    @Override
    public void needUpdate(String msg) {
        SingleCommonDialog dialog = getNeedUpdateDialog();
        dialog.setMessage(msg);
        // The same dialog instance is reused across calls, with its message and confirm callback
        // set again before each show.
        dialog.setConfirmCallback(new GooglePlayOpener(this));
        dialog.show();
    }

    @Override
    public void accountIsUnavailable() {
    }

    @Override
    public void loginExpire() {
    }

    public void _$_clearFindViewByIdCache() {
    }

    public View _$_findCachedViewById(int id) {
        // Nothing is cached despite the name; each call is a plain findViewById.
        return findViewById(id);
    }
}
