package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen whose presenter ReportSubmitCallback sends the report through.
 */
public final class ReportOwner {
    private final ChatActivity activity;

    public ReportOwner(ChatActivity activity) {
        this.activity = activity;
    }

    public final ChatActivity getActivity() {
        return this.activity;
    }
}
