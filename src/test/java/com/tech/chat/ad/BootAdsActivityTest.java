/*
 * Checks the launch-ad path from a cached ad to its link. setUp clears both preference stores,
 * grants permissions, saves a session and caches an ad record that carries LINK. It then builds
 * the splash, which must start the ad screen first and the main screen second. The ad Intent is
 * built into the BootAdsActivity that both tests tap. One test taps the image and follows the
 * resulting Intent into a WebViewActivity to read the loaded URL. The other taps skip and checks
 * that nothing opens and that ad 7 can't show again today.
 */
package com.tech.chat.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tech.chat.R;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.boot.SplashActivity;
import com.tech.chat.boot.SplashActivityTest;
import com.tech.chat.widget.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ads.LauncherAdManager;
import app.image.scan.GsonHolder;

/** The launch ad a former start cached: the splash opens it above the main screen; a tap on it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class BootAdsActivityTest {
    /**
     * This is the link stored in the cached ad; the tap test compares the WebView's last loaded
     * URL with it.
     */
    private static final String LINK = "http://ads.example/offer";

    /**
     * Built from the Intent the splash itself started, so it gets the same extras as in the app.
     */
    private BootAdsActivity adFromSplash;

    @Before
    public void setUp() {
        // Both stores are cleared so that state saved by an earlier test, such as an ad already
        // shown today, can't change what the splash does.
        app.capture.Preference.prefs.getPreferences().edit().clear().commit();
        LauncherAdManager.INSTANCE.getPrefs().edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivityTest.saveSession();
        // The splash reads this cached JSON as if it had been fetched on an earlier start; id 7
        // comes back below as the Intent's "id" extra.
        LauncherAdManager.INSTANCE.setCacheAdJson(GsonHolder.gson().toJson(
                new AdsResponse(7, "Offer", "", "ad-7.png", "", LINK, "", 0L, Long.MAX_VALUE)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of fake time let the splash's delayed steps run, so both Intents are
        // started before they are read.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // getNextStartedActivity returns Intents in the order they were started, so the first read
        // must be the ad and the second the main screen.
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals("7", ad.getStringExtra("id"));
        assertEquals("com.tech.chat.main.ui.activity.MainActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        adFromSplash = Robolectric.buildActivity(BootAdsActivity.class, ad).setup().get();
    }

    @Test
    public void tapOnTheAdOpensItsLinkInTheWebView() {
        // A tap on the image must finish the ad screen and start an Intent, which the test then
        // builds into a WebViewActivity.
        adFromSplash.findViewById(R.id.iv_ad).performClick();
        assertTrue(adFromSplash.isFinishing());
        Intent web = shadowOf(adFromSplash).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The test expects the WebView as the first child of fl_webview, and the shadow records
        // the URL that was passed to loadUrl.
        WebView view = (WebView) ((FrameLayout) page.findViewById(R.id.fl_webview)).getChildAt(0);
        assertEquals(LINK, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void skipClosesTheAdAndOpensNothing() {
        adFromSplash.findViewById(R.id.tv_ad).performClick();
        assertTrue(adFromSplash.isFinishing());
        assertNull(shadowOf(adFromSplash).getNextStartedActivity());
        // the ad was shown once today: the next start goes straight on
        assertEquals(false, LauncherAdManager.INSTANCE.canShowAdToday(7));
    }
}
