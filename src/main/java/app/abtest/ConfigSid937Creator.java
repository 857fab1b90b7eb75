/*
 * Initializer for AppConfig's 937 delegate, whose lazy calls invoke once to bind sid 937 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid937Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid937Creator INSTANCE = new ConfigSid937Creator();

    public ConfigSid937Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid937("937", AppConfig.INSTANCE.getProxy());
    }
}
