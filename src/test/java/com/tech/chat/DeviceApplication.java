package com.tech.chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.gift.popup.ClickListener;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's device for every Robolectric run (robolectric.properties names it): before the program's own
 * MainApplication.onCreate runs, it gives the device what a phone always has and Robolectric leaves empty
 * (an ANDROID_ID, a Wi-Fi network with its type name) and starts the backend replacement that the start's
 * calls go to. Everything else is MainApplication's own start.
 */
public class DeviceApplication extends MainApplication {
    @Override
    public void onCreate() {
        BackendServer.start();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // A new process has had no click yet: the last test's click doesn't hold back this test's (the debounce)
        ClickListener.SharedValueHolder.value = 0;
        super.onCreate();
    }
}
