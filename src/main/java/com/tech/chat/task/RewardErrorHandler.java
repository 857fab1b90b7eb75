/*
 * Failure callback for a reward claim that ignores both its arguments and reports an unsuccessful
 * result with a null response to the stored MeActions; TaskModel passes it as the error handler of
 * its reward request.
 */
package com.tech.chat.task;

import com.tech.chat.main.model.MeModel;

import app.chat.listener.ChatUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RewardErrorHandler extends Lambda implements Function2 {
   public final MeModel.MeActions callback;

   public RewardErrorHandler(MeModel.MeActions callback) {
      super(2);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object errCode, Object s) {
      this.callback.onRewardResult(false, null);
      return Unit.INSTANCE;
   }
}
