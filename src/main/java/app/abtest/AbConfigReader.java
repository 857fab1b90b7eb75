/*
 * Reads an A/B test configuration value by passing sid and configId to the shared ABCenterManager
 * instance.
 */
package app.abtest;

import com.evnevo.abtest.main.ABCenterManager;

import kotlin.jvm.internal.Intrinsics;

public final class AbConfigReader implements AbConfigSource {

    public String getConfig(String sid, String configId) {
        // A null sid or configId makes checkParameterIsNotNull throw before any lookup is made.
        if (sid == null) {
            Intrinsics.checkParameterIsNotNull(sid, "sid");
            throw null;
        }
        if (configId == null) {
            Intrinsics.checkParameterIsNotNull(configId, "configId");
            throw null;
        }
        return ABCenterManager.Companion.getInstance().getConfig(sid, configId);
    }
}
