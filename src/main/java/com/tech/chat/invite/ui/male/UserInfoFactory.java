package com.tech.chat.invite.ui.male;

import app.abtest.AppConfig;

import y0.u.b.a;
import y0.u.c.i;

/**
 * @ClassName: UserInfoFactory
 */
public final class UserInfoFactory extends i implements a {
  /**
   * A single shared supplier for InviteActivity.userInfo.
   */
  public static final UserInfoFactory INSTANCE = new UserInfoFactory();

  @Override
  public Object invoke() {
    // Each invoke reads the config from AppConfig again.
    return AppConfig.instance.getPointRechargeConfig();
  }

  public UserInfoFactory() {
    super(0);
  }
}
