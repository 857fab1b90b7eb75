package app.capture;

import com.tech.mvpframework.base.BaseApplication;

import y0.u.b.Function0;
import y0.u.c.Lambda;

public final class PreferencesProvider extends Lambda implements Function0 {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    @Override
    public Object invoke() {
        // Supplies the file that PreferenceDelegate opens lazily. Mode 0 is MODE_PRIVATE.
        return BaseApplication.Companion.getInstance().getSharedPreferences("AppLifePref", 0);
    }

    public PreferencesProvider() {
        super(0);
    }
}
