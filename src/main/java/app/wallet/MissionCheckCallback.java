/*
 * One-argument callback that, when its result is true, completes up to three missions whose
 * conditions hold in the shared UserInfo. It then clears the refreshing flag on the UserInfo held
 * by the given ProfileLoadedTask, whether the result was true or false.
 */
package app.wallet;

import com.tech.chat.bean.MissionV2;

import kotlin.jvm.internal.Intrinsics;

public final class MissionCheckCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileLoadedTask refresher;

    public MissionCheckCallback(ProfileLoadedTask refresher) {
        super(1);
        this.refresher = refresher;
    }

    @Override
    public final Object invoke(Object result) {
        if (((Boolean) result).booleanValue()) {
            // A mission is completed only when it exists and is not yet done: id 4 when the voice2
            // value is non-empty, id 10 when the auth state is 1, and id 3 when there are more
            // than three facades, so four or more.
            if (!Intrinsics.areEqual((Object) app.wallet.UserInfo.Companion.getInstance().getVoice2(), (Object) "")) {
                MissionV2 voiceMission = MissionManager.Companion.getInstance().findMission(4);
                if (voiceMission != null && !voiceMission.getDone()) {
                    // The current refreshing flag is passed along here, before the line at the end
                    // of this method clears it.
                    MissionManager.Companion.getInstance().completeTask(4, this.refresher.userInfo.getIsRefreshing());
                }
            }
            if (app.wallet.UserInfo.Companion.getInstance().getAuthState2() == 1) {
                MissionV2 authMission = MissionManager.Companion.getInstance().findMission(10);
                if (authMission != null && !authMission.getDone()) {
                    MissionManager.Companion.getInstance().completeTask(10, true);
                }
            }
            if (app.wallet.UserInfo.Companion.getInstance().getFacades().size() > 3) {
                MissionV2 facadeMission = MissionManager.Companion.getInstance().findMission(3);
                if (facadeMission != null && !facadeMission.getDone()) {
                    MissionManager.Companion.getInstance().completeTask(3, true);
                }
            }
        }
        this.refresher.userInfo.setRefreshing(false);
        return kotlin.Unit.INSTANCE;
    }
}
