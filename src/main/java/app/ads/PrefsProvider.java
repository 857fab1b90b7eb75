/*
 * Supplies the private preferences file in which canShowAdToday keeps per-ad show counts and
 * last-show timestamps, using the application context.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.tech.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for prefsDelegate. It opens the "Launcher_AD" preferences.
 */
public final class PrefsProvider extends Lambda implements Function0 {

    public static final PrefsProvider INSTANCE = new PrefsProvider();

    public PrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        // MODE_PRIVATE restricts the file to this app.
        return BaseApplication.Companion.getContext().getSharedPreferences("Launcher_AD", Context.MODE_PRIVATE);
    }
}
