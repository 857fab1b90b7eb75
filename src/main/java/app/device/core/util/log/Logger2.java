/*
 * Turns Android debug logging on or off with one static flag. The companion's setEnabled writes
 * the shared enabled field, and log reads it on every call. Messages go to Log.d only while the
 * flag is true and are dropped otherwise. Because log fixes the level at DEBUG, its output always
 * goes through Log.d.
 */
package app.device.core.util.log;

import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @className: Logger2
 */
public final class Logger2 {

        public static final Companion companion = new Companion(null);
        /**
         * Starts false, so nothing prints until setEnabled(true) runs; the field is public and
         * static, so it can also be flipped directly.
         */
        public static boolean enabled = false;

        public final static class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            /**
             * 开关日志打印
             * @param enabled 是否允许打印日志，默认不打印
             */
            public final void setEnabled(boolean enabled) {
                Logger2.enabled = enabled;
            }


            /**
             * 日志开启时以 DEBUG 级别输出日志
             * @param tag 日志tag
             * @param msg 消息内容
             */
            public final void log(@NonNull String tag, @NonNull String msg) {
                Level level = Level.DEBUG;
                if (enabled) {
                    switch (level) {
                        case DEBUG:
                            Log.d(tag, msg);
                            break;
                        case ERROR:
                            Log.e(tag, msg);
                            break;
                    }
                }
            }
        }

    public enum Level {
        DEBUG, ERROR
    }
}
