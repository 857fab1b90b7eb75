/*
 * Shows the about screen: a toolbar with a visible back button, the app version, a red dot when
 * UpdateManager reports a newer version, and three rows whose taps go to AboutClickListener with
 * codes 0, 1 and 2 for update, privacy and user terms. Views are looked up through
 * _$_findCachedViewById, which keeps each findViewById result per id in _$_findViewCache.
 */
package com.tech.chat.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.widget.ToolbarView;
import com.tech.mvpframework.base.BaseActivity;

import app.image.scan.UpdateManager;
import app.capture.DeviceInfo;

import java.util.HashMap;

public final class AboutActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_about;
    }

    @Override
    public void initData() {
        ToolbarView toolBar = (ToolbarView) _$_findCachedViewById(R.id.tool_bar);
        String string = getResources().getString(com.nearby.chat.social.online.R.string.setting_about_us);
        toolBar.setupToolbar(this, string);
        ((ToolbarView) _$_findCachedViewById(R.id.tool_bar)).getBtnBack().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvVersion = (TextView) _$_findCachedViewById(R.id.tv_version);
        tvVersion.setText(DeviceInfo.Companion.getVersionName(this));
        View redDot = _$_findCachedViewById(R.id.red_dot);
        redDot.setVisibility(UpdateManager.instance.hasNewVersion() ? View.VISIBLE : View.GONE);

        ((FrameLayout) _$_findCachedViewById(R.id.layout_update)).setOnClickListener(new AboutClickListener(0, this));

        ((TextView) _$_findCachedViewById(R.id.tv_privacy)).setOnClickListener(new AboutClickListener(1, this));

        ((TextView) _$_findCachedViewById(R.id.tv_user_term)).setOnClickListener(new AboutClickListener(2, this));

        // This runs after the red-dot check above, so on this visit the dot reflects the version
        // state read before this save.
        UpdateManager.instance.saveCurrentVersionCode();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // An id missing from the layout is cached as null, which reads back as null, so that id is
        // looked up again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
