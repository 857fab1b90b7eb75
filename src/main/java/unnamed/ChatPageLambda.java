package unnamed;

import app.contract.ConversationPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 acts on the current search text, kind 1 only clears it. holder must be a
 * ChatModelContext.
 */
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
                // Both presenter calls read the search text before it is cleared below, so the
                // clear must stay last.
                ConversationPresenter conversationPresenter = (ConversationPresenter) ((ChatModelContext) holder).owner.getPrimaryPresenter();
                if (conversationPresenter != null) {
                    conversationPresenter.showToast(((ChatModelContext) holder).owner.getSearchText());
                }
                ConversationPresenter conversationPresenter2 = (ConversationPresenter) ((ChatModelContext) holder).owner.getPrimaryPresenter();
                if (conversationPresenter2 != null) {
                    conversationPresenter2.removeConversation(((ChatModelContext) holder).owner.getSearchText());
                }
                ((ChatModelContext) holder).owner.setSearchText("");
                return Unit.INSTANCE;
            case 1:
                ((ChatModelContext) holder).owner.setSearchText("");
                return Unit.INSTANCE;
            // Other kind values throw NullPointerException.
            default:
                throw null;
        }
    }
}
