/*
 * Presenter contract for a BuyView. It starts a purchase from a pay type, price, product and
 * source ids, with success and error callbacks that each take a string. It also shows a reward
 * dialog for an amount and exposes the goods list.
 */
package app.pay.goods;

import app.login.BasePresenter2;
import com.tech.chat.bean.GoodsResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface BuyPresenter extends BasePresenter2<BuyView> {

  public abstract void startPurchase(int payType, float price, String productId, String situationId, String payFrom, Function1<? super String, Unit> onSuccess, Function1<? super String, Unit> onError);

  public abstract void showRewardDialog(int beanAmount);

  public abstract List<GoodsResponse> getGoodsList();
}
