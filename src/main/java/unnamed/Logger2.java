/*
 * Wraps android.util.Log behind one static switch. The companion's debug and error write through
 * Log.d and Log.e only while enabled is true, and setEnabled flips it for every caller.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class Logger2 {
    /**
     * A static boolean starts false, so nothing is logged until setEnabled(true) is called.
     */
    public static boolean enabled;
    public static final LoggerCompanion companion = new LoggerCompanion(null);

    public static final class LoggerCompanion {
        public LoggerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final void debug(String tag, String msg) {
            // A null tag or message fails the Kotlin non-null check and throws before the enabled
            // flag is looked at.
            if (tag == null) {
                Intrinsics.checkParameterIsNotNull(null, "tag");
                throw null;
            }
            if (msg == null) {
                Intrinsics.checkParameterIsNotNull(null, "msg");
                throw null;
            }
            if (Logger2.enabled) {
                Log.d(tag, msg);
            }
        }

        public final void error(String tag, String msg) {
            if (tag == null) {
                Intrinsics.checkParameterIsNotNull(null, "tag");
                throw null;
            }
            if (msg == null) {
                Intrinsics.checkParameterIsNotNull(null, "msg");
                throw null;
            }
            if (Logger2.enabled) {
                Log.e(tag, msg);
            }
        }

        public final void setEnabled(boolean enabled) {
            Logger2.enabled = enabled;
        }
    }
}
