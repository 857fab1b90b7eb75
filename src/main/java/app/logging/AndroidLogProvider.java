/*
 * Publishes one shared provider instance that holds a CachingLoggerFactory and reports that
 * factory's class name, not its own, as its name.
 */
package app.logging;

import lib.logging.LoggerFactory;
import app.logging.spi.LogProvider;

public class AndroidLogProvider implements LogProvider {

    public static final String className = CachingLoggerFactory.class.getName();

    public final LoggerFactory factory = new CachingLoggerFactory();

    public static final AndroidLogProvider INSTANCE = new AndroidLogProvider();
    public static String version = "1.6.99";

    public String getName() {
        return className;
    }
}
