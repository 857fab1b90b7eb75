/*
 * Plain sid 1007 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1007 extends BaseConfig {
    public ConfigSid1007(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
