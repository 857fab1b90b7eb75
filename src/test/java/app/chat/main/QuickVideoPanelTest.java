package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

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

    @Test
    public void theBeautyTipsGoToSettingOpensTheBeautySettings() {
        beautyTipShown();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(BackendReplies.opened(FUBeautyActivity.class));
    }
}
