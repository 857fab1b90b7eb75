package app.abtest;

/**
 * The gift ids the chat tips offer, one key a tip ("request_gifts_1", "send_gifts_2", ...); a
 * missing key reads as null, and the chat list then uses its own default id.
 */
public final class GiftIdConfig extends BaseConfig {
    public GiftIdConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    public String getValue(String key) {
        return getConfig(key);
    }
}
