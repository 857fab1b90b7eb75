/*
 * Checks the offline path of a screen's first request. It makes Robolectric's ConnectivityManager
 * report no active network, then opens LevelRecordActivity and runs the main looper. The latest
 * dialog shown must then be a NetWorkDialog that is showing the no_network text, and its OK button
 * must dismiss it. No backend server is started, because with no network the request is expected
 * to end in the dialog.
 */
package com.tech.mvpframework.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.level.record.LevelRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Offline, a screen's first request shows the network dialog; its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkDialogTest {
    @Test
    public void requestWithoutNetworkShowsTheDialogAndOkClosesIt() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes ConnectivityManager report the device as offline when the
        // screen checks before its request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(LevelRecordActivity.class, new Intent(app, LevelRecordActivity.class)).setup().get();
        // Runs the tasks queued on the main looper, so a dialog shown from a posted task or
        // callback is already showing when the test looks it up.
        ShadowLooper.idleMainLooper();

        // getLatestDialog gives the most recently shown dialog, so a dialog shown after the
        // network one would make the instanceof check fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NetWorkDialog);
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.no_network), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
