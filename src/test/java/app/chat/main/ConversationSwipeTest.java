package app.chat.main;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The message tab's rows swipe sideways to their menu; a sideways drag that the list takes over leaves taps working. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSwipeTest {
    @Test
    public void aRowStillOpensItsChatAfterASideDragTheListTookOver() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = MessageTab.writer("drag-ann", "Ann", me);
        BackendState.User bea = MessageTab.writer("drag-bea", "Bea", me);
        bea.mood = "lively"; // the chat opens only with a user who wants to chat today
        MainActivity main = ConversationListTest.messageTab(me);
        View annRow = ListRows.showing(main.messageFragment.getView(), MessageTab.id(ann));
        View list = (View) annRow.getParent();
        int y = annRow.getTop() + 20;
        long t = SystemClock.uptimeMillis();
        // A finger goes sideways on Ann's row, then down, so the list scrolls and cancels the row's drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 260, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 260, y + 80, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 260, y + 80, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // A tap on Bea's row still reaches the row and opens her chat.
        int beaY = ListRows.showing(main.messageFragment.getView(), MessageTab.id(bea)).getTop() + 20;
        long tap = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 20, beaY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 20, beaY, 0));
        BackendReplies.until(() -> BackendReplies.opened(ChatActivity.class));
        assertTrue(BackendReplies.opened(ChatActivity.class));
    }
}
