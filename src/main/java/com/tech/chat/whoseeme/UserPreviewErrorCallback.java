/*
 * The error callback paired with UserPreviewCallback in WhoSeeMePresenter.showPreview. It ignores
 * the error code and message and invokes the wrapped callback with null, so the caller learns of a
 * failure through a null argument.
 */
package com.tech.chat.whoseeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserPreviewErrorCallback extends Lambda implements Function2 {
   public final Function1 callback;

   public UserPreviewErrorCallback(Function1 callback) {
      super(2);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object code, Object message) {
      this.invoke(((Number)code).intValue(), (String)message);
      return Unit.INSTANCE;
   }

   public final void invoke(int code, String message) {
      // A null message throws here, before the callback is reached.
      Intrinsics.checkParameterIsNotNull(message, "s");
      this.callback.invoke((Object)null);
   }
}
