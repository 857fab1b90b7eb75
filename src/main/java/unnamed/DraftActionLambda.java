/*
 * Finishes a MomentSendActivity after a draft choice: index 0 publishes the moment and then
 * finishes, and index 1 finishes without publishing. Both then log an event whose operate code
 * names the choice, with statisticsObj set to getGender2() plus one as text, so 0 becomes "1".
 */
package unnamed;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import com.tech.chat.momentsend.MomentSendActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DraftActionLambda extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
            }
            ((MomentSendActivity) this.owner).finish();
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_editpost_draft_discard";
            trackData.statisticsObj = String.valueOf(UserInfo.Companion.getInstance().getGender2() + 1);
            CommonExtensionsKt.trackInsert104(trackData);
            return Unit.INSTANCE;
        }
        // Called before finish, while the activity is still running.
        MomentSendActivity.publishMoment(((MomentSendActivity) this.owner));
        ((MomentSendActivity) this.owner).finish();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_editpost_draft_save";
        trackData.statisticsObj = String.valueOf(UserInfo.Companion.getInstance().getGender2() + 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }

    public DraftActionLambda(int i, Object owner) {
        super(0);
        this.index = i;
        this.owner = owner;
    }
}
