package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

/**
 * Wraps Log.d and Log.e behind one shared static flag. The flag starts false, so nothing is logged
 * until setEnabled(true).
 */
public final class Logger2 {
    public static boolean enabled;
    public static final LoggerCompanion companion = new LoggerCompanion(null);

    public static final class LoggerCompanion {
        public LoggerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final void debug(String str, String str2) {
            // A null tag or message throws even while logging is disabled.
            if (str == null) {
                Intrinsics.checkParameterIsNotNull(null, "tag");
                throw null;
            }
            if (str2 == null) {
                Intrinsics.checkParameterIsNotNull(null, "msg");
                throw null;
            }
            if (Logger2.enabled) {
                Log.d(str, str2);
            }
        }

        public final void error(String str, String str2) {
            if (str == null) {
                Intrinsics.checkParameterIsNotNull(null, "tag");
                throw null;
            }
            if (str2 == null) {
                Intrinsics.checkParameterIsNotNull(null, "msg");
                throw null;
            }
            if (Logger2.enabled) {
                Log.e(str, str2);
            }
        }

        public final void setEnabled(boolean enabled) {
            Logger2.enabled = enabled;
        }
    }
}
