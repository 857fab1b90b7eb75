/*
 * Sends debug and error messages to the Android log, but only while the debug flag in
 * AppsFlyerTracker is set; otherwise every call does nothing.
 */
package app.attribution;

import android.util.Log;

public final class AttributionLog {
    public static final Logger Companion = new Logger();

    public enum AttributionLevel {
        D,
        E;
    }
    
    public static final class Logger {
        public Logger() {
        }

        /**
         * The flag is checked on each call, so toggling setDebug takes effect immediately; a level
         * added to the enum without a matching case here would be logged nowhere.
         */
        public final void log(final AttributionLevel level, final String tag, final String s) {
            if (AppsFlyerTracker.Companion.isDebug()) {
                switch (level) {
                    case D: {
                        Log.d(tag, s);
                        break;
                    }
                    case E: {
                        Log.e(tag, s);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        
        public final void debug(final String s, final String s2) {
            this.log(AttributionLevel.D, s, s2);
        }
        
        public final void error(final String s, final String s2) {
            this.log(AttributionLevel.E, s, s2);
        }
    }
}
