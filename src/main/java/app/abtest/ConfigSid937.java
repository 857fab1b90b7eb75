/*
 * Plain sid 937 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid937 extends BaseConfig {
    public ConfigSid937(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
