/*
 * Keeps one static, app-wide MediaPlayer slot inside a singleton holder.
 */
package app.chat.ringtone;

import android.media.MediaPlayer;

public final class MediaPlayerHolder {
  public static MediaPlayer player;
  public static final MediaPlayerHolder INSTANCE = new MediaPlayerHolder();

}
