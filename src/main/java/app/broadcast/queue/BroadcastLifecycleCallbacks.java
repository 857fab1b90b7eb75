/*
 * Activity lifecycle hooks that gate the two gift broadcast workers by which screens are visible.
 * BroadcastManager.initialize registers this with the application. A resumed MainActivity starts
 * both threads, and every resumed activity is registered with both workers. A paused activity is
 * unregistered, and the remaining callbacks only reject null arguments.
 */
package app.broadcast.queue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tech.chat.main.ui.activity.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    }
  }

  public void onActivityStarted(@NotNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    }
  }

  public void onActivityResumed(@NotNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    } else {
      // Threads start only on a MainActivity resume, and startThread ignores repeat calls, so
      // later resumes do not start them again.
      if (activity instanceof MainActivity) {
        BroadcastManager.normalGiftQueue.startThread();
        BroadcastManager.animGiftQueue.startThread();
      }

      // Each worker counts only activities whose simple names it lists, so an unlisted activity
      // leaves its count unchanged.
      BroadcastManager.normalGiftQueue.registerActivity(activity);
      BroadcastManager.animGiftQueue.registerActivity(activity);
    }
  }

  public void onActivityPaused(@NotNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    } else {
      // Paired with the resume registration; when a worker's count falls to zero it stops taking
      // new gifts.
      BroadcastManager.normalGiftQueue.unregisterActivity(activity);
      BroadcastManager.animGiftQueue.unregisterActivity(activity);
    }
  }

  public void onActivityStopped(@NotNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    }
  }

  public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    } else if (outState == null) {
      Intrinsics.checkParameterIsNotNull(null, "outState");
      throw null;
    }
  }

  public void onActivityDestroyed(@NotNull Activity activity) {
    if (activity == null) {
      Intrinsics.checkParameterIsNotNull(null, "activity");
      throw null;
    }
  }
}
