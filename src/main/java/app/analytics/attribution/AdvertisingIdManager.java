package app.analytics.attribution;

/**
 * Holds the device's advertising id for the tracking records; empty until one is set.
 */
public final class AdvertisingIdManager {
    private static final AdvertisingIdManager INSTANCE = new AdvertisingIdManager();

    private String advertisingId = "";

    public static AdvertisingIdManager getInstance() {
        return INSTANCE;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId == null ? "" : advertisingId;
    }
}
