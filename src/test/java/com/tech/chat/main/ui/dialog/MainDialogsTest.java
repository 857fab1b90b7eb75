/*
 * Opens the main screen as a new backend user of a chosen gender and checks the dialogs it raises.
 * These are the check-in diamond offer for gender 0, a pushed same-city friend, and the welcome
 * after a guide account's gift over IM. Each test finds its dialog, either as a field on
 * MainActivity or as the latest shown dialog. It checks the dialog's text and taps its close
 * control.
 */
package com.tech.chat.main.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.SameCityFriend;
import com.tech.chat.boot.SplashActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.push.SameCityFriendEventRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** The dialogs the main screen raises: the new user's diamonds, the pushed same-city friend, the female welcome. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /**
     * The id of the user that open created; the gift test posts to it over IM.
     */
    private int meId;

    private MainActivity open(int gender) {
        // The backend starts here rather than in a @Before, so each test chooses the user's gender
        // first.
        BackendServer server = BackendServer.start();
        BackendState.User me = server.state.newUser("dialogs-me", "Max", gender);
        meId = me.id;
        return Launch.mainAs(me);
    }

    @Test
    public void newMaleUserIsOfferedTheCheckInDiamonds() {
        MainActivity activity = open(0);
        // The dialog is set after a backend reply, so the test waits for the field before reading
        // it.
        BackendReplies.until(() -> activity.diamondDialog != null);
        GetDiamondDialog dialog = activity.diamondDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The offered amount is expected to be 5, formatted into the new_user_dialog_number
        // string.
        assertEquals(activity.getString(R.string.new_user_dialog_number, 5),
                ((TextView) dialog.findViewById(com.tech.chat.R.id.tv_diamond_num)).getText().toString());
        dialog.findViewById(com.tech.chat.R.id.fl_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushedSameCityFriendIsShownAndClosed() {
        MainActivity activity = open(1);
        // Running the push runnable directly shows the dialog on the open main screen, and Ava's
        // name is expected as its title.
        new SameCityFriendEventRunnable(new SameCityFriend("Hi from your city", 1001, "Ava", 2, "user-1001.jpg", 0)).run();
        SameCityDialog dialog = activity.sameCityDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Ava", ((TextView) dialog.findViewById(com.tech.chat.R.id.tv_title)).getText().toString());
        dialog.findViewById(com.tech.chat.R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guiderGiftWelcomesTheNewFemaleUser() {
        MainActivity activity = open(1);
        // The splash's own IM start and login, then the guide account's gift arrives over IM.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.initImSdk();
        splash.requestUserInfo();
        BackendReplies.until(() -> String.valueOf(meId).equals(V2TIMManager.getInstance().getLoginUser()));
        // The gift comes from the guider_test id; the welcome is expected to greet the user by the
        // nickname Max given in open.
        byte[] gift = "[\"type\":\"gift\",\"giftName\":\"Rose\",\"giftID\":\"g1\",\"giftSum\":1]".getBytes(StandardCharsets.UTF_8);
        IMServer.get().post("guider_test", String.valueOf(meId), V2TIMManager.getMessageManager().createCustomMessage(gift));
        // The welcome dialog is not held in a field, so the test polls Robolectric's latest shown
        // dialog.
        BackendReplies.until(() -> ShadowDialog.getLatestDialog() instanceof FemaleWelcomeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FemaleWelcomeDialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.welcome, "Max"),
                ((TextView) dialog.findViewById(com.tech.chat.R.id.tv_welcome)).getText().toString());
        dialog.findViewById(com.tech.chat.R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
