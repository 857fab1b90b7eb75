/*
 * Shows three push-notification switches (message, match and like) and keeps them in step with
 * UserSettingManager's push options string. In that string each enabled type is a code: "0" for
 * message, "1" for match and "2" for like. initData reads the string and sets the switches,
 * PushSettingClickListener flips them on tap, and onStop writes the current states back, so a save
 * happens every time the screen stops.
 */
package com.tech.chat.setting;

import android.os.Bundle;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.widget.ToolbarView;
import com.tech.mvpframework.base.BaseActivity;

import app.chat.popup.UserSettingManager;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PushSettingActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // On a cache miss the id is looked up and cached, even when the result is null.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_push_setting;
    }

    @Override
    public void initData() {
        UserSettingManager userSettingManager = UserSettingManager.Companion.getInstance();
        // Takes the three flags in message, match, like order and applies each one to its switch.
        final class SwitchStateBinder extends Lambda implements Function3 {
            @Override
            public Object invoke(Object message, Object match, Object like) {
                boolean messageEnabled = (Boolean) message;
                boolean matchEnabled = (Boolean) match;
                boolean likeEnabled = (Boolean) like;
                ((SettingItemView) PushSettingActivity.this._$_findCachedViewById(R.id.item_message))
                        .setSwitchState(messageEnabled);
                ((SettingItemView) PushSettingActivity.this._$_findCachedViewById(R.id.item_match))
                        .setSwitchState(matchEnabled);
                ((SettingItemView) PushSettingActivity.this._$_findCachedViewById(R.id.item_like))
                        .setSwitchState(likeEnabled);
                return Unit.INSTANCE;
            }

            public SwitchStateBinder() {
                super(3);
            }
        }
        SwitchStateBinder switchStateBinder = new SwitchStateBinder();
        List list = null;
        // Enabled push types are stored as a comma-separated list
        String pushOptions = userSettingManager.getPushOptions();
        if (pushOptions != null) {
            // With limit 0 the split keeps empty pieces, so the trailing comma in "0,1," gives
            // ["0","1",""]; the empty entry matches no code.
            list = StringsKt.split(pushOptions, new String[]{","}, false, 0);
        }
        // A null string leaves list null and turns every switch off, and an empty string splits to
        // [""] with the same result. As an example, "0,2" turns on message and like but not match.
        switchStateBinder.invoke(list != null ? list.contains("0") : false, list != null ? list.contains("1") : false,
                list != null ? list.contains("2") : false);
    }

    @Override
    public void initView(Bundle bundle) {
        ((SettingItemView) _$_findCachedViewById(R.id.item_message)).setOnClickListener(new PushSettingClickListener(0, this));
        ((SettingItemView) _$_findCachedViewById(R.id.item_match)).setOnClickListener(new PushSettingClickListener(1, this));
        ((SettingItemView) _$_findCachedViewById(R.id.item_like)).setOnClickListener(new PushSettingClickListener(2, this));
        ToolbarView toolbarView = (ToolbarView) _$_findCachedViewById(R.id.tool_bar);
        String string = getResources().getString(com.nearby.chat.social.online.R.string.setting_notify_content);
        toolbarView.setupToolbar(this, string);
        ((ToolbarView) _$_findCachedViewById(R.id.tool_bar)).getBtnBack().setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The string is built in the same code order, with a comma after "0" and "1" but never
        // after "2". Message and match on with like off gives "0,1,", all on gives "0,1,2", and
        // all off gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (((SettingItemView) _$_findCachedViewById(R.id.item_message)).getSwitchState()) {
            sb.append("0");
            sb.append(",");
        }
        if (((SettingItemView) _$_findCachedViewById(R.id.item_match)).getSwitchState()) {
            sb.append("1");
            sb.append(",");
        }
        if (((SettingItemView) _$_findCachedViewById(R.id.item_like)).getSwitchState()) {
            sb.append("2");
        }
        UserSettingManager userSettingManager = UserSettingManager.Companion.getInstance();
        String pushOptions = sb.toString();
        userSettingManager.pushOptionsField.setValue(UserSettingManager.propertyRefs[5], pushOptions);
    }
}
