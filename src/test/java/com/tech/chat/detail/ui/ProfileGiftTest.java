package com.tech.chat.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** A profile's gift control, on a profile opened from the recommend list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileGiftTest {

    /** It opens the gift popup for that user (the popup picks its hello text from 25; the list held 3, and the popup failed). */
    @Test
    public void giftControlOpensThePopupForTheUser() {
        BackendServer server = BackendServer.start();
        BackendState.User me = server.state.newUser("giver-me", "Max", 0);
        BackendState.User ann = server.state.newUser("giver-ann", "Ann", 1);
        MainActivity main = Launch.mainAs(me);
        UserDetailActivity profile = UserProfileTest.openFromRecommendList(main, ann);

        profile.findViewById(R.id.tv_send).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Ann", ((TextView) popup.getContentView().findViewById(R.id.tv_name)).getText().toString());
    }
}
