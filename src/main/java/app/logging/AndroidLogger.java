/*
 * Sends log text to Android's Log under a tag fixed at construction, using the Log priorities 3
 * (debug), 4 (info), 5 (warn) and 6 (error). Plain messages pass through logIfEnabled, which
 * checks Log.isLoggable for the tag and priority before handing off to printLog. The warn variants
 * that take arguments go through logFormatted, which applies the same check, fills "{}"
 * placeholders and lifts a trailing Throwable out of the arguments before calling printLog.
 * printLog is the one place that writes, appending any stack trace to the text.
 */
package app.logging;

import android.util.Log;

import app.chat.listener.ChatUtilsKt;

import java.util.HashMap;

import lib.logging.helpers.BaseLogger;
import lib.logging.helpers.FormattedMessage;

public class AndroidLogger extends BaseLogger {

    public static final long serialVersionUID = -1227274521521287937L;

    public AndroidLogger(String str) {
        // The tag is stored unchanged; names coming from CachingLoggerFactory are already cut to
        // at most 23 characters.
        this.tag = str;
    }

    @Override
    public void warnWith(String str, Object obj) {
        // If obj is a Throwable it is logged as the stack trace and no placeholder is filled.
        logFormatted(5, str, obj);
    }

    @Override
    public void debug(String str) {
        logIfEnabled(3, str, null);
    }

    @Override
    public void info(String str) {
        logIfEnabled(4, str, null);
    }

    @Override
    public void warn(String str) {
        logIfEnabled(5, str, null);
    }

    @Override
    public void warnWithPair(String str, Object obj, Object obj2) {
        logFormatted(5, str, obj, obj2);
    }

    public final void printLog(int i, String str, Throwable th) {
        String str2;
        if (th != null) {
            // The stack trace goes after a line break so that message and trace leave in a single
            // println call under one priority.
            str2 = str + "\n" + Log.getStackTraceString(th);
        } else {
            str2 = str;
        }
        Log.println(i, this.tag, str2);
    }

    @Override
    public void error(String str) {
        logIfEnabled(6, str, (Throwable) null);
    }

    @Override
    public void errorWith(String str, Throwable th) {
        logIfEnabled(6, str, th);
    }

    /**
     * Replaces "{}" placeholders with the arguments; a trailing Throwable argument
     * is logged as the throwable instead of being substituted.
     */
    public final void logFormatted(int i, String str, Object... objArr) {
        if (Log.isLoggable(this.tag, i)) {
            FormattedMessage obj = null;
            // Only the last argument is examined; a Throwable in any other position is formatted
            // like an ordinary value.
            Throwable th = (objArr == null || objArr.length == 0 || !(objArr[objArr.length - 1] instanceof Throwable)) ? null : (Throwable) objArr[objArr.length - 1];
            if (th != null) {
                if (objArr == null || objArr.length == 0) {
                    throw new IllegalStateException("non-sensical empty or null argument array");
                }
                // Dropping the throwable from the copy keeps it from filling a placeholder:
                // ("x={}", 5, ex) formats as "x=5" with ex's trace appended.
                int length = objArr.length - 1;
                Object[] objArr2 = new Object[length];
                System.arraycopy(objArr, 0, objArr2, 0, length);
                objArr = objArr2;
            }
            if (str == null) {
                obj = new FormattedMessage(null, objArr, th);
            } else if (objArr != null) {
                StringBuilder sb = new StringBuilder(str.length() + 50);
                int i3 = 0;
                // Each pass consumes one argument for the next placeholder found from i3, so "a {}
                // b {}" with (1, 2) builds "a 1 b 2".
                for (int i4 = 0; i4 < objArr.length; i4++) {
                    int indexOf = str.indexOf("{}", i3);
                    if (indexOf == -1) {
                        if (i3 == 0) {
                            obj = new FormattedMessage(str, objArr, th);
                        } else {
                            sb.append(str, i3, str.length());
                            obj = new FormattedMessage(sb.toString(), objArr, th);
                        }
                        break;
                    }
                    // 1 when the placeholder is preceded by a backslash
                    int i2 = 0;
                    if (indexOf != 0) {
                        if (str.charAt(indexOf - 1) == '\\') {
                            i2 = 1;
                        }
                    }
                    if (i2 != 0) {
                        // A single backslash escapes the placeholder: "\{} {}" with (x) gives "{}
                        // x", because i4-- keeps x for the next placeholder and the search resumes
                        // at the closing brace.
                        if (indexOf < 2 || str.charAt(indexOf - 2) != '\\') {
                            // escaped placeholder: keep "{}" literally and reuse the argument
                            i4--;
                            sb.append(str, i3, indexOf - 1);
                            sb.append('{');
                            indexOf++;
                        } else {
                            // A doubled backslash escapes the backslash instead: one backslash is
                            // kept and the argument is substituted, so "a\\{}" with (x) gives
                            // "a\x".
                            sb.append(str, i3, indexOf - 1);
                            ChatUtilsKt.appendArrayAware(sb, objArr[i4], new HashMap());
                            indexOf += 2;
                        }
                    } else {
                        sb.append(str, i3, indexOf);
                        HashMap hashMap = new HashMap();
                        ChatUtilsKt.appendArrayAware(sb, objArr[i4], hashMap);
                        indexOf += 2;
                    }
                    i3 = indexOf;
                }
                // Arguments ran out before placeholders, so the rest is copied literally; "{} and
                // {}" with (1) gives "1 and {}".
                if (obj == null) {
                    sb.append(str, i3, str.length());
                    obj = new FormattedMessage(sb.toString(), objArr, th);
                }
            } else {
                // With a null argument array the format string is printed untouched and without a
                // throwable.
                obj = new FormattedMessage(str);
            }
            printLog(i, obj.message, obj.throwable);
        }
    }

    /**
     * Gate for the plain debug, info, warn and error calls; nothing is printed when the tag and
     * priority are not loggable.
     */
    public final void logIfEnabled(int i, String str, Throwable th) {
        if (Log.isLoggable(this.tag, i)) {
            printLog(i, str, th);
        }
    }
}
