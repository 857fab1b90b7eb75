/*
 * Checks the chat price screen as a new signed-in user on a fresh backend. One test only reads the
 * two price texts, which must be a whole number followed by " gems/min"; the other sets
 * meetStarApply on the server, loads the user tags, then confirms a video price through
 * PriceSelectDlg. The confirmed price is compared with the server's stored value, the toast and
 * the screen text, so the request, its reply and the screen update are all covered.
 */
package com.tech.chat.minoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.tech.chat.R;
import com.tech.chat.femaleSet.ui.PriceSelectDlg;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;
import app.wallet.UserInfo;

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

/** Chat price: the screen shows the voice and video per-minute prices. */
@RunWith(RobolectricTestRunner.class)
public class ChatPriceActivityTest {

    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("priced", "Star", 2);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
    }

    @Test
    public void showsTheStoredPrices() {
        ChatPriceActivity activity = Robolectric.buildActivity(ChatPriceActivity.class).setup().get();
        // The pattern accepts any whole number, so the test does not depend on which prices the
        // server gives a new user.
        assertTrue(((TextView) activity.findViewById(R.id.tv_voice_price)).getText().toString().matches("\\d+ gems/min"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_video_price)).getText().toString().matches("\\d+ gems/min"));
    }

    @Test
    public void aStarSetsHerVideoPrice() {
        // Changed on the server's record before loadUserTags, so the data the app loads reflects
        // it.
        me.meetStarApply = 1;
        // As the female settings screen loads them before it opens this one.
        UserInfo.Companion.getInstance().loadUserTags();
        BackendReplies.await();
        ChatPriceActivity activity = Robolectric.buildActivity(ChatPriceActivity.class).setup().get();
        activity.findViewById(R.id.fl_video_price).performClick();
        // Runs a simulated second of main-looper work so the dialog is showing before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PriceSelectDlg dialog = (PriceSelectDlg) ShadowDialog.getLatestDialog();
        // Whatever price the dialog holds when it opens is the one confirmed; the test never picks
        // a value itself.
        int price = dialog.getPrice();
        dialog.findViewById(R.id.tv_ok).performClick();
        BackendReplies.await();
        // The server keeps prices keyed by "video"; the zero delta demands an exact match with the
        // int from the dialog.
        assertEquals(price, me.prices.get("video"), 0f);
        assertEquals("Price updated", ShadowToast.getTextOfLatestToast());
        assertEquals(price + " gems/min", ((TextView) activity.findViewById(R.id.tv_video_price)).getText().toString());
    }
}
