/*
 * Initializer for AppConfig's 1067 delegate, whose lazy calls invoke once to bind sid 1067 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1067Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1067Creator INSTANCE = new ConfigSid1067Creator();

    public ConfigSid1067Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1067("1067", AppConfig.INSTANCE.getProxy());
    }
}
