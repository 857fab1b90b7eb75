/*
 * Gathers the shared string constants of the A/B test client: the log tag, an alarm action name,
 * shared-preference keys for the cached config, timing, last version and access key, a key string
 * and the request path. Companion has no members.
 */
package com.evnevo.abtest.main;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Constants {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "abtestcenter";
    public static final String ALARM_ACTION_CODE = "action_to_get_abtest";
    public static final String KeySPTime = "time_to_get_abtest";
    public static final String KeySP_LAST_AB_VERSION = "abtest_last_version";
    public static final String KeySPSETTING = "abtest_cache";
    public static final String KeySPJSON = "abtest_cache_json";
    public static final String KeySP_ACCESS_KEY = "abtest_access_key";
    public static final String desKey = "CHANGEME";
    /**
     * QueryPath is part of the text that ABModel.getAB signs, so changing it changes every request
     * signature.
     */
    public static final String QueryPath = "/cfg";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
