/*
 * Player listener that reacts only to playback starting, by hiding the activity's gift preview;
 * stop, pause and progress events are ignored.
 */
package app.chat.listener;

import app.gift.GiftUiHelper;
import app.media.anim.PlayerListener;
import com.tech.chat.chat.ChatActivity;

public final class ChatActivityCallback implements PlayerListener {
    public final ChatActivity activity;

    public ChatActivityCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onStart() {
        GiftUiHelper.hideGiftPreview(activity);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(int i, double d) {
    }
}
