package app.core.client.chat;

/**
 * Where the open chat was entered from (the "open_chat_from" extra the chat presenter is given);
 * the chat list reports it with its events.
 */
public final class ChatEntrance {
    private static String current = "";

    public static String getCurrent() {
        return current;
    }

    public static void setCurrent(String from) {
        current = from;
    }
}
