/*
 * Supplies InviteActivity's lazy config by returning AppConfig's getConfigSid991 result; the
 * shared INSTANCE is invoked once per activity.
 */
package com.tech.chat.invite.ui.male;

import app.abtest.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * @ClassName: UserInfoFactory
 */
public final class UserInfoFactory extends Lambda implements Function0 {
  public static final UserInfoFactory INSTANCE = new UserInfoFactory();

  @Override
  public Object invoke() {
    return AppConfig.INSTANCE.getConfigSid991();
  }

  public UserInfoFactory() {
    // Arity 0 matches Function0.
    super(0);
  }
}
