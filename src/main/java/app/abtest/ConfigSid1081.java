/*
 * Plain sid 1081 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1081 extends BaseConfig {
    public ConfigSid1081(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
