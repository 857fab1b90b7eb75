package app.abtest;

// Creates the proxy that reads A/B config values
public final class ConfigSid1007Factory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigSid1007Factory INSTANCE = new ConfigSid1007Factory();

    public ConfigSid1007Factory() {
        super(0);
    }

    /**
     * Returns an AbConfigReader, the type BaseConfig.getConfig casts its proxy to.
     */
    @Override
    public Object invoke() {
        return new AbConfigReader();
    }
}
