/*
 * A global on/off switch wrapped around Android's Log output. The static enabled flag is shared by
 * every caller and starts false, so nothing is logged until Companion.setEnabled(true) is called.
 */
package app.log;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Logger2 {

    public static boolean enabled = false;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void setEnabled(boolean enabled) {
            Logger2.enabled = enabled;
        }

        /**
         * The null checks run before the enabled test, so a null tag or message throws even while
         * logging is off.
         */
        public final void debug(String tag, String msg) {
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

        /**
         * Behaves like debug, with the same null checks, but writes at error level through Log.e.
         */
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
    }
}
