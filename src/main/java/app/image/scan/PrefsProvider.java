/*
 * Opens the private "APP_CACHE" preferences file from the application context. PendantCache loads
 * and saves its pendant JSON there under KEY_LEVEL_PENDANT.
 */
package app.image.scan;

import android.content.Context;

import com.tech.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for PendantCache.prefs: the "APP_CACHE" preferences.
 */
public final class PrefsProvider extends Lambda implements Function0 {

    public static final PrefsProvider instance = new PrefsProvider();

    public PrefsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return BaseApplication.Companion.getInstance().getSharedPreferences("APP_CACHE", Context.MODE_PRIVATE);
    }
}
