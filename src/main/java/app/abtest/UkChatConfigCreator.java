/*
 * Lazy initializer behind AppConfig's sid 1189 delegate; invoke builds the UkChatConfig on the
 * shared reader once.
 */
package app.abtest;

public final class UkChatConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UkChatConfigCreator INSTANCE = new UkChatConfigCreator();

    public UkChatConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new UkChatConfig("1189", AppConfig.INSTANCE.getProxy());
    }
}
