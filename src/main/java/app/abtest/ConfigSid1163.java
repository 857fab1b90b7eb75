/*
 * Plain sid 1163 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1163 extends BaseConfig {
    public ConfigSid1163(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
