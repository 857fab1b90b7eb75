/*
 * Implements BannerAdView.VisibilityListener, and its only state is the ChatActivity given at
 * construction.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.BannerAdView;

public final class BannerAdListener implements BannerAdView.VisibilityListener {
    public final ChatActivity activity;

    public BannerAdListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
