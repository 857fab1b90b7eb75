/*
 * The success callback for a profile preview. It forwards a non-null UserPreviewInfo to the
 * wrapped callback and drops a null result, so that callback never gets null from here.
 */
package com.tech.chat.whoseeme;

import com.tech.chat.bean.UserPreviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserPreviewCallback extends Lambda implements Function1 {
   public final Function1 callback;

   public UserPreviewCallback(Function1 callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object result) {
      UserPreviewInfo info = (UserPreviewInfo)result;
      if (info != null) {
         this.callback.invoke(info);
      }

      return Unit.INSTANCE;
   }
}
