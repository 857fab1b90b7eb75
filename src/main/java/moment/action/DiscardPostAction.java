/*
 * Discards the fragment's pending moment from the feed. It removes the moment from the adapter,
 * refreshes the list, clears the fragment's pendingMoment, shows the empty view if no items
 * remain, and clears the stored draft. The fragment's pendingMoment is the shared state it reads
 * and resets. The discard tracking event is recorded on every invocation, even when there is no
 * pending moment and nothing is removed.
 */
package moment.action;

import android.view.View;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.fragment.MomentFragment;
import com.tech.mvpframework.adapter.BaseAdapter;

import app.wallet.UserInfo;
import app.moment.send.MomentDraftStore;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiscardPostAction extends Lambda implements Function0 {

    public final MomentFragment fragmentOwner;

    public DiscardPostAction(MomentFragment fragmentOwner) {
        super(0);
        this.fragmentOwner = fragmentOwner;
    }

    @Override
    public Object invoke() {
        MomentFragment fragment = fragmentOwner;
        if (fragment.pendingMoment != null) {
            BaseAdapter momentAdapter = fragment.getMomentAdapter();
            Moment it = fragment.pendingMoment;
            if (it == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                momentAdapter.removeItem(it, false);
                fragment.getMomentAdapter().notifyDataSetChanged();
                // The reference is cleared only after the adapter no longer holds the item, so a
                // later invocation finds null and goes straight to tracking.
                MomentFragment.setPendingMoment(fragment,null);
                // When the removed post was the last item, the empty view is shown.
                if (fragment.getMomentAdapter().getData().isEmpty()) {
                    // The non-null check throws, naming the expression, if the view lookup returns
                    // null.
                    LinearLayout vwEmpty = (LinearLayout) fragment.requireView().findViewById(R.id.vw_empty);
                    Intrinsics.checkExpressionValueIsNotNull(vwEmpty, "this@MomentFragment.vw_empty");
                    vwEmpty.setVisibility(View.VISIBLE);
                }
                // The draft is cleared only on the discard path, after the list and the empty view
                // have been updated.
                MomentDraftStore.Companion.getInstance().clearDraft();
            }
        }

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_pubpost_discard_yes";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }

}
