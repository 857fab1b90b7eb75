/*
 * Callback for the profile request made for event 101. When the response yields a UserPreviewInfo,
 * it stores it in FriendManager under the push's user_id; a null result does nothing.
 */
package com.tech.chat.push;

import com.tech.chat.bean.UserPreviewInfo;

import app.wallet.FriendManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class UserPreviewCallback extends Lambda implements Function1 {

   @Override
   public Object invoke(Object result) {
      UserPreviewInfo info = (UserPreviewInfo) result;
      if (info != null) {
         FriendManager friendManager = FriendManager.INSTANCE;
         String userId = this.data.optString("user_id");
         friendManager.addUserPreview(Integer.parseInt(userId), info);
      }

      return Unit.INSTANCE;
   }

   public final JSONObject data;

   public UserPreviewCallback(JSONObject data) {
      super(1);
      this.data = data;
   }
}
