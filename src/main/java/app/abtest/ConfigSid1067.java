/*
 * Plain sid 1067 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1067 extends BaseConfig {
    public ConfigSid1067(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
