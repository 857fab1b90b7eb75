/*
 * Plain sid 1071 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1071 extends BaseConfig {
    public ConfigSid1071(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
