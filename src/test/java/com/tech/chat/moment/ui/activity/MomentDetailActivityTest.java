/*
 * Drives the moment detail screen under Robolectric against a BackendServer that setUp seeds with
 * a reader signed in as Me and one moment by Ann. Each test launches the screen as a caller would:
 * it takes the intent the launcher queues on a plain Activity and builds the detail from that
 * intent. It then waits on BackendReplies.until for the backend's replies before asserting. Checks
 * read the screen's own fields (moment, adapter), the backend state's comment and moment lists,
 * dialogs, focus, and layouts measured at phone size.
 */
package com.tech.chat.moment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.capture.Preference;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.ListRows;

/** One moment opened by its id (as a push or a notification opens it): it loads, and a comment is sent. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {
    /**
     * Started fresh in setUp for each test; its state holds the users, moments and comments the
     * tests seed and later read back.
     */
    private BackendServer server;
    /**
     * The signed-in reader, whose id goes into the USER_ID preference; a comment by it is answered
     * with the hint Reply Me.
     */
    private BackendState.User me;
    /**
     * The moment open() launches; a test may seed another moment and put its id here before
     * calling open().
     */
    private long id;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("reader", "Me", 1);
        // Records the reader as the signed-in user, so the screen acts for Me;
        // deletingMyMomentTellsTheListItIsGone relies on this to own its moment.
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // Ann writes this moment, not the reader, so the detail shows it as someone else's post.
        id = server.state.newMoment(server.state.newUser("author", "Ann", 2), "rain on the roof");
    }

    /**
     * Launches the detail for id and returns once it has either loaded the moment or started
     * finishing; the second exit lets aDeletedMomentClosesTheScreen return instead of waiting for
     * a moment that never loads.
     */
    private MomentDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes false where openedToCommentTheInputHasTheFocus passes true; the other arguments
        // match that launch.
        MomentDetailActivity.Launcher.start$default(MomentDetailActivity.launcher, caller, null, id, -1, false, null, null, 96);
        // The launcher queues the intent on the caller rather than opening a screen, so the intent
        // is taken from the caller's shadow and must be there.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        BackendReplies.until(() -> detail.moment != null || detail.isFinishing());
        return detail;
    }

    @Test
    public void loadsTheMomentAndSendsAComment() {
        MomentDetailActivity detail = open();
        assertEquals("rain on the roof", detail.moment.getContent());

        ((MeetChatEditView) detail.findViewById(R.id.et_input)).getEditText().setText("lovely sound");
        detail.findViewById(R.id.tv_send).performClick();
        // Waits for the list to grow and the count to rise, so the assertions below see both
        // changes.
        BackendReplies.until(() -> detail.adapter.getData().size() == 2 && detail.moment.getCommentCount() == 1);

        // The backend stored the text as the first comment under this moment's id.
        assertEquals("lovely sound", server.state.comments.get(id).get(0).get("content"));
        // The moment's own row, then the comment.
        assertEquals(2, detail.adapter.getData().size());
        assertEquals("lovely sound", detail.adapter.getData().get(1).getContent());
        assertEquals(1, detail.moment.getCommentCount());
    }

    @Test
    public void openedToCommentTheInputHasTheFocus() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.Launcher.start$default(MomentDetailActivity.launcher, caller, null, id, -1, true, null, null, 96);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs the main looper's pending work, so any focus request posted during setup has run
        // before the check.
        ShadowLooper.idleMainLooper();

        assertTrue(((MeetChatEditView) detail.findViewById(R.id.et_input)).getEditText().hasFocus());
    }

    @Test
    public void theCommentsFollowTheMomentOnThePhonesScreen() {
        MomentDetailActivity detail = open();
        ((MeetChatEditView) detail.findViewById(R.id.et_input)).getEditText().setText("first!");
        detail.findViewById(R.id.tv_send).performClick();
        BackendReplies.until(() -> detail.adapter.getData().size() == 2);

        // 1920 px tall: the comment row must start inside that height, not just exist somewhere
        // below it.
        View decor = laidOut(detail, 1920);
        RecyclerView list = decor.findViewById(R.id.rv_list);
        // The moment's row and, below it, the comment, both on the first screen.
        assertEquals(2, list.getChildCount());
        // Child 1 is the comment row; a top at or below the list's height would put it off the
        // first screen.
        assertTrue(list.getChildAt(1).getTop() < list.getHeight());

        // Each control of the screen and its rows shows a word; back closes the detail.
        List<String> unlabelled = Labels.missing(decor);
        // The assertion message lists the views Labels reports, so a failure names them.
        assertTrue(unlabelled.toString(), unlabelled.isEmpty());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aReplyToACommentReachesTheBackendWithItsTarget() {
        MomentDetailActivity detail = open();
        EditText input = ((MeetChatEditView) detail.findViewById(R.id.et_input)).getEditText();
        input.setText("lovely sound");
        detail.findViewById(R.id.tv_send).performClick();
        View decor = detail.getWindow().getDecorView();
        // Waits until a laid-out row shows the comment, so that row can be tapped below.
        BackendReplies.until(() -> ListRows.shows(decor, "lovely sound"));
        // The backend's id for the comment, which the reply must point back to.
        long target = (Long) server.state.comments.get(id).get(0).get("comment_id");

        ListRows.showing(decor, "lovely sound").performClick();
        // Tapping a comment turns the input into a reply to that comment's writer, here the
        // reader's own name.
        assertEquals("Reply Me", input.getHint().toString());
        input.setText("and the thunder");
        detail.findViewById(R.id.tv_send).performClick();
        BackendReplies.until(() -> server.state.comments.get(id).size() == 2);

        java.util.Map<String, Object> reply = server.state.comments.get(id).get(1);
        assertEquals("and the thunder", reply.get("content"));
        assertEquals(target, reply.get("reply_comment_id"));
        // The next comment is on the moment again.
        assertEquals(detail.getString(R.string.moment_comment_hint), input.getHint().toString());
    }

    @Test
    public void theEmojiKeyOpensThePanelUnderTheInputAndATappedEmojiGoesIntoTheComment() {
        MomentDetailActivity detail = open();
        detail.findViewById(R.id.iv_input_emoji).performClick();
        // The input rises over the panel's height, then the panel shows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View panel = detail.findViewById(R.id.fl_emoji_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The input's bottom margin equals the panel's height, which places the input just above
        // the panel.
        assertEquals(panel.getLayoutParams().height,
                ((RelativeLayout.LayoutParams) detail.findViewById(R.id.rl_input_layout).getLayoutParams()).bottomMargin);

        // The emoji's row is found by its text; the input must then hold exactly that text.
        ListRows.showing(detail.getWindow().getDecorView(), "\uD83D\uDE00").performClick();
        assertEquals("\uD83D\uDE00", ((MeetChatEditView) detail.findViewById(R.id.et_input)).getEditText().getText().toString());
    }

    @Test
    public void aTappedPhotoOpensTheViewerAndATapClosesIt() {
        // Replaces id before open() with a moment that has one photo; the photo path carries its
        // size in the query.
        id = server.state.newMoment(server.state.newUser("painter", "Eve", 2), "shells", "moment/1/shell.jpg?w=600&h=800");
        // 4000 px tall so the photo grid is laid out and has a child to click.
        View decor = laidOut(open(), 4000);
        RecyclerView photos = decor.findViewById(R.id.recycler_photos);
        photos.getChildAt(0).performClick();

        // The viewer is a dialog, found as the latest one shown.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // A tap on the photo itself closes the viewer.
        viewer.findViewById(R.id.mDraggableImageViewPhotoView).performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void aQuickDoubleTapOnLikeCountsOneLike() {
        View decor = laidOut(open(), 1920);
        View like = decor.findViewById(R.id.tv_like);
        // The second tap lands before the list redraws the liked row.
        like.performClick();
        like.performClick();
        // Lets the posted redraw and the like's work run before the count is read.
        ShadowLooper.idleMainLooper();

        // Two taps still give a count of 1.
        assertEquals("1", ((TextView) decor.findViewById(R.id.tv_like)).getText().toString());
    }

    /** The screen's window measured and laid out 1080 px wide and the given height, as a phone shows it. */
    private static View laidOut(MomentDetailActivity detail, int height) {
        // Measures with EXACTLY specs and then lays out at the same size, so the RecyclerView
        // creates children for the rows that fit.
        View decor = detail.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, height);
        return decor;
    }

    @Test
    public void aDeletedMomentClosesTheScreen() {
        // With no moments on the backend the detail cannot load this one and finishes; open()
        // returns on that.
        server.state.moments.clear();
        assertTrue(open().isFinishing());
    }

    @Test
    public void deletingMyMomentTellsTheListItIsGone() {
        // The reader owns this moment, so the more menu leads to the delete confirmation pressed
        // below.
        id = server.state.newMoment(me, "my old post");
        MomentDetailActivity detail = open();
        detail.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        BackendReplies.until(detail::isFinishing);

        assertTrue(detail.isFinishing());
        // Result code 2 and the moment in the MOMENT extra are what the calling screen receives on
        // return.
        assertEquals(2, shadowOf(detail).getResultCode());
        assertEquals(id, ((com.tech.chat.bean.Moment) shadowOf(detail).getResultIntent().getSerializableExtra("MOMENT")).getMomentId());
        // Scans under the list's lock, as the other reads of the backend's moment list in these
        // tests do.
        synchronized (server.state.moments) {
            for (java.util.Map<String, Object> m : server.state.moments) {
                assertFalse(((Long) m.get("moment_id")) == id);
            }
        }
    }
}
