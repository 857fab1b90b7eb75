/*
 * Reads the UK chat switch and income factor from sid 1189.
 */
package app.abtest;

public final class UkChatConfig extends BaseConfig {
    public UkChatConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    /**
     * True only when uk_messend parses as the int 0; missing or unparsable text, including 0.0,
     * reads as 1 and gives false.
     */
    public final boolean isEnabled() {
        String config = getConfig("uk_messend");
        Integer value = config != null ? kotlin.text.StringsKt.toIntOrNull(config) : null;
        return (value != null ? value.intValue() : 1) == 0;
    }

    public final float getUkChatIncome() {
        String config = getConfig("uk_chatincome");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return value != null ? value.floatValue() : 1.7f;
    }

    /**
     * Goes through AppConfig's cached instance: with the default 1.7, 1.7 times 100 truncates to
     * 170 and the result is 70.
     */
    public final int getUkDiscountPercent() {
        return ((int) (AppConfig.INSTANCE.getUkChatConfig().getUkChatIncome() * ((float) 100))) - 100;
    }
}
