/*
 * Follows a man's invite screen through its three actions against the in-process backend. The test
 * signs him in, waits for the login's requests, marks a second user as signed up with his code,
 * and opens the screen. It then checks that the friend count shows one, that the copy control puts
 * his invite code on the clipboard, and that the rules dialog's first rule shows the recharge
 * percentage from its own rules.
 */
package com.tech.chat.invite.ui.male;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;
import app.wallet.SessionManager2;
import app.wallet.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The invite screen a man's me tab opens: his invited friends counted, his code copied, the rules shown. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void invitedFriendsAreCountedTheCodeCopiedAndTheRulesShown() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        BackendState.User me = server.state.newUser("inviting-man", "Max", 0);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // login2 loads the session, including the invite code; await lets its replies arrive
        // before the screen reads it.
        SessionManager2.INSTANCE.login2();
        BackendReplies.await();
        // The friend is added after login and before the screen opens, so the count comes from the
        // screen's own request.
        server.state.newUser("invited-by-max", "Ann", 1).profile.addProperty("invite_code_used", "INV" + me.id);

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        BackendReplies.await();
        assertEquals(activity.getString(R.string.invite_friend_count, 1),
                ((TextView) activity.findViewById(com.tech.chat.R.id.tv_friend_count)).getText().toString());

        activity.findViewById(com.tech.chat.R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text must equal the code UserInfo holds, and that code must equal INV
        // followed by the user's id.
        assertEquals(UserInfo.Companion.getInstance().getInviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("INV" + me.id, UserInfo.Companion.getInstance().getInviteCode());

        activity.findViewById(com.tech.chat.R.id.iv_rules).performClick();
        InviteRuleDialog rules = (InviteRuleDialog) ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        String rule = ((TextView) rules.findViewById(com.tech.chat.R.id.tv_invite_rule1)).getText().toString();
        assertEquals(activity.getString(R.string.invite_rule1, rules.getRules().getRechargePercent() + "%"), rule);
    }
}
