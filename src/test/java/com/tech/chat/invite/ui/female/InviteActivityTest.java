/*
 * Checks the invite screen for a woman's account against the in-process backend. setUp starts the
 * backend, sets the application context and signs in a fresh user. The count test marks a second
 * user as signed up with this user's code and waits for the screen to show one friend. The rules
 * test opens the screen from the me tab of a newly launched main screen, checks that no control
 * lacks a label, and checks that each rule highlights its percentage. The rewards test seeds
 * currency records and checks which are listed and in what order.
 */
package com.tech.chat.invite.ui.female;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tech.chat.bean.CurrencyDetail;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.Launch;

import com.nearby.chat.social.online.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;
import app.wallet.UserInfo;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Invite: the number of friends who signed up with the user's invite code is shown; the rules open and close; each control shows a word. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("inviting", "Me", 2);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
    }

    @Test
    public void invitedFriendsAreCounted() {
        // Marks Bob as signed up with the code built from this user's id, the only friend the
        // count can find.
        server.state.newUser("invited", "Bob", 1).profile.addProperty("invite_code_used", "INV" + me.id);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The count arrives asynchronously, so the test waits for the exact text with a count of
        // one.
        BackendReplies.until(() -> activity.getString(R.string.invite_friend_count, 1)
                .equals(((TextView) activity.findViewById(com.tech.chat.R.id.tv_friend_count)).getText().toString()));
        assertEquals(activity.getString(R.string.invite_friend_count, 1),
                ((TextView) activity.findViewById(com.tech.chat.R.id.tv_friend_count)).getText().toString());
    }

    @Test
    public void rulesIconOpensTheRulesAndCloseClosesThem() {
        // This test signs in Eve through the main screen, so the user made in setUp takes no part
        // in it.
        MainActivity main = Launch.mainAs(server.state.newUser("inviting-woman", "Eve", 1));
        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        main.meFragment.getView().findViewById(com.tech.chat.R.id.fl_invite).performClick();
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Labels.missing lists the views with no text to show; an empty list prints as "[]".
        assertEquals("[]", Labels.missing(activity.getWindow().getDecorView()).toString());
        activity.findViewById(com.tech.chat.R.id.iv_rules).performClick();
        InviteRuleDialog rules = (InviteRuleDialog) ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(activity.getString(R.string.invite_rule1_female, rules.getRuleConfig().getRechargePercent() + "%"),
                ((TextView) rules.findViewById(com.tech.chat.R.id.tv_invite_rule1)).getText().toString());
        // Each rule highlights its percentage.
        assertEquals(rules.getRuleConfig().getRechargePercent() + "%", highlighted(rules.findViewById(com.tech.chat.R.id.tv_invite_rule1)));
        assertEquals(rules.getRuleConfig().getPointPercent() + "%", highlighted(rules.findViewById(com.tech.chat.R.id.tv_invite_rule2)));

        rules.findViewById(com.tech.chat.R.id.iv_close).performClick();
        assertFalse(rules.isShowing());
    }

    private static String highlighted(TextView rule) {
        Spanned text = (Spanned) rule.getText();
        // Takes the first colour span; a rule with no span fails here with an index error.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // Trimmed so spaces inside the span do not change the compared text.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
    }

    @Test
    public void rewardsAreListedNewestFirstAndOnlyInviteTypes() {
        // The records use the currency chosen by the signed-in gender: integral when gender2 is 1,
        // diamond otherwise.
        String currency = UserInfo.Companion.getInstance().getGender2() == 1 ? "integral" : "diamond";
        // Three records: types 15 and 16 at times 1000 and 3000, and type 1 at 5000. Only the
        // first two are expected, newest first, so the list holds 3000 then 1000 and the newest
        // record, Dan's, is left out.
        me.currencyDetails.add(Map.of("id", 1L, "target_username", "Bob", "type", 15, "amount", 5f, "datetime", 1000L, "currency", currency));
        me.currencyDetails.add(Map.of("id", 2L, "target_username", "Cid", "type", 16, "amount", 5f, "datetime", 3000L, "currency", currency));
        me.currencyDetails.add(Map.of("id", 3L, "target_username", "Dan", "type", 1, "amount", 5f, "datetime", 5000L, "currency", currency));
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Waits for exactly two rows; the type 1 record must not be among them.
        BackendReplies.until(() -> activity.getDetailAdapter().getData().size() == 2);
        List<CurrencyDetail> shown = activity.getDetailAdapter().getData();
        assertEquals(2, shown.size());
        assertEquals(3000L, shown.get(0).getDatetime());
        assertEquals(1000L, shown.get(1).getDatetime());
    }
}
