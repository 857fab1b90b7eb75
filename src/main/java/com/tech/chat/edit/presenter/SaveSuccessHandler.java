/*
 * Runs after the server accepts a saved profile. It completes the missions the edit qualifies for,
 * applies the request to the cached UserInfo and reloads it, calls the caller's success function
 * with the request and records a tracking event.
 */
package com.tech.chat.edit.presenter;

import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.bean.MissionV2;

import app.util.ext.CommonExtensionsKt;
import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.track.BaseTrackData;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveSuccessHandler extends Lambda implements Function1 {
    public final EditUserProfileRequest request;
    public final Function1 success;

    public SaveSuccessHandler(EditUserProfileRequest editUserProfileRequest, Function1 function1) {
        super(1);
        this.request = editUserProfileRequest;
        this.success = function1;
    }

    @Override
    public Object invoke(Object obj) {
        String interests = this.request.getInterests();
        if (!(interests == null || interests.length() == 0)) {
            // Split keeps empty parts, so "a,b,c,d,e," counts as six and qualifies, while
            // "a,b,c,d,e" counts five and does not. Mission 6 is completed only when it exists and
            // is not yet done.
            if (StringsKt.split(interests, new String[]{","}, false, 0).size() >= 6) {
                MissionV2 findMission = MissionManager.Companion.getInstance().findMission(6);
                if (findMission != null && !findMission.getDone()) {
                    MissionManager.Companion.getInstance().completeTask(6, true);
                }
            }
        }
        String voiceIntroduction = this.request.getVoiceIntroduction();
        if (!(voiceIntroduction == null || voiceIntroduction.length() == 0)) {
            // Any non-empty voice introduction completes mission 4 under the same
            // found-and-not-done check.
            MissionV2 findMission2 = MissionManager.Companion.getInstance().findMission(4);
            if (findMission2 != null && !findMission2.getDone()) {
                MissionManager.Companion.getInstance().completeTask(4, true);
            }
        }
        UserInfo.companion.getInstance().applyProfileEdit(this.request);
        UserInfo.companion.getInstance().setRefreshing(true);
        UserInfo.companion.getInstance().loadUserInfo();
        // The success function runs after the local user info has been updated from the request.
        this.success.invoke(this.request);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_me_personal_data_edit_suc";
        // The event carries "2" when the auth state is 1 and "1" otherwise.
        baseTrackData.statisticsObj = UserInfo.companion.getInstance().getAuthState2() == 1 ? "2" : "1";
        CommonExtensionsKt.trackInsert104(baseTrackData);
        return Unit.INSTANCE;
    }
}
