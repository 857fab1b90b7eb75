package app.chat.ui.fragment;

import com.tech.chat.main.ui.fragment.MessageFragment;

/**
 * Holds the MessageFragment a PageHandler hides the speed panel of.
 */
public final class MessageHandlerFactory {
    public final MessageFragment fragment;

    public MessageHandlerFactory(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }
}
