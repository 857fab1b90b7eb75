/*
 * Runs the Meete Star sign-up screen: when its data is set up it asks the backend about the
 * current user's qualification, and a tap on the sign-in image sends an application. Both requests
 * go through a ChatApi from RetrofitClient and ChatUtilsKt.subscribeBaseResponse, each with a
 * result handler that is given this activity. signState is shared between those handlers' side and
 * the click listener; it starts at 0, and only while it is 0 does a tap send the apply request.
 */
package com.tech.chat.minoVia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.auth.contract.IndexedStringHandler;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.minovia.action.MeetStarQualifyResult;
import app.minovia.action.MeetStarSignUpResult;
import app.network.RetrofitClient;
import app.wallet.UserInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Meete Star sign-up: on opening, the user's qualification state is asked for; tapping the sign-in
 * image applies. signState 0 leaves the image as it is, 1 shows the waiting icon, anything else
 * hides it.
 */
public final class MeeteStarSignUpActivity extends BaseActivity {
    /**
     * Single launcher instance; its constructor ignores its argument, so null is passed.
     */
    public static final Companion Companion = new Companion(null);
    public int signState;

    /**
     * Static setter for signState, the only value the tap handler checks before applying.
     */
    public static final void setSignState(MeeteStarSignUpActivity activity, int state) {
        activity.signState = state;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_meete_star_sign_up;
    }

    @Override
    public void initData() {
        ChatApi api = RetrofitClient.createService(ChatApi.class);
        // The user id is read from the UserInfo singleton at call time, and the answer goes to a
        // MeetStarQualifyResult holding this activity.
        ChatUtilsKt.subscribeBaseResponse(api.qualifyMeetStar(new BaseRequest(), UserInfo.Companion.getInstance().getUserId()),
                null, this, true, new MeetStarQualifyResult(this), IndexedStringHandler.INSTANCE);
    }

    @Override
    public void initListener() {
        _$_findCachedViewById(R.id.iv_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only a user not yet signed up (state 0) can apply.
                if (MeeteStarSignUpActivity.this.signState == 0) {
                    ChatApi api = RetrofitClient.createService(ChatApi.class);
                    ChatUtilsKt.subscribeBaseResponse(api.applyMeetStar(new BaseRequest(), UserInfo.Companion.getInstance().getUserId()),
                            null, MeeteStarSignUpActivity.this, true, new MeetStarSignUpResult(MeeteStarSignUpActivity.this), IndexedStringHandler.INSTANCE);
                }
                // Every tap is reported here, whether or not an apply request was sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, MeeteStarSignUpActivity.class));
        }

        public final void startSignUp(Context context) {
            // Same as start; it adds nothing of its own.
            start(context);
        }
    }
}
