/*
 * Initializer for AppConfig's 1007 delegate, whose lazy calls invoke once to bind sid 1007 to the
 * shared reader.
 */
package app.abtest;

public final class ConfigSid1007Creator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1007Creator INSTANCE = new ConfigSid1007Creator();

    public ConfigSid1007Creator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigSid1007("1007", AppConfig.INSTANCE.getProxy());
    }
}
