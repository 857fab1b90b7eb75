/*
 * Screen showing one user's moments in a MomentFragment, with a back button and a title made from
 * the user's nickname. The launcher puts the nickname and target user id into the intent, and
 * initView reads them back under the same keys. On first creation a new fragment is set to
 * category 1 and that user's id and is added under the tag UserMoment; after recreation the
 * fragment is found by that tag and given the same settings again. Pause, resume and destroy are
 * passed to MomentVideoManager3 after the activity's own handling.
 */
package com.tech.chat.moment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.moment.ui.fragment.MomentFragment;
import com.tech.mvpframework.base.BaseActivity;

import app.moment.video.MomentVideoManager3;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserMomentActivity extends BaseActivity {
    public static final UserMomentLauncher Companion = new UserMomentLauncher((DefaultConstructorMarker) null);
    /**
     * Set in initView, either taken from the fragment manager after recreation or newly created.
     */
    public MomentFragment fragment;
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id or finds and caches it; a null result is looked up again
     * on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_user_moment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                UserMomentActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.btn_back);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "btn_back");
        imageView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setVisibility(View.VISIBLE);
        // Nicknames longer than 9 characters are cut to the first 9 plus three dots. Example:
        // sunnydaylight (13 characters) becomes sunnydayl..., so the title reads sunnydayl...'s
        // post. The extra's length is read with no null check; the launcher always sets it.
        String stringExtra = getIntent().getStringExtra("USER_NICKNAME");
        if (stringExtra.length() > 9) {
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "name");
            stringExtra = stringExtra.substring(0, 9);
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            stringExtra = stringExtra + "...";
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_title");
        textView2.setText(stringExtra + "'s post");
        // After recreation the fragment manager has already restored the fragment, so it is found
        // by tag and given category 1 and the target user again rather than being added a second
        // time.
        if (bundle != null) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("UserMoment");
            if (findFragmentByTag != null) {
                this.fragment = (MomentFragment) findFragmentByTag;
                MomentFragment momentFragment = this.fragment;
                if (momentFragment != null) {
                    momentFragment.setCategory(1);
                    MomentFragment momentFragment2 = this.fragment;
                    if (momentFragment2 != null) {
                        // A missing TARGET_USER_ID gives 0.
                        momentFragment2.setPage(getIntent().getIntExtra("TARGET_USER_ID", 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("momentFragment");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("momentFragment");
                    throw null;
                }
            }
        }
        // First creation: a fragment is built only if none is set yet, then added to the container
        // under the same tag that is looked up after recreation.
        if (bundle == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
            if (this.fragment == null) {
                MomentFragment newFragment = MomentFragment.Launcher.newInstance();
                newFragment.setCategory(1);
                newFragment.setPage(getIntent().getIntExtra("TARGET_USER_ID", 0));
                this.fragment = newFragment;
            }
            MomentFragment momentFragment3 = this.fragment;
            if (momentFragment3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("momentFragment");
                throw null;
            }
            beginTransaction.add(com.nearby.chat.social.online.R.id.fragment_container, momentFragment3, "UserMoment");
            beginTransaction.commit();
        }
    }

    /**
     * The video manager is told only after the base activity's onDestroy has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MomentVideoManager3.INSTANCE.onDestroy();
    }

    /**
     * Pause and resume reach the video manager after the base activity has handled them.
     */
    @Override
    public void onPause() {
        super.onPause();
        MomentVideoManager3.INSTANCE.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MomentVideoManager3.INSTANCE.onResume();
    }

    /**
     * start requires a non-null nickname and sends both values under the keys initView reads.
     */
    public static final class UserMomentLauncher {
        public UserMomentLauncher(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, int userId, String nickname) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (nickname == null) {
                Intrinsics.checkParameterIsNotNull(null, "nickname");
                throw null;
            }
            Intent intent = new Intent(context, UserMomentActivity.class);
            intent.putExtra("USER_NICKNAME", nickname);
            intent.putExtra("TARGET_USER_ID", userId);
            context.startActivity(intent);
        }
    }
}
