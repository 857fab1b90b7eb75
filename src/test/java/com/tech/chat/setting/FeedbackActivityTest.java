package com.tech.chat.setting;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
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

import backend.BackendServer;
import backend.Launch;

/** Feedback with no text can't be sent: the send button stays off and a click leaves the screen open. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void start() {
        Launch.splash();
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
        assertFalse(send.isEnabled());
        send.performClick();
        assertFalse(screen.isFinishing());
    }
}
