package app.chat.ringtone;

import y0.u.b.Function0;
import y0.u.c.Lambda;

/**
 * Builds the RingtonePlayer the first time the Lazy holder is asked for its value.
 */
public final class RingtonePlayerFactory extends Lambda implements Function0 {
  public static final RingtonePlayerFactory INSTANCE = new RingtonePlayerFactory();

  public RingtonePlayerFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new RingtonePlayer();
  }
}
