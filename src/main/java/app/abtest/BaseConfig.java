/*
 * Binds one sid to the shared reader so subclasses read keys by name alone; getConfig passes both
 * to the reader.
 */
package app.abtest;

public class BaseConfig {
    public final AbConfigSource proxy;
    public final String sid;

    public BaseConfig(String sid2, AbConfigSource abConfigSource) {
        this.sid = sid2;
        this.proxy = abConfigSource;
    }

    public String getConfig(String str) {
        return ((AbConfigReader) this.proxy).getConfig(this.sid, str);
    }
}
