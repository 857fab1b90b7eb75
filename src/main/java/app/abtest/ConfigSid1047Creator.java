/*
 * Initializer for AppConfig's 1047 delegate, whose lazy calls invoke once to bind sid 1047 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1047Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1047Creator INSTANCE = new ConfigSid1047Creator();

    public ConfigSid1047Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1047("1047", AppConfig.INSTANCE.getProxy());
    }
}
