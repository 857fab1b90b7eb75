/*
 * Refreshes the invite entry on the Me fragment on every list change and ignores the list's
 * contents. The entry is shown only while MissionManager finds mission 9, and its label then
 * depends on the user's getGender2 value. Otherwise the entry is hidden.
 */
package app.chat.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tech.chat.R;
import com.tech.chat.main.ui.fragment.MeFragment;

import java.util.List;

import app.wallet.MissionManager;
import app.wallet.UserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class MeInviteObserver<T> implements Observer<List<?>> {
    public final MeFragment fragment;

    public MeInviteObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    public void onChanged(List<?> list) {
        if (MissionManager.Companion.getInstance().findMission(9) != null) {
            LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(R.id.fl_invite);
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "fl_invite");
            linearLayout.setVisibility(View.VISIBLE);
            // A getGender2 value of 1 gives "Earn Money"; any other value gives "Get Gems".
            if (UserInfo.companion.getInstance().getGender2() == 1) {
                TextView textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_invite);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_invite");
                textView.setText("Earn Money");
                return;
            }
            TextView inviteLabel = (TextView) this.fragment._$_findCachedViewById(R.id.tv_invite);
            Intrinsics.checkExpressionValueIsNotNull((Object) inviteLabel, "tv_invite");
            inviteLabel.setText("Get Gems");
            return;
        }
        // Hiding leaves the label text unchanged, so the label shows its last value if the entry
        // appears again.
        LinearLayout inviteEntry = (LinearLayout) this.fragment._$_findCachedViewById(R.id.fl_invite);
        Intrinsics.checkExpressionValueIsNotNull((Object) inviteEntry, "fl_invite");
        inviteEntry.setVisibility(View.GONE);
    }
}
