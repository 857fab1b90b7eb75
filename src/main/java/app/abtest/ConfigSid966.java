/*
 * Plain sid 966 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid966 extends BaseConfig {
    public ConfigSid966(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
