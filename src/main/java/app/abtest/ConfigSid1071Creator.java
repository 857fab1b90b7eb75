/*
 * Initializer for AppConfig's 1071 delegate, whose lazy calls invoke once to bind sid 1071 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1071Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1071Creator INSTANCE = new ConfigSid1071Creator();

    public ConfigSid1071Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1071("1071", AppConfig.INSTANCE.getProxy());
    }
}
