/*
 * Exercises the main screen's tabs against the fake backend and IM server. setUp starts the
 * backend and creates a signed-in user of gender 1. It stores that user's id and runs the session
 * login, waiting until the user info and a balance of 50 have arrived; each test starts from that
 * state. The message-tab tests first run the splash's IM start and user request so the user is
 * logged in to IM. They then post messages to the user before the main screen opens. clickTab
 * switches tabs here and in other tests.
 */
package com.tech.chat.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.boot.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.ListRows;

import app.capture.Preference;
import app.wallet.SessionManager2;
import app.wallet.UserInfo;
import app.wallet.WalletManager;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.main.ui.adapter.MessageAdapter;
import com.tech.mvpframework.base.BaseApplication;
import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started in setUp for each test; tests add further users to its state.
     */
    private BackendServer server;
    /**
     * The signed-in user; its id is saved under USER_ID and used as the IM recipient.
     */
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // The application context is handed to the app's base class before the session code below
        // runs.
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("main-me", "Me", 1);
        // The session login below runs as whichever id is saved here.
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // What the splash does for a signed-in user before it opens the main screen.
        SessionManager2.INSTANCE.login2();
        // Polls until both the nickname and a balance of 50 have arrived, so each test starts with
        // the session and the wallet loaded.
        BackendReplies.until(() -> "Me".equals(UserInfo.Companion.getInstance().getNickName())
                && WalletManager.getBalance(WalletManager.Companion.getInstance()) == 50f);
    }

    @Test
    public void recommendTabListsTheBackendsUsers() {
        // A second user, of another gender, for the recommend list to show.
        server.state.newUser("main-other", "Ann", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills from a backend reply, so the test waits for Ann to appear before
        // asserting.
        BackendReplies.until(() -> activity.recommendFragment.users.stream().anyMatch(u -> "Ann".equals(u.getNickname())));
        assertTrue(activity.recommendFragment.isAdded());
        assertTrue(activity.recommendFragment.users.stream().anyMatch(u -> "Ann".equals(u.getNickname())));
    }

    @Test
    public void meTabShowsTheSignedInUserAndBalance() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, MainActivity.meTabIndex);
        // Polls until the me fragment has a view and its balance text reads 50.
        BackendReplies.until(() -> activity.meFragment.getView() != null
                && "50".equals(((TextView) activity.meFragment.getView().findViewById(R.id.tv_box_sum)).getText().toString()));
        assertEquals(MainActivity.meTabIndex, activity.getCurrentTabIndex());
        assertTrue(activity.meFragment.isAdded());
        TextView name = activity.meFragment.getView().findViewById(R.id.tv_name);
        assertEquals("Me", name.getText().toString());
        // A user of gender 1 sees the available balance (the server's 50 diamonds) in the balance box.
        TextView balance = activity.meFragment.getView().findViewById(R.id.tv_box_sum);
        assertEquals("50", balance.getText().toString());
    }

    @Test
    public void messageTabListsTheConversationFromTheImServer() {
        BackendState.User ann = server.state.newUser("main-ann", "Ann", 2);
        // The splash's own steps: it starts the IM SDK and logs the user in; then Ann's message reaches them.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.initImSdk();
        splash.requestUserInfo();
        // Waits until the IM SDK reports this user as logged in, so the message below goes to a
        // logged-in recipient.
        BackendReplies.until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        // The fake IM server delivers Ann's text to this user before the main screen exists.
        IMServer.get().post(String.valueOf(ann.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createTextMessage("hello"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, MainActivity.messageTabIndex);
        // The adapter appears with the fragment and fills as conversations load, so the test polls
        // for both.
        BackendReplies.until(() -> activity.messageFragment.getMessageAdapter() != null && activity.messageFragment.getMessageAdapter().getConversations().stream()
                .anyMatch(c -> String.valueOf(ann.id).equals(c.getUserID())));
        assertEquals(MainActivity.messageTabIndex, activity.getCurrentTabIndex());
        assertTrue(activity.messageFragment.isAdded());
        MessageAdapter adapter = activity.messageFragment.getMessageAdapter();
        assertTrue(adapter.getConversations().stream().anyMatch(c -> String.valueOf(ann.id).equals(c.getUserID())));
    }

    @Test
    public void aTappedConversationOpensTheChat() {
        BackendState.User ann = server.state.newUser("main-writer", "Ann", 2);
        // Ann wants to chat today: the chat opens only then.
        ann.mood = "lively";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.initImSdk();
        splash.requestUserInfo();
        // This test waits once for pending replies rather than polling on a condition.
        BackendReplies.await();
        IMServer.get().post(String.valueOf(ann.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createTextMessage("hi"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, MainActivity.messageTabIndex);
        BackendReplies.await();
        // The row is found by the conversation's shown name, which the adapter supplies.
        String shown = activity.messageFragment.getMessageAdapter().getConversations().stream()
                .filter(c -> String.valueOf(ann.id).equals(c.getUserID())).findFirst().get().getShowName();
        // ListRows.showing finds the row displaying that text, and its ll_main child takes the
        // tap.
        ListRows.showing(activity.messageFragment.getView(), shown).findViewById(R.id.ll_main).performClick();
        BackendReplies.await();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is opened for Ann, identified by her id under key_user_id.
        assertEquals(String.valueOf(ann.id), next.getStringExtra("key_user_id"));
    }

    @Test
    public void theSearchFieldNarrowsTheConversations() {
        BackendState.User ann = server.state.newUser("main-ann2", "Ann", 2);
        BackendState.User bob = server.state.newUser("main-bob", "Bob", 2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.initImSdk();
        splash.requestUserInfo();
        BackendReplies.await();
        // Two conversations, so the search below has one to keep and one to hide.
        for (BackendState.User from : new BackendState.User[]{ann, bob}) {
            IMServer.get().post(String.valueOf(from.id), String.valueOf(me.id),
                    V2TIMManager.getMessageManager().createTextMessage("hi from " + from.id));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, MainActivity.messageTabIndex);
        BackendReplies.await();
        MessageAdapter adapter = activity.messageFragment.getMessageAdapter();
        String annName = adapter.getConversations().stream()
                .filter(c -> String.valueOf(ann.id).equals(c.getUserID())).findFirst().get().getShowName();
        ((TextView) activity.messageFragment.getView().findViewById(R.id.et_search)).setText(annName);
        // Typing Ann's shown name narrows the adapter's list at once: Ann's conversation stays,
        // Bob's is gone, and the clear icon shows.
        assertTrue(adapter.getConversations().stream().anyMatch(c -> String.valueOf(ann.id).equals(c.getUserID())));
        assertTrue(adapter.getConversations().stream().noneMatch(c -> String.valueOf(bob.id).equals(c.getUserID())));
        assertEquals(View.VISIBLE, activity.messageFragment.getView().findViewById(R.id.iv_clear).getVisibility());
    }

    /** The bottom tabs read their names, and a tap on the one that reads "Me" opens the me tab. */
    @Test
    public void theTabsReadTheirNamesAndSwitchTheScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(com.tech.chat.R.id.tab_layout);
        // Each tab's custom view holds its label in android.R.id.text1.
        TextView messages = tabs.getTabAt(MainActivity.messageTabIndex).getCustomView().findViewById(android.R.id.text1);
        TextView meWord = tabs.getTabAt(MainActivity.meTabIndex).getCustomView().findViewById(android.R.id.text1);
        assertEquals("Messages", messages.getText().toString());
        assertEquals(View.VISIBLE, meWord.getVisibility());
        ((View) tabs.getTabAt(MainActivity.meTabIndex).getCustomView().getParent()).performClick();
        // Idling lets the tab selection and the fragment switch run; the me label is only checked
        // after the tap.
        ShadowLooper.idleMainLooper();
        assertEquals("Me", meWord.getText().toString());
        assertEquals(MainActivity.meTabIndex, activity.getCurrentTabIndex());
        assertTrue(activity.meFragment.isVisible());
    }

    /** A tap on the bottom tab bar's tab at the index. */
    public static void clickTab(MainActivity activity, int index) {
        // The TabLayout's first child is its strip of tab views, so index picks the tab by
        // position; idling afterwards lets the switch run.
        TabLayout tabs = activity.findViewById(com.tech.chat.R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launchReportsTheUserActive() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait ends once the backend has recorded a positive last-active time for this user.
        BackendReplies.until(() -> me.lastActive > 0);
        assertTrue(me.lastActive > 0);
    }
}
