/*
 * Initializer for AppConfig's 1163 delegate, whose lazy calls invoke once to bind sid 1163 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1163Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1163Creator INSTANCE = new ConfigSid1163Creator();

    public ConfigSid1163Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1163("1163", AppConfig.INSTANCE.getProxy());
    }
}
