package app.image.scan;

import android.content.Context;

import com.tech.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefsInitializer extends Lambda implements Function0 {
   public static final PrefsInitializer instance = new PrefsInitializer();
   
    public PrefsInitializer() {
        super(0);
    }

    /**
     * Runs once through the lazy delegate and opens the "AppLifePref" file in private mode.
     */
    public final Object invoke() {
        return BaseApplication.Companion.getInstance().getSharedPreferences("AppLifePref", Context.MODE_PRIVATE);
    }
}
