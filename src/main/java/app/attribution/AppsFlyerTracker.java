/*
 * Keeps the attribution listener and debug flag in static fields and exposes them through one
 * shared companion object. Callers set the listener and debug flag, then call init, which
 * registers a new ConversionHandler with the AppsFlyer SDK and starts tracking; the handler and
 * the logger later read these same statics.
 */
package app.attribution;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerTracker {
    public static AttributionListener listener;
    public static boolean enabled;
    public static final TrackerCompanion Companion = new TrackerCompanion();

    public static final class TrackerCompanion {
        public TrackerCompanion() {
        }

        public AttributionListener getInstance() {
            return listener;
        }
        
        public void setDebug(final boolean enabled) {
            AppsFlyerTracker.enabled = enabled;
        }
        
        public boolean isDebug() {
            return enabled;
        }
        
        /**
         * The handler reads the listener only when a callback arrives and skips delivery while it
         * is null, so a listener set after init still receives later results.
         */
        public void init(final Application application, final String devKey) {
            final ConversionHandler conversionHandler = new ConversionHandler();
            AppsFlyerLib.getInstance().init(devKey, conversionHandler, application.getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(application);
        }
        
        public void setListener(final AttributionListener listener) {
            AppsFlyerTracker.listener = listener;
        }
    }
}
