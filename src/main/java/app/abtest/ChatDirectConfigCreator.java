package app.abtest;

public final class ChatDirectConfigCreator extends y0.u.c.i implements y0.u.b.a {
    public static final ChatDirectConfigCreator INSTANCE = new ChatDirectConfigCreator();

    public ChatDirectConfigCreator() {
        super(0);
    }

    /**
     * Builds ChatDirectConfig for sid "997" on the reader from AppConfig.getProxy().
     */
    @Override
    public Object invoke() {
        return new ChatDirectConfig("997", AppConfig.INSTANCE.getProxy());
    }
}
