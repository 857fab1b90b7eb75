/*
 * Initializer handed to RingtonePlayer's lazy singleton; each invoke builds a new RingtonePlayer,
 * and the Lazy keeps only the first result.
 */
package app.chat.ringtone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
