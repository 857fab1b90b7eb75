/*
 * Plays the device's default ringtone through one lazily created shared instance. The constructor
 * looks up the default ringtone through the application context. If there is none, ringtone stays
 * null and both play and stop do nothing.
 */
package app.chat.ringtone;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.tech.mvpframework.base.BaseApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RingtonePlayer {
  
  public Ringtone ringtone;
  public static final Companion Companion;
  public static final Lazy instanceLazy;
  
  public final void play() {
    // Looping needs API 28 or later, so on older versions the ringtone plays only once.
    if (Build.VERSION.SDK_INT >= 28) {
      Ringtone ringtone = this.ringtone;
      if (ringtone != null) {
        ringtone.setLooping(true);
      }
    }
    
    Ringtone ringtone = this.ringtone;
    if (ringtone != null) {
      ringtone.play();
    }
    
  }
  
  public final void stop() {
    Ringtone ringtone = this.ringtone;
    if (ringtone != null) {
      ringtone.stop();
    }
  }
  
  static {
    Companion = new Companion((DefaultConstructorMarker) null);
    // The first getInstance call runs the factory and builds the player; later calls return that
    // same player from the Lazy.
    instanceLazy = LazyKt.lazy
        (RingtonePlayerFactory.INSTANCE);
  }
  
  public static final class Companion {
    
    public static
    RingtonePlayer getInstance() {
      Lazy lazy = instanceLazy;
      Companion companion = RingtonePlayer.Companion;
      return (RingtonePlayer) lazy.getValue();
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
  
  public RingtonePlayer() {
    Uri uri = RingtoneManager.getActualDefaultRingtoneUri(BaseApplication.Companion.getContext(),
             1);
    // When no default ringtone is set the lookup yields null and the player stays silent.
    if (uri != null) {
      this.ringtone = RingtoneManager.getRingtone(BaseApplication.Companion.getContext
          (), uri);
    }
    
  }
  
}
