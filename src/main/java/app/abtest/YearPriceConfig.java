/*
 * Reads price_year from sid 1129, truncated from a float, defaulting to 6 when missing or
 * unparsable.
 */
package app.abtest;

public final class YearPriceConfig extends BaseConfig {
    public YearPriceConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    public final int getPriceYear() {
        String config = getConfig("price_year");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return value != null ? (int) value.floatValue() : 6;
    }
}
