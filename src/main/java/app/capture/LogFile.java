/*
 * Sends log messages to logcat at the level each method name maps to. The write and logToFile
 * methods also append a timestamped line to a text file named after the tag, in a log folder under
 * the app's files directory. The outer class's static methods forward to the nested Companion, and
 * the four static fields all point to the one Companion instance, so every name reaches the same
 * code. Each message becomes text through String.valueOf, so a null message logs as "null".
 */
package app.capture;

import android.util.Log;

import com.tech.mvpframework.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's log: every entry goes to logcat; write and logToFile also append it to the tag's file
 * under the app's log folder.
 */
public final class LogFile {
    /**
     * The only Companion instance. INSTANCE, companion and Logger2 below hold this same object, so
     * comparing any two of them by identity is true.
     */
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    public static final Companion companion = Companion;
    public static final Companion Logger2 = Companion;

    public static final class Companion {
        /**
         * Each one-liner logs at the level of the Log call it makes. They differ only in name and
         * level; the text is always String.valueOf(msg).
         */
        public static void logInfo(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
        public static void log(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
        public static void info(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
        public static void out(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
        public static void v(String tag, Object msg) { Log.v(tag, String.valueOf(msg)); }
        public static void debug(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
        public static void logDebug(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
        public static void d(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
        public static void logWarning(String tag, Object msg) { Log.w(tag, String.valueOf(msg)); }
        public static void error(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }
        public static void logError(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }
        public static void err(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }
        public static void e(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }
        public static void logEvent(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }

        /**
         * Logs to logcat before touching the file, so the entry shows there even when the file
         * write fails. The file opens in append mode, so entries build up across calls and app
         * runs: tag "net" writes to log/net.txt.
         */
        public static void write(String tag, Object msg) {
            Log.i(tag, String.valueOf(msg));
            try {
                // mkdirs returns false when the folder already exists, and that result is ignored.
                // If the folder could not be made, the FileWriter below throws an IOException.
                File dir = new File(BaseApplication.getAppContext().getFilesDir(), "log");
                dir.mkdirs();
                // try-with-resources closes the writer after every entry, so no file handle stays
                // open between calls.
                try (FileWriter writer = new FileWriter(new File(dir, tag + ".txt"), true)) {
                    // Each line is the current time in milliseconds since the epoch, a space, then
                    // the message.
                    writer.write(System.currentTimeMillis() + " " + msg + "\n");
                }
            } catch (IOException e) {
                // A failed file write is only reported to logcat under the same tag; the caller
                // never sees the exception.
                Log.e(tag, "log file not written", e);
            }
        }

        public static void logToFile(String tag, Object msg) { write(tag, msg); }
    }

    /**
     * These forward to Companion. The out, v and err methods exist only on Companion.
     */
    public static void logInfo(String tag, Object msg) { Companion.logInfo(tag, msg); }
    public static void log(String tag, Object msg) { Companion.log(tag, msg); }
    public static void info(String tag, Object msg) { Companion.info(tag, msg); }
    public static void debug(String tag, Object msg) { Companion.debug(tag, msg); }
    public static void logDebug(String tag, Object msg) { Companion.logDebug(tag, msg); }
    public static void d(String tag, Object msg) { Companion.d(tag, msg); }
    public static void logWarning(String tag, Object msg) { Companion.logWarning(tag, msg); }
    public static void error(String tag, Object msg) { Companion.error(tag, msg); }
    public static void logError(String tag, Object msg) { Companion.logError(tag, msg); }
    public static void e(String tag, Object msg) { Companion.e(tag, msg); }
    public static void logEvent(String tag, Object msg) { Companion.logEvent(tag, msg); }
    public static void write(String tag, Object msg) { Companion.write(tag, msg); }
    public static void logToFile(String tag, Object msg) { Companion.logToFile(tag, msg); }
}
