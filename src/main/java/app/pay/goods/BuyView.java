/*
 * View callbacks for an empty goods list and for removing VIP and refreshing.
 */
package app.pay.goods;

import app.login.LoginView;

public interface BuyView extends LoginView {

  public abstract void onGoodsEmpty();

  public abstract void removeVipAndRefresh();
}
