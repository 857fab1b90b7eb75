/*
 * Marker interface for audio chat views; adds nothing beyond what Presenter declares.
 */
package app.audiochat.gift;

import app.login.Presenter;

public interface AudioChatBaseView extends Presenter {
}
