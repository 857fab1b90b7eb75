/*
 * Exercises the feedback screen for a signed-in user: the send button's enabled state follows the
 * content field, and a full submission closes the screen and leaves one feedback record in backend
 * state. The second test polls until both the screen is finishing and the record has arrived,
 * because the two happen asynchronously. The backend is stopped after each test.
 */
package com.tech.chat.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

/** Feedback with no text can't be sent; with a text, a category and an email it reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void start() {
        Launch.signedIn();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void emptyTextIsNotSent() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_email)).setText("me@example.com");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("");
        TextView send = screen.findViewById(R.id.btn_send);
        // A valid email is not enough, because an empty content field alone keeps send disabled.
        assertFalse(send.isEnabled());
        // A click on the disabled button does nothing, so the screen stays open.
        send.performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void feedbackSentToBackend() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_email)).setText("me@example.com");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("The list is empty");
        ((ViewGroup) screen.findViewById(R.id.feedback_view_group)).getChildAt(1).performClick();
        TextView send = screen.findViewById(R.id.btn_send);
        assertTrue(send.isEnabled());
        send.performClick();
        // Waits on both conditions, because the screen closing and the backend storing the record
        // are separate events.
        BackendReplies.until(() -> screen.isFinishing() && !BackendServer.get().state.feedback.isEmpty());
        assertTrue(screen.isFinishing());
        // The backend receives the content with the prefix "[FB]:" in front of it, so the check
        // looks for that exact value.
        assertTrue(BackendServer.get().state.feedback.get(0).containsValue("[FB]:The list is empty"));
    }
}
