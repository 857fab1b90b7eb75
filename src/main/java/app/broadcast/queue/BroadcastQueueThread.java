/*
 * Consumer thread base that pulls gifts from a blocking deque and shows each for its duration. run
 * loops forever: it parks on condition while active is false, takes the next gift, deletes its
 * database row, posts it to liveData, then waits in one-second steps. registerActivity and
 * unregisterActivity, driven by the lifecycle callbacks, count resumed listed activities and flip
 * active as the count moves between 0 and 1. Subclasses supply the list through getActivityNames.
 */
package app.broadcast.queue;

import android.app.Activity;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tech.chat.db.CommonDatabase;
import com.tech.chat.utils.SingleLiveEvent;

import app.chat.db.GiftBroadcastDao;
import app.chat.db.GiftBroadcastDaoImpl;
import app.chat.db.GiftBroadcastInfo;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastQueueThread extends Thread {
  public ReentrantLock lock;
  public Condition condition;
  /**
   * Starts true so a started thread consumes at once; the lifecycle callbacks write it and run
   * reads it.
   */
  public boolean active;
  public final BlockingDeque<GiftBroadcastInfo> queue;
  public final SingleLiveEvent<GiftBroadcastInfo> liveData;
  public final String[] activityNames;
  /**
   * Number of listed activities currently resumed; active follows it reaching 0 or 1.
   */
  public int activityCount;
  public final String queueName;
  public boolean started;

  public final void registerActivity(@androidx.annotation.NonNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    } else {
      // Only the resume that lifts the count to 1 wakes the worker; signalling under the lock
      // pairs with the await in run.
      if (kotlin.collections.ArraysKt.contains(this.activityNames, activity.getClass().getSimpleName())) {
        ++this.activityCount;
        if (this.activityCount == 1) {
          BroadcastManager.INSTANCE.getTag();
          CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", "registerWork " + this.queueName);
          this.active = true;

          try {
            this.lock.lock();
            this.condition.signal();
          } catch (Exception ignored) {
          } finally {
            this.lock.unlock();
          }
        }

      }
    }
  }

  /**
   * started makes repeat calls do nothing, since Thread.start may run only once; any failure of
   * start is swallowed.
   */
  public final void startThread() {
    if (!this.started) {
      this.started = true;

      try {
        BroadcastManager.INSTANCE.getTag();
        CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", "开始线程 " + this.queueName);
        this.start();
      } catch (Exception ignored) {
      }
    }

  }

  @Override
  public void run() {
    try {
      while(true) {
        // The inner loop re-checks active after every wakeup, so an early or spurious signal keeps
        // it waiting.
        if (!this.active) {
          BroadcastManager.INSTANCE.getTag();
          CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", "非激活状态，" + this.queueName + ":中断获取广播");

          try {
            this.lock.lock();
            while (!this.active) {
              this.condition.await();
            }
          } finally {
            this.lock.unlock();
          }
        }

        BroadcastManager.INSTANCE.getTag();
        CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", this.queueName + ":尝试获取广播");
        // take blocks until a gift exists and reads from the deque's front, the same end push adds
        // to.
        GiftBroadcastInfo gift = this.queue.take();
        if (gift != null) {
          BroadcastManager.INSTANCE.getTag();
          CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", ChatUtils.appendLongAndString((new StringBuilder()).append(this.queueName).append(":获取到广播").append(gift).append("，并开始下发,锁住"), gift.time, "毫秒"));
          // The row is removed before posting, so a shown gift is not reloaded by initialize.
          GiftBroadcastDao dao = CommonDatabase.holder.getInstance().giftBroadcastDao();
          long giftId = gift.id;
          GiftBroadcastDaoImpl daoImpl = (GiftBroadcastDaoImpl)dao;
          daoImpl.__db.assertNotSuspendingTransaction();
          SupportSQLiteStatement statement = daoImpl.__preparedStmtOfDeleteById.acquire();
          statement.bindLong(1, giftId);
          daoImpl.__db.beginTransaction();

          try {
            statement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
          } finally {
            daoImpl.__db.endTransaction();
            daoImpl.__preparedStmtOfDeleteById.release(statement);
          }

          this.liveData.postValue(gift);
          int sleepTime = 0;

          while(true) {
            try {
              // The wait lasts gift.time rounded up to whole seconds, or ends at once with no
              // observers; time 1500 sleeps twice, 2000 ms. The next gift is taken only
              // afterwards, so gifts never overlap.
              if (!this.liveData.hasObservers() || sleepTime >= gift.time) {
                break;
              }

              sleepTime += 1000;
              sleep(1000L);
            } catch (Exception ignored) {
              break;
            }
          }
          BroadcastManager.INSTANCE.getTag();
          CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", this.queueName + ":广播" + gift + "完成");
        }
      }
    } catch (Throwable throwable) {
      // Any throwable, including InterruptedException from await or take, ends the thread.
      throw sneakyThrow(throwable);
    }
  }

  public final void unregisterActivity(@androidx.annotation.NonNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    } else {
      if (kotlin.collections.ArraysKt.contains(this.activityNames, activity.getClass().getSimpleName())) {
        // Reaching zero stops new takes after the current gift; no signal is needed because run
        // checks active itself.
        --this.activityCount;
        if (this.activityCount == 0) {
          BroadcastManager.INSTANCE.getTag();
          CommonExtensionsKt.logDebugWithTag(this, "BroadCastManager", "unRegisterWork " + this.queueName);
          this.active = false;
        }

      }
    }
  }

  public BroadcastQueueThread(@androidx.annotation.NonNull BlockingDeque<GiftBroadcastInfo> queue, @androidx.annotation.NonNull SingleLiveEvent<GiftBroadcastInfo> liveData, @androidx.annotation.NonNull String queueName) {
    super(queueName);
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

    this.queue = queue;
    this.liveData = liveData;
    this.queueName = queueName;
    this.lock = new ReentrantLock();
    this.condition = this.lock.newCondition();
    this.active = true;
    // getActivityNames runs here, before subclass constructors finish.
    this.activityNames = this.getActivityNames();
  }

  public abstract String[] getActivityNames();

  // Rethrows checked exceptions such as InterruptedException without wrapping them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
