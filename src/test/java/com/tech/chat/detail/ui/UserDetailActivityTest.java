/*
 * Checks the user detail screen under Robolectric against an in-process backend. One test starts
 * the screen the way a list does and reads the user id and source page back from it. The other
 * drives the more menu into the report dialog and checks what the backend receives. setUp starts
 * the backend, runs the launcher's IM start, sets the application context and stores a fresh
 * viewer's id under USER_ID before any screen opens; each test then makes its own shown user.
 */
package com.tech.chat.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;
import backend.BackendReplies;
import com.tech.chat.R;
import com.tech.chat.boot.SplashActivity;
import com.tech.chat.detail.ui.dialog.ReportDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // the IM start as the launcher screen makes it (screens opened without it go back to the launcher)
        Robolectric.buildActivity(SplashActivity.class).get().initImSdk();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        // The stored id is the viewer's, so the user each test opens is always a different account
        // from the one signed in.
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("viewer", "Me", 1).id);
    }

    @Test
    public void opensTheProfileOfTheUserTappedInAList() {
        int shown = server.state.newUser("shown", "Ann", 2).id;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Kotlin's generated default-argument form: the trailing mask 28 (4 + 8 + 16) sets bits 2
        // to 4, so the null, 0 and null placeholders are replaced by those parameters' defaults,
        // while 15 reaches the screen as its from page.
        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, host, 15, null, 0, null, shown, 28);
        // Robolectric only records the start on the host, so the detail screen is built by hand
        // from the recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        assertEquals(shown, detail.getDetailUserId());
        assertEquals(15, detail.getFromPage());
    }

    /** The profile menu's report: a reason picked and sent is recorded as a report on the user and reaches the feedback service. */
    @Test
    public void reportSendsThePickedReasonAboutTheUser() {
        int shown = server.state.newUser("reported", "Bob", 2).id;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, host, 15, null, 0, null, shown, 28);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The menu acts on the loaded profile, so clicks wait until the backend's reply has filled
        // it in.
        BackendReplies.until(() -> detail.getUserShowInfo() != null);

        detail.findViewById(R.id.iv_more).performClick();
        // The first entry of the menu dialog opens the report dialog, which then becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rbt_2).performClick();
        assertTrue(report.findViewById(R.id.btn_ok).isEnabled());
        report.findViewById(R.id.btn_ok).performClick();
        // The report request and the feedback entry arrive separately; once feedback is there, the
        // request is looked up by path, and orElseThrow fails the test if none was recorded.
        BackendReplies.until(() -> !server.state.feedback.isEmpty());

        String body = String.valueOf(server.state.reports.stream().filter(r -> "/api/v1/prosecute".equals(r.get("path"))).findFirst().orElseThrow().get("body"));
        assertTrue(body, body.contains("\"target_id\":" + shown) && body.contains("\"source\":1"));
        assertEquals(1, server.state.feedback.size());
        assertTrue(server.state.feedback.get(0).toString(),
                server.state.feedback.get(0).toString().contains("[RP]:" + shown + " Bob " + shown));
        assertFalse(server.state.feedback.get(0).toString().contains("[other]"));
    }
}
