/*
 * Worker over BroadcastManager's normalQueue, which holds every gift whose type is not 2. It stays
 * active only while MainActivity is resumed.
 */
package app.broadcast.queue;

import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.utils.SingleLiveEvent;

import app.chat.db.GiftBroadcastInfo;

import java.util.concurrent.LinkedBlockingDeque;

import kotlin.jvm.internal.Intrinsics;

public final class NormalGiftQueue extends BroadcastQueueThread {
  public NormalGiftQueue(@androidx.annotation.NonNull LinkedBlockingDeque<GiftBroadcastInfo> queue, @androidx.annotation.NonNull SingleLiveEvent<GiftBroadcastInfo> liveData, @androidx.annotation.NonNull String queueName) {
    super(queue,liveData,queueName);
    if (queue == null) {
      Intrinsics.checkParameterIsNotNull(null, "queue");
      throw null;
    }

    if (liveData == null) {
      Intrinsics.checkParameterIsNotNull(null, "liveData");
      throw null;
    }

    if (queueName == null) {
      Intrinsics.checkParameterIsNotNull(null, "queueName");
      throw null;
    }


  }

  @Override
  public String[] getActivityNames() {
    // Called from the superclass constructor, so it uses no fields. Its single name is compared
    // with getClass().getSimpleName() of each resumed or paused activity.
    String[] names = new String[1];
    String simpleName = MainActivity.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "MainActivity::class.java.simpleName");
    names[0] = simpleName;
    return names;
  }
}
