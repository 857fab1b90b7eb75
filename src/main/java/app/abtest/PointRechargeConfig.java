/*
 * Reads two percentages from sid 991, each truncated from a float.
 */
package app.abtest;

public final class PointRechargeConfig extends BaseConfig {
    public PointRechargeConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    /**
     * Defaults to 100 when point_percent is missing or not a number.
     */
    public final int getPointPercent() {
        String config = getConfig("point_percent");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return value != null ? (int) value.floatValue() : 100;
    }

    /**
     * Defaults to 30; a value of 45.9 reads as 45.
     */
    public final int getRechargePercent() {
        String config = getConfig("recharge_percent");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return value != null ? (int) value.floatValue() : 30;
    }
}
