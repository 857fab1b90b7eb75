/*
 * A no-argument function returning the application's private AppLifePref preferences, so the file
 * is opened only when first needed, after the application instance exists.
 */
package app.capture;

import android.content.Context;

import com.tech.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda implements Function0 {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    @Override
    public Object invoke() {
        // Supplies the file that PreferenceDelegate opens lazily.
        return BaseApplication.Companion.getInstance().getSharedPreferences("AppLifePref", Context.MODE_PRIVATE);
    }

    public PreferencesProvider() {
        // Arity 0 matches Function0.
        super(0);
    }
}
