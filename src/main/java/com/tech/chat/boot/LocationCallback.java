package com.tech.chat.boot;

import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared callback for the location request. The values it receives are not stored. Each result
 * only triggers UserInfo.uploadAppInfo(), which sends the last location.
 */
public final class LocationCallback extends Lambda<Unit> implements Function5<Double, Double, String, String, String, Unit> {
    public static final LocationCallback INSTANCE;

    @Override
    public Unit invoke(Double latitude, Double longitude, String address, String city, String state) {
        // The address, city and state must be non-null. Latitude and longitude are not checked.
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(city, "city");
        Intrinsics.checkParameterIsNotNull(state, "state");

        UserInfo.Companion.getInstance().uploadAppInfo();
        return Unit.INSTANCE;
    }

    public LocationCallback() {
        super(5);
    }

    static {
        LocationCallback instance = new LocationCallback();
        INSTANCE = instance;
    }
}
