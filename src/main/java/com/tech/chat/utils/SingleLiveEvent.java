/*
 * A LiveData that delivers each value set only once. setValue raises the pending flag, and the
 * wrapper observer forwards a value only if it can atomically clear that flag. After one delivery,
 * an observer that is re-attached or added later gets nothing until the next setValue.
 */
package com.tech.chat.utils;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
   // Set on each new value and cleared by the first delivery, so a value is delivered only once
   public final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   @MainThread
   public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
      Intrinsics.checkParameterIsNotNull(owner, "owner");
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      // With more than one active observer, only the first wrapper to clear the flag forwards the
      // value, so the others silently skip it.
      if (this.hasActiveObservers()) {
         Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
      }

      super.observe(owner, new Observer<T>() {
         @Override
         public final void onChanged(T value) {
            if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
               observer.onChanged(value);
            }

         }
      });
   }

   @Override
   @MainThread
   public void setValue(T value) {
      // The flag must be raised before super.setValue, because LiveData dispatches to active
      // observers synchronously inside that call.
      this.pending.set(true);
      super.setValue(value);
   }
}
