package app.analytics.attribution;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tech.mvpframework.base.BaseApplication;

/**
 * Facts about this install of the app. installTime is when the package was first installed, in epoch
 * milliseconds (0 when the package manager does not know it).
 */
public final class UserManager {
    private static UserManager instance;
    public long installTime;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
        Context context = BaseApplication.Companion.getContext();
        try {
            this.installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            this.installTime = 0L;
        }
    }
}
