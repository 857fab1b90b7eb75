/*
 * Plain sid 1119 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1119 extends BaseConfig {
    public ConfigSid1119(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
