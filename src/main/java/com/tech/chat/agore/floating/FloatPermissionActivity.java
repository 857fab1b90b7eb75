/*
 * Shows a screen that asks the user to grant the overlay permission. A tap opens the system
 * settings page for this package, and the screen closes once the permission is present on return.
 * Companion.start opens it from any context. onActivityResult checks the permission through
 * GiftUiHelper and, when it is granted, finishes and calls notifyServiceCallMode on the
 * AgoreCallManager instance. Views are found through a small cache that maps ids to views.
 */
package com.tech.chat.agore.floating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.mvpframework.base.BaseActivity;

import app.call.AgoreCallManager;
import app.gift.GiftUiHelper;
import app.device.core.util.log.Logger2;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatPermissionActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Tags the settings request so that onActivityResult can tell its result apart from others.
     */
    public final int requestCode = 109;

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_float_permission;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Button button = (Button) this._$_findCachedViewById(R.id.button);
        // Each tap opens the settings page for this app through a "package:" URI and waits for a
        // result. The click is then reported to the analytics helper.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                FloatPermissionActivity activity = FloatPermissionActivity.this;
                int code = activity.requestCode;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, code);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and the permission is checked directly. If it is still
        // missing, the screen stays open so the user can try again.
        if (requestCode == this.requestCode && GiftUiHelper.hasFloatPermission(this)) {
            this.finish();
            AgoreCallManager.Companion.getInstance().notifyServiceCallMode();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this comes before
        // super.onCreate.
        this.supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        Logger2.companion.log("FloatPermissionActivity", "onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.companion.log("FloatPermissionActivity", "onNewIntent");
    }


    public static final class Companion {

        /**
         * Logs the caller's class name and starts the activity with two extra intent flags. A null
         * context throws before anything is logged.
         */
        public static void start(Context context) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "context");
                throw null;
            }

            Logger2.companion.log("FloatPermissionActivity", "start float permission activity by " + context.getClass().getSimpleName());
            Intent intent = new Intent(context, FloatPermissionActivity.class);
            intent.addFlags(268435456);
            intent.addFlags(67108864);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    /**
     * Checks the cache first, then falls back to findViewById and stores the result. A null result
     * is stored too, so that id is searched again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }


    public HashMap cachedViews;
}
