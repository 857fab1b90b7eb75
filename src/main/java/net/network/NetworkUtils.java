/*
 * Answers connectivity questions from the system ConnectivityManager: is the device connected, is
 * it on Wi-Fi, is a VPN in use, and what is the active network's type. activeInfo underlies every
 * check but the VPN one, which reads the active network's capabilities instead. The other methods
 * are aliases that delegate to these. The four static fields all refer to the one INSTANCE.
 */
package net.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Network state read from ConnectivityManager. The callers reach the same checks under several
 * names and through the holders Companion, companion, INSTANCE and instance.
 */
public final class NetworkUtils {
    public static final NetworkUtils INSTANCE = new NetworkUtils();
    public static final NetworkUtils Companion = INSTANCE;
    public static final NetworkUtils companion = INSTANCE;
    public static final NetworkUtils instance = INSTANCE;

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so every check
        // then answers false or none.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // An active network that is not yet connected, for example one still connecting, counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkNetworkConnection(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Only the active network is checked, so Wi-Fi that is present but not active answers
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isVpnUsed(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network there is nothing to route through a VPN, so the answer is false.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isUsingVpn(Context context) {
        return isVpnUsed(context);
    }

    /** "wifi", "mobile", another type name in lower case, or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Example: a connected active network of type MOBILE gives mobile.
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }

    public static String networkType(Context context) {
        return getNetworkType(context);
    }
}
