/*
 * Lazy initializer behind AppConfig's sid 997 delegate; invoke builds a ChatDirectConfig that
 * reads through the shared reader.
 */
package app.abtest;

public final class ChatDirectConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ChatDirectConfigCreator INSTANCE = new ChatDirectConfigCreator();

    public ChatDirectConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ChatDirectConfig("997", AppConfig.INSTANCE.getProxy());
    }
}
