/*
 * Hosts MomentFragment with category 0 in a bare FragmentActivity, against a BackendServer seeded
 * with one moment by Ann and one by the signed-in user. setUp waits until both moments appear in
 * the fragment's adapter. Tests find a moment's row through shown and row, which lay the
 * RecyclerView out at phone size before searching. They click the row's like, comment, more,
 * republish or delete control, then check the backend state, the started intents, dialogs and
 * toasts. failedPost drives the MomentSendActivity editor while the user is banned, so the post
 * fails; the republish and discard tests act on that failed post.
 */
package com.tech.chat.moment.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;
import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.capture.Preference;
import app.moment.send.MomentDraftStore;
import app.moment.send.MomentSendManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The square's popular list (MomentFragment, category 0): the backend's moments, like, comment and delete. */
@RunWith(RobolectricTestRunner.class)
public class MomentFragmentTest {
    private BackendServer server;
    private BackendState.User me;
    /**
     * Ids of Ann's moment and of the user's own; like, comment and report use Ann's, and delete
     * uses the user's.
     */
    private long theirs;
    private long mine;
    /**
     * Bare activity that hosts the fragment; intents the fragment starts are read from its shadow.
     */
    private FragmentActivity host;
    private MomentFragment fragment;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("poster", "Me", 1);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        theirs = server.state.newMoment(server.state.newUser("other", "Ann", 2), "sunset at the pier");
        mine = server.state.newMoment(me, "my first post");

        // As SquareFragment's pager makes its first page.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so the fragment's views inflate under the
        // app's styles.
        host.setTheme(R.style.AppTheme);
        fragment = MomentFragment.Launcher.newInstance();
        fragment.setCategory(0);
        // commitNow adds the fragment synchronously, so it exists before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // this test's own moments (the feed first shows what a former test of the class left in its cache)
        BackendReplies.until(() -> fragment.getMomentAdapter().getData().stream().anyMatch(m -> m.getMomentId() == theirs)
                && fragment.getMomentAdapter().getData().stream().anyMatch(m -> m.getMomentId() == mine));
    }

    /**
     * Works like shown, but fails the test at once when no row shows the text.
     */
    private View row(String content) {
        View row = shown(content);
        if (row == null) {
            throw new AssertionError("no row shows " + content);
        }
        return row;
    }

    /** The list row that shows the given text, laid out as on a phone's screen; null while none does. */
    private View shown(String content) {
        RecyclerView list = fragment.getRecyclerView();
        // 6000 px tall so rows far down the feed are laid out too; each call measures the list
        // again and so picks up adapter changes made since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            // contentEquals compares against the CharSequence the view holds, which need not be a
            // String.
            if (text != null && content.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the backend still holds the moment. */
    private boolean onServer(long id) {
        // Reads under the list's lock, as the other scans of the backend's moment list in these
        // tests do.
        synchronized (server.state.moments) {
            return server.state.moments.stream().anyMatch(m -> ((Long) m.get("moment_id")) == id);
        }
    }

    @Test
    public void likeReachesTheBackend() {
        row("sunset at the pier").findViewById(R.id.tv_like).performClick();
        // Waits for both the backend's like and the row's redrawn count, so neither check below
        // runs ahead of its update.
        BackendReplies.until(() -> server.state.momentLikes.containsKey(theirs) && server.state.momentLikes.get(theirs).contains(me.id)
                && "1".equals(((TextView) row("sunset at the pier").findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(server.state.momentLikes.get(theirs).contains(me.id));
        assertEquals("1", ((TextView) row("sunset at the pier").findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void aMomentPostedAnHourAgoSaysSo() {
        // The backend's first moment was posted an hour ago.
        String content = (String) server.state.moment(1).get("content");
        // Scrolls to one past moment 1's index in the adapter data so its row falls in the
        // laid-out range; if moment 1 is absent, indexOf gives -1 and position 0 is used.
        fragment.getRecyclerView().scrollToPosition(fragment.getMomentAdapter().getData().stream()
                .map(m -> m.getMomentId()).collect(java.util.stream.Collectors.toList()).indexOf(1L) + 1);
        // The row is found by the content read from the backend, not by text seeded in this test.
        assertEquals("1 hour ago", ((TextView) row(content).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void commentOpensTheDetailAtTheInput() {
        // The comment control opens the detail instead of taking a comment in the row, with the
        // to_input_comment flag set.
        row("sunset at the pier").findViewById(R.id.tv_comment).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(theirs, next.getLongExtra("moment_id", 0));
        assertTrue(next.getBooleanExtra("to_input_comment", false));
    }

    @Test
    public void aCommentMadeInTheDetailIsCountedOnTheFeedRow() {
        row("sunset at the pier").findViewById(R.id.tv_comment).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // The detail is built from the exact intent the fragment started, so its result can be
        // handed back below under that intent.
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, open).setup().get();
        ((MeetChatEditView) detail.findViewById(R.id.et_input)).getEditText().setText("nice light");
        detail.findViewById(R.id.tv_send).performClick();
        BackendReplies.until(() -> detail.moment.getCommentCount() == 1);
        // Back finishes the detail, leaving the result code and intent the host receives next.
        detail.findViewById(R.id.iv_back).performClick();

        // Robolectric does not pass the result back by itself; receiveResult hands the detail's
        // code and intent to the host.
        shadowOf(host).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", ((TextView) row("sunset at the pier").findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void deleteOwnMomentFromTheMoreMenu() {
        // On the user's own moment, the more menu's first item leads to the delete confirmation.
        row("my first post").findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Waits for the backend to drop the moment and for the adapter to lose its row.
        BackendReplies.until(() -> !onServer(mine) && fragment.getMomentAdapter().getData().stream().noneMatch(m -> m.getMomentId() == mine));
        assertFalse(onServer(mine));
    }

    @Test
    public void aMomentsChatButtonOpensTheChatWithItsPoster() {
        BackendState.User eve = server.state.newUser("chatty", "Eve", 2);
        eve.mood = "lively";
        server.state.newMoment(eve, "coffee by the river");
        // Opens the full main screen as the user and switches to the square tab, where the chat
        // button is tapped.
        MainActivity main = Launch.mainAs(me);
        MainActivityTest.clickTab(main, MainActivity.squareTabIndex);
        // Lets pending backend replies settle, so the square's list includes Eve's moment.
        BackendReplies.await();
        ListRows.showing(main.squareFragment.getView(), "coffee by the river").findViewById(R.id.tv_chat).performClick();
        BackendReplies.await();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat gets the poster's id as a string extra and is marked as opened from a moment.
        assertEquals(String.valueOf(eve.id), next.getStringExtra("key_user_id"));
        assertEquals("FROM_MOMENT", next.getStringExtra("open_chat_from"));
    }

    @Test
    public void aLikeOnAMomentGoneMeanwhileDropsItFromTheList() {
        // The moment is removed on the backend only, so its row is still on screen and the like
        // goes to a moment that no longer exists.
        server.state.moments.removeIf(m -> ((Long) m.get("moment_id")) == theirs);
        row("sunset at the pier").findViewById(R.id.tv_like).performClick();
        BackendReplies.until(() -> fragment.getMomentAdapter().getData().stream().noneMatch(m -> m.getMomentId() == theirs));
        for (com.tech.chat.bean.Moment m : fragment.getMomentAdapter().getData()) {
            assertFalse(m.getMomentId() == theirs);
        }
    }

    @Test
    public void reportSomeoneElsesMomentFromTheMoreMenu() {
        // On Ann's moment the more menu's first item leads to the report dialog.
        row("sunset at the pier").findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((RadioButton) report.findViewById(R.id.rbt_1)).setChecked(true);
        report.findViewById(R.id.btn_ok).performClick();
        // The report is confirmed a second later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(report.isShowing());
        assertEquals("Report submitted. Thanks for your help.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPostIsPublishedAgainFromItsRow() {
        failedPost("second try");

        // The backend refused it: the post stays at the top of the feed with its republish button.
        View republish = row("second try").findViewById(R.id.tv_republish);
        assertEquals(View.VISIBLE, republish.getVisibility());
        // Lifting the ban lets the republish go through.
        me.bannedUntil = 0;
        republish.performClick();
        // Waits for the post at the head of the backend's list and for the send manager's
        // currentTaskId to be back at -1.
        BackendReplies.until(() -> {
            synchronized (server.state.moments) {
                return !server.state.moments.isEmpty() && "second try".equals(server.state.moments.get(0).get("content"))
                        && MomentSendManager.Companion.getInstance().currentTaskId == -1;
            }
        });
        assertEquals("second try", server.state.moments.get(0).get("content"));
    }

    @Test
    public void aRepublishedPostShowsOnceInTheFeed() {
        failedPost("third try");
        me.bannedUntil = 0;
        row("third try").findViewById(R.id.tv_republish).performClick();
        // Waits for the send to end and for a row with this text that carries a backend id above
        // 0.
        BackendReplies.until(() -> MomentSendManager.Companion.getInstance().currentTaskId == -1
                && fragment.getMomentAdapter().getData().stream().anyMatch(m -> "third try".equals(m.getContent()) && m.getMomentId() > 0));
        // Exactly one row has the text after republishing.
        assertEquals(1, fragment.getMomentAdapter().getData().stream().filter(m -> "third try".equals(m.getContent())).count());
    }

    @Test
    public void aFailedPostIsDiscardedWithItsDraft() {
        failedPost("not this one");
        // The refused post is kept as the editor's draft, whose text getContext returns.
        assertEquals("not this one", MomentDraftStore.Companion.getInstance().loadDraft().getContext());
        row("not this one").findViewById(R.id.tv_delete).performClick();
        // The confirmation's cancel button is pressed; the checks after it expect the draft
        // cleared and the row gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(MomentDraftStore.Companion.getInstance().loadDraft());
        for (com.tech.chat.bean.Moment m : fragment.getMomentAdapter().getData()) {
            assertFalse("not this one".equals(m.getContent()));
        }
    }

    /** A post written in the editor that the backend refuses (its writer is banned). */
    private void failedPost(String text) {
        // Banned for an hour from now (3,600,000 ms), so the backend refuses the post.
        me.bannedUntil = System.currentTimeMillis() + 3_600_000L;
        // Storage permissions are granted in advance so the editor does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The draft singleton may still hold an earlier test's draft, so it is cleared first.
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity.start(host, "FROM_DETAIL");
        Intent open;
        // Skips any other intents queued on the host until the editor's intent comes up.
        do {
            open = shadowOf(host).getNextStartedActivity();
        } while (!MomentSendActivity.class.getName().equals(open.getComponent().getClassName()));
        MomentSendActivity editor = Robolectric.buildActivity(MomentSendActivity.class, open).setup().get();
        editor.getInput().getEditText().setText(text);
        editor.findViewById(R.id.btn_send).performClick();
        // Waits until the feed shows the refused post with its republish button visible; shown
        // lays the list out again for each check.
        BackendReplies.until(() -> shown(text) != null
                && shown(text).findViewById(R.id.tv_republish).getVisibility() == View.VISIBLE);
    }
}
