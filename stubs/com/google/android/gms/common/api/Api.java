/* Stand-in for Google Play services sign-in (sign-in service, not rebuilt): an API descriptor. */
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
