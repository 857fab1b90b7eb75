/*
 * Creates AndroidLoggers keyed by a tag derived from the requested name and caches them in a
 * concurrent map, so each tag gets one logger shared across callers and threads. getLogger keeps
 * names of at most 23 characters, abbreviates the leading parts of longer ones, and falls back to
 * shortenName when the abbreviation still does not fit.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import lib.logging.Logger;
import lib.logging.LoggerFactory;

public class CachingLoggerFactory implements LoggerFactory {
    public final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap<>();

    /** Keeps the simple class name, or else the last 22 characters prefixed with '*'. */
    public static String shortenName(String str) {
        int length = str.length();
        // Character 46 is '.', so i is the start of the last segment.
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf != -1) {
            int i = lastIndexOf + 1;
            if (length - i <= 23) {
                return str.substring(i);
            }
        }
        // The fallback keeps the last 22 characters after a '*', exactly 23 in all; it also covers
        // names with no separator or with a last segment that is itself too long.
        return '*' + str.substring((length - 23) + 1);
    }

    /** Names longer than 23 characters are shortened by abbreviating their package parts. */
    @Override
    public Logger getLogger(String str) {
        String str2 = null;
        if (str == null) {
            // A null name maps to the tag "null", sharing its logger with a request for that
            // literal name.
            str2 = "null";
        } else {
            int length = str.length();
            if (length > 23) {
                StringBuilder sb = new StringBuilder(26);
                int i = 0;
                int i2 = 0;
                // Each leading segment becomes its first character, a '*' if it had more than one
                // character, and a dot; "org.sample.widgets.ImageLoader" (30 characters) becomes
                // "o*.s*.w*.ImageLoader" (20).
                do {
                    int indexOf = str.indexOf(46, i);
                    if (indexOf == -1) {
                        // i2 is 0 only when the name has no dot, which goes to shortenName;
                        // otherwise the last segment is appended whole if the total stays within
                        // 23.
                        if (i2 != 0) {
                            if (i2 + (length - i) <= 23) {
                                sb.append(str, i, length);
                                str2 = sb.toString();
                                break;
                            }
                        }
                        str2 = shortenName(str);
                        break;
                    }
                    sb.append(str.charAt(i));
                    if (indexOf - i > 1) {
                        sb.append('*');
                    }
                    sb.append('.');
                    i = indexOf + 1;
                    i2 = sb.length();
                } while (i2 <= 23);
                if (str2 == null) {
                    str2 = shortenName(str);
                }
            } else {
                str2 = str;
            }
        }
        Logger bVar = this.loggers.get(str2);
        if (bVar == null) {
            bVar = new AndroidLogger(str2);
            // putIfAbsent settles a race: if another thread stored a logger for this tag first,
            // that one is returned and the new one is dropped.
            Logger putIfAbsent = this.loggers.putIfAbsent(str2, bVar);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
        }
        return bVar;
    }
}
