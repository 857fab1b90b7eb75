/*
 * Kotlin Function0 whose invoke opens the subscription page through SubscriptionManager, passing
 * target and request code 17, and does the same for every index from 0 to 6. For non-VIP users,
 * RecommendAdjustActivity gives each locked filter control its own index. The index only picks a
 * switch case.
 */
package com.tech.chat.recommend.ui;

import app.subscription2.SubscriptionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the subscription page from the filter dialog.
 */
public final class RequestCodeAction extends Lambda implements Function0 {
  public final int index;
  /**
   * Cast to RecommendAdjustActivity only when invoke runs, so a target of any other type fails
   * there with ClassCastException rather than at construction.
   */
  public final Object target;

  public RequestCodeAction(int index, Object target) {
    super(0);
    this.index = index;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch(this.index) {
      case 0:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      case 1:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      case 2:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      case 3:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      case 4:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      case 5:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      case 6:
        SubscriptionManager.instance.openSubscriptionPage((RecommendAdjustActivity)this.target, 17);
        return Unit.INSTANCE;
      default:
        throw null;
    }
  }
}
