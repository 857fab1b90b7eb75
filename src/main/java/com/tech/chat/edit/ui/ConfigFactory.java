/*
 * Lazy initializer that returns the shared UserInfo instance; EditActivity.profileConfig runs it
 * once, on first access, and keeps the result.
 */
package com.tech.chat.edit.ui;

import app.wallet.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigFactory extends Lambda implements Function0 {
   public static final ConfigFactory INSTANCE = new ConfigFactory();

   @Override
   public Object invoke() {
      return UserInfo.Companion.getInstance();
   }

   public ConfigFactory() {
      super(0);
   }
}
