/*
 * Checks the country picker's result: the test lays out the list, taps one row, and reads the
 * result code and intent the picker set for its caller.
 */
package com.tech.chat.login.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The country picker LoginPhoneActivity opens: a tapped row goes back as the result LoginPhoneActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class LoginCountryActivityTest {

    @Test
    public void pickedCountryIsReturnedWithItsPhoneCode() {
        ActivityController<LoginCountryActivity> controller = Robolectric.buildActivity(LoginCountryActivity.class).setup();
        LoginCountryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The explicit measure and layout bind the rows, so findViewHolderForAdapterPosition has a
        // holder to return instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The row at position 1 is expected to be Indonesia, with phone code +62 and country code
        // ID, as the asserts below require.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals("+62", result.getStringExtra("phone_code"));
        assertEquals("ID", result.getStringExtra("phone_country_code"));
        assertEquals("Indonesia", result.getStringExtra("country_name"));
    }
}
