/*
 * Reads three broadcast numbers from sid 1171, each with a default when the key is missing or
 * unparsable.
 */
package app.abtest;

public final class BroadcastConfig extends BaseConfig {
    public BroadcastConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    /**
     * Parsed as a float and truncated, so 12.7 gives 12; the default is 499.
     */
    public final int getBroadcastEffect() {
        String config = getConfig("broadcast_effect");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return value != null ? (int) value.floatValue() : 499;
    }

    /**
     * Parsed as an int, so 12.7 fails and falls back to 19, unlike getBroadcastEffect.
     */
    public final int getBroadcastMin() {
        String config = getConfig("broadcast_min");
        Integer value = config != null ? kotlin.text.StringsKt.toIntOrNull(config) : null;
        return value != null ? value.intValue() : 19;
    }

    /**
     * Int only as well; the default is 100.
     */
    public final int getBroadcastLock() {
        String config = getConfig("broadcast_lock");
        Integer value = config != null ? kotlin.text.StringsKt.toIntOrNull(config) : null;
        return value != null ? value.intValue() : 100;
    }
}
