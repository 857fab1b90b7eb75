/*
 * Plain sid 1047 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1047 extends BaseConfig {
    public ConfigSid1047(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
