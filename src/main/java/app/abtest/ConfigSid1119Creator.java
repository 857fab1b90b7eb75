/*
 * Initializer for AppConfig's 1119 delegate, whose lazy calls invoke once to bind sid 1119 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1119Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1119Creator INSTANCE = new ConfigSid1119Creator();

    public ConfigSid1119Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1119("1119", AppConfig.INSTANCE.getProxy());
    }
}
