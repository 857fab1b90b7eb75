/*
 * Function0 callback for a MessageFragment that acts on its searchText. Kind 0 shows the text in a
 * toast through the primary presenter, removes the conversation it names, then clears it. Kind 1
 * only clears it.
 */
package unnamed;

import app.contract.ConversationPresenter;
import com.tech.chat.main.ui.fragment.MessageFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class ChatPageLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object holder;

    public ChatPageLambda(int kind, Object holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Both presenter calls must read searchText before the clear below, or they would
                // receive an empty string.
                ConversationPresenter conversationPresenter = ((MessageFragment) holder).getPrimaryPresenter();
                // A null presenter skips the call, but the text is still cleared.
                if (conversationPresenter != null) {
                    conversationPresenter.showToast(((MessageFragment) holder).searchText);
                }
                ConversationPresenter conversationPresenter2 = ((MessageFragment) holder).getPrimaryPresenter();
                if (conversationPresenter2 != null) {
                    conversationPresenter2.removeConversation(((MessageFragment) holder).searchText);
                }
                ((MessageFragment) holder).setSearchText("");
                return Unit.INSTANCE;
            case 1:
                ((MessageFragment) holder).setSearchText("");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
