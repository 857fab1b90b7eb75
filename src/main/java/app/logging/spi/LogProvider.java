/*
 * Marker interface with no members, implemented by AndroidLogProvider.
 */
package app.logging.spi;

public interface LogProvider {
}
