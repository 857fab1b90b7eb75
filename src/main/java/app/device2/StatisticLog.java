/*
 * Writes statistic debug and error messages to logcat and, in the background, to a log file in the
 * app cache, but only while StatisticManager reports logging enabled. Each message is tagged with
 * the calling thread, file, line and method found by walking the stack, wrapped in a FileWriteTask
 * and queued on the shared TaskExecutor pool. The file path is set once in the static initializer,
 * so every write after class load goes to the same file.
 */
package app.device2;

import android.util.Log;

import app.statistic.StatisticManager;

import com.evnevo.statistic.core.bean.StatisticBase;

import com.google.gson.Gson;

import java.io.File;

public final class StatisticLog {
    public static final StatisticLogger companion;
    public static String logFilePath;
    
    public enum StatisticLevel {
        D,
        E;
    }
    
    public static final class StatisticLogger {
        public final String getLogDirectory() {
            // The static initializer calls this during class loading, so StatisticManager's app
            // context must already be available then; mkdir creates only the last directory level
            // and its result is ignored, so an existing directory is fine.
            String path = StatisticManager.Companion.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "StatisticLog";
            new File(path).mkdir();
            return path;
        }
        
        public final void log(StatisticLevel level, String tag, String message, StatisticBase base) {
            // With a base bean and logging on, the bean is serialized with Gson and appended as
            // message = json; otherwise the plain message is passed on, and the inner log checks
            // the enabled flag again.
            if (base != null && StatisticManager.Companion.isEnabled()) {
                String msg2 = message + " = " + new Gson().toJson(base);
                this.log(level, tag, msg2);
            }
            else {
                this.log(level, tag, message);
            }
        }
        
        public final void log(StatisticLevel level, String tag, String message) {
            if (StatisticManager.Companion.isEnabled()) {
                switch (level) {
                    case D: {
                        Log.d(tag, message);
                        // The file line gets an empty tag and the caller info as location, so it
                        // reads like timestamp: /[ main: Foo.java:12 run ]: message.
                        String info = this.getCallerInfo();
                        this.writeToFile("", info, message);
                        break;
                    }
                    case E: {
                        Log.e(tag, message);
                        String callerInfo = this.getCallerInfo();
                        this.writeToFile("", callerInfo, message);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        
        public final void debug(String tag, String message, StatisticBase base) {
            this.log(StatisticLevel.D, tag, message, base);
        }

        // Default-argument variant of debug: bit 4 of mask means base was omitted.
        public static void debug$default(StatisticLogger logger, String tag, String message, StatisticBase base, int mask) {
            logger.debug(tag, message, (mask & 4) != 0 ? null : base);
        }
        
        public final void error(final String s, final String s2, final StatisticBase statisticBase) {
            this.log(StatisticLevel.E, s, s2, statisticBase);
        }

        // Default-argument variant of error: bit 4 of mask means base was omitted.
        public static void error$default(StatisticLogger logger, String tag, String message, StatisticBase base, int mask) {
            logger.error(tag, message, (mask & 4) != 0 ? null : base);
        }
        
        /**
         * Walks the current stack and returns the first frame that is not native, not in Thread
         * and not in this logger class, so the frame belongs to code outside the logger; frames
         * without a file name are skipped, and if none qualifies or the walk throws it returns the
         * fixed [ minify ] marker.
         */
        public final String getCallerInfo() {
            final Thread thread = Thread.currentThread();
            final StackTraceElement[] stackTrace = thread.getStackTrace();
            if (stackTrace != null && stackTrace.length != 0) {
                try {
                    for (int length = stackTrace.length, i = 0; i < length; ++i) {
                        final StackTraceElement stackTraceElement = stackTrace[i];
                        if (!stackTraceElement.isNativeMethod() && !stackTraceElement.getClassName().equals(Thread.class.getName()) && !stackTraceElement.getClassName().equals(StatisticLogger.class.getName())) {
                            if (stackTraceElement.getFileName() != null) {
                                final Thread currentThread = Thread.currentThread();
                                final StringBuilder sb = new StringBuilder();
                                sb.append("[ ");
                                sb.append(currentThread.getName());
                                sb.append(": ");
                                sb.append(stackTraceElement.getFileName());
                                sb.append(":");
                                sb.append(stackTraceElement.getLineNumber());
                                sb.append(" ");
                                sb.append(stackTraceElement.getMethodName());
                                sb.append(" ]");
                                return sb.toString();
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return "[ minify ]";
        }
        
        public final void writeToFile(String tag, String location, String message) {
            // The shared pool is built on the first write and reused afterwards; its constructor
            // also sets the static executor that execute uses.
            if (TaskExecutor.instance == null) {
                TaskExecutor.instance = new TaskExecutor();
            }
            TaskExecutor.instance.execute(new FileWriteTask(tag, location, message));
        }
        
        public StatisticLogger() {
        }
    }
    
    static {
        companion = new StatisticLogger();
        // The millisecond timestamp in the name gives each class load its own file.
        StatisticLog.logFilePath = "" + StatisticLog.companion.getLogDirectory() + File.separator + "log_" + System.currentTimeMillis() + ".txt";
    }
}
