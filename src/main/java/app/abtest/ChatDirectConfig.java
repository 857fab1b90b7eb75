/*
 * Reads chat_direct from sid 997, truncated from a float, defaulting to 0 when missing or
 * unparsable.
 */
package app.abtest;

public final class ChatDirectConfig extends BaseConfig {
    public ChatDirectConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    public final int getChatDirect() {
        String config = getConfig("chat_direct");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        return value != null ? (int) value.floatValue() : 0;
    }
}
