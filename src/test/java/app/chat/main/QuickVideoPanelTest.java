package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.face.ui.FUBeautyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The message tab's quick-video panel. */
@RunWith(RobolectricTestRunner.class)
public class QuickVideoPanelTest {
    /** Signs in and taps the message tab's quick video twice: the panel opens, then the one-time beauty tip shows. */
    private static View beautyTipShown() {
        BackendState.User me = Launch.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View tab = ConversationListTest.messageTab(me).messageFragment.getView();

        tab.findViewById(R.id.fl_quick_video).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_speed).getVisibility());
        tab.findViewById(R.id.fl_quick_video).performClick();
        return tab;
    }

    @Test
    public void theQuickVideoPanelOpensTheVideoMatch() {
        View tab = beautyTipShown();
        // A woman's first match offers the beauty preset first; "Later" goes on to the match.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(BackendReplies.opened(TelriNexActivity.class));
        // Two seconds after the last tap the panel closes.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_speed).getVisibility());
    }

    /**
     * The one-time beauty tip shows (here, and before the match pool on the recommend tab and from a task): its "Go to
     * setting" opens the beauty settings, not the pool.
     */
    public static void theShownBeautyTipGoesToTheBeautySettings() {
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(tip.getContext().getString(R.string.beauty_preset), ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
        TextView goToSetting = tip.findViewById(R.id.btn_ok);
        assertEquals(tip.getContext().getString(R.string.go_to_setting), goToSetting.getText().toString());
        goToSetting.performClick();
        assertTrue(BackendReplies.opened(FUBeautyActivity.class));
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent() != null && TelriNexActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void theBeautyTipsGoToSettingOpensTheBeautySettings() {
        beautyTipShown();
        theShownBeautyTipGoesToTheBeautySettings();
    }
}
