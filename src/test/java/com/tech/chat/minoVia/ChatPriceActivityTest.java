package com.tech.chat.minoVia;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.BackendServer;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat price: the screen shows the voice and video per-minute prices. */
@RunWith(RobolectricTestRunner.class)
public class ChatPriceActivityTest {

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("priced", "Star", 2).id);
    }

    @Test
    public void showsTheStoredPrices() {
        ChatPriceActivity activity = Robolectric.buildActivity(ChatPriceActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_voice_price)).getText().toString().matches("\\d+ gems/min"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_video_price)).getText().toString().matches("\\d+ gems/min"));
    }
}
