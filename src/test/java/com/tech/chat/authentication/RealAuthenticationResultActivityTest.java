/*
 * Checks that the result page shows the auth state the backend holds. The backend user's state is
 * set to 1 before UserInfo loads the profile. The page is built only after UserInfo reports 1, so
 * it is created with the passed state already loaded.
 */
package com.tech.chat.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.capture.Preference;
import app.wallet.UserInfo;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.nearby.chat.social.online.R;
import backend.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The real-person result page shows the state the backend holds for the user: passed once the check is through. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthenticationResultActivityTest {

    @Test
    public void passedCheckIsShown() {
        Launch.splash();
        BackendState.User user = BackendServer.start().state.newUser("result-account", "Res", 2);
        // Set on the backend before loadUserInfo, so the profile reply already carries the passed
        // state.
        user.authState = 1;
        new Preference<Integer>("USER_ID", 0).setValue(null, user.id);
        UserInfo.companion.getInstance().loadUserInfo();
        BackendReplies.until(() -> UserInfo.companion.getInstance().getAuthState() == 1);

        RealAuthenticationResultActivity page = Robolectric.buildActivity(RealAuthenticationResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealAuthenticationResultActivity.class)).setup().get();
        assertEquals(page.getString(R.string.real_authentication_result_passed), ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
        page.findViewById(R.id.tv_confirm).performClick();
        // Confirm only closes the page: isFinishing is true right after the click, with no wait
        // for the backend.
        assertTrue(page.isFinishing());
    }
}
