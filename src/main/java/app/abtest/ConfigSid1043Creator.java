/*
 * Initializer for AppConfig's 1043 delegate, whose lazy calls invoke once to bind sid 1043 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1043Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1043Creator INSTANCE = new ConfigSid1043Creator();

    public ConfigSid1043Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1043("1043", AppConfig.INSTANCE.getProxy());
    }
}
