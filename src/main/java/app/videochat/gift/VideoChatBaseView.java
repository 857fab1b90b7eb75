/*
 * Marker interface for video chat views; adds nothing beyond what Presenter declares.
 */
package app.videochat.gift;

import app.login.Presenter;

public interface VideoChatBaseView extends Presenter {
}
