/*
 * Worker thread for BroadcastManager's animQueue, which receives gifts of type 2. It hands the
 * shared deque, live event and name to BroadcastQueueThread. It stays active while any of the four
 * listed screens is resumed.
 */
package app.broadcast.queue;

import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.match.ui.MatchActivity;
import com.tech.chat.rank.ui.RankActivity;
import com.tech.chat.utils.SingleLiveEvent;

import app.chat.db.GiftBroadcastInfo;

import java.util.concurrent.LinkedBlockingDeque;

import kotlin.jvm.internal.Intrinsics;

public final class AnimGiftQueue extends BroadcastQueueThread {
  public AnimGiftQueue(@androidx.annotation.NonNull LinkedBlockingDeque<GiftBroadcastInfo> queue, @androidx.annotation.NonNull SingleLiveEvent<GiftBroadcastInfo> liveData, @androidx.annotation.NonNull String queueName) {
    super(queue,liveData,queueName);
    // These null checks run only after super has stored the arguments, and super's own checks
    // already reject null.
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
    // Called from the superclass constructor before this constructor's body runs, so it must not
    // use instance fields. registerActivity and unregisterActivity match these four simple names
    // against activity.getClass().getSimpleName().
    String[] names = new String[4];
    String simpleName = MainActivity.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "MainActivity::class.java.simpleName");
    names[0] = simpleName;
    simpleName = RankActivity.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "RankActivity::class.java.simpleName");
    names[1] = simpleName;
    simpleName = UserDetailActivity.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "UserDetailActivity::class.java.simpleName");
    names[2] = simpleName;
    simpleName = MatchActivity.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "MatchActivity::class.java.simpleName");
    names[3] = simpleName;
    return names;
  }
}
