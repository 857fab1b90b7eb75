/*
 * Implements VoiceRecorder.RecordListener and holds the ChatActivity that VoiceTimeUpdater reads
 * through its activity field.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import app.chat.media.VoiceRecorder;

public final class ChatInputListener implements VoiceRecorder.RecordListener {
    public final ChatActivity activity;

    public ChatInputListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
