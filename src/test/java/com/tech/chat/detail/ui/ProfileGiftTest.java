package com.tech.chat.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** A profile's gift control, on a profile opened from the recommend list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileGiftTest {
    private BackendServer server;
    private BackendState.User me;
    private BackendState.User ann;
    private UserDetailActivity profile;

    /** From the start of a signed-in user (a profile opened without it goes back to the splash and closes), with 120 diamonds. */
    @Before
    public void openAnnsProfile() {
        me = Launch.signedIn();
        server = BackendServer.start();
        ann = server.state.newUser("giver-ann", "Ann", 0);
        me.wallet.put("diamond", 120f);
        MainActivity main = Launch.mainAs(me);
        profile = UserProfileTest.openFromRecommendList(main, ann);
    }

    /** It opens the gift popup for that user (the popup picks its hello text from 25; the list held 3, and the popup failed). */
    @Test
    public void giftControlOpensThePopupForTheUser() {
        profile.findViewById(R.id.tv_send).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Ann", ((TextView) popup.getContentView().findViewById(R.id.tv_name)).getText().toString());
    }

    /** The gift picked (Kiss, 50 diamonds) is recorded for Ann and paid from the sender's wallet; the profile closes with a refresh. */
    @Test
    public void sentGiftReachesTheBackendAndClosesTheProfile() {
        profile.findViewById(R.id.tv_send).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView gifts = popup.findViewById(R.id.recycler_gifts);
        BackendReplies.until(() -> ListRows.shows(gifts, "Kiss"));
        gifts.findContainingItemView(ListRows.showing(gifts, "Kiss")).performClick();
        popup.findViewById(R.id.btn_send).performClick();

        BackendReplies.until(profile::isFinishing);
        assertTrue(profile.isFinishing());
        assertEquals(1, server.state.giftRecords.size());
        Map<String, Object> record = server.state.giftRecords.get(0);
        assertEquals(3, record.get("gift_id"));
        assertEquals(me.id, record.get("user_id"));
        assertEquals(ann.id, record.get("target_user_id"));
        assertEquals(70f, me.wallet.get("diamond"), 0.001f);
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("refresh", false));
    }
}
