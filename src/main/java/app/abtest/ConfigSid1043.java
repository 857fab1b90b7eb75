/*
 * Plain sid 1043 reader with no typed getters; callers use getConfig.
 */
package app.abtest;

public final class ConfigSid1043 extends BaseConfig {
    public ConfigSid1043(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }
}
