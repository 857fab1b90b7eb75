package app.analytics.attribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tech.mvpframework.base.BaseApplication;

/**
 * Facts about this install of the app. installTime is when the package was first installed, in epoch
 * milliseconds (0 when the package manager does not know it).
 */
public final class UserManager {
    private static UserManager instance;
    public long installTime;
    /** True while the app runs as it was first installed, not yet updated. */
    public boolean firstInstall;
    /** True in the first process the app runs in after it was installed. */
    public boolean firstLaunch;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
        Context context = BaseApplication.Companion.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.installTime = info.firstInstallTime;
            this.firstInstall = info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            this.installTime = 0L;
        }
        SharedPreferences prefs = context.getSharedPreferences("AppLifePref", Context.MODE_PRIVATE);
        this.firstLaunch = !prefs.getBoolean("LAUNCHED", false);
        prefs.edit().putBoolean("LAUNCHED", true).apply();
    }
}
