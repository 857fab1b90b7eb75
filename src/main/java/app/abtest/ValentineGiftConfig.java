/*
 * Reads the valentine_giftpanel switch of sid 1133.
 */
package app.abtest;

public final class ValentineGiftConfig extends BaseConfig {
    public ValentineGiftConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    /**
     * True only when the value truncates to 1, so 1.5 counts; missing or unparsable text gives
     * false.
     */
    public final boolean isValentineGiftPanel() {
        String config = getConfig("valentine_giftpanel");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return (value != null ? (int) value.floatValue() : 0) == 1;
    }
}
