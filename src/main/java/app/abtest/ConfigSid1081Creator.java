/*
 * Initializer for AppConfig's 1081 delegate, whose lazy calls invoke once to bind sid 1081 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1081Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1081Creator INSTANCE = new ConfigSid1081Creator();

    public ConfigSid1081Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1081("1081", AppConfig.INSTANCE.getProxy());
    }
}
