/*
 * Kotlin Function0 instances whose invoke does nothing but return Unit for each index from 0 to 6,
 * one shared constant per filter control. RecommendAdjustActivity passes them to its switches and
 * seek bars for VIP users, so those controls get no extra click effect.
 */
package com.tech.chat.recommend.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Actions that do nothing, set on controls that are usable without a subscription check.
 */
public final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction MULTIPLE_PHOTO = new NoOpAction(0);
  public static final NoOpAction SHARE_POST = new NoOpAction(1);
  public static final NoOpAction VIP = new NoOpAction(2);
  public static final NoOpAction AGE = new NoOpAction(3);
  public static final NoOpAction DISTANCE = new NoOpAction(4);
  public static final NoOpAction ANTI_DISTURBANCE = new NoOpAction(5);
  public static final NoOpAction LIMIT = new NoOpAction(6);
  public final int index;

  /**
   * super(0) gives the Lambda an arity of zero, matching Function0.
   */
  public NoOpAction(int index) {
    super(0);
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch(this.index) {
      case 0:
        return Unit.INSTANCE;
      case 1:
        return Unit.INSTANCE;
      case 2:
        return Unit.INSTANCE;
      case 3:
        return Unit.INSTANCE;
      case 4:
        return Unit.INSTANCE;
      case 5:
        return Unit.INSTANCE;
      case 6:
        return Unit.INSTANCE;
      default:
        throw null;
    }
  }
}
