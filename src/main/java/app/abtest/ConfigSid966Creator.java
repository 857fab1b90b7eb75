/*
 * Initializer for AppConfig's 966 delegate, whose lazy calls invoke once to bind sid 966 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid966Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid966Creator INSTANCE = new ConfigSid966Creator();

    public ConfigSid966Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid966("966", AppConfig.INSTANCE.getProxy());
    }
}
