/*
 * Handles the server's verdict on a purchase sent by PayManager2.verifyOrder. Only a success value
 * equal to TRUE counts. In that case the product is looked up in the current goods list, the
 * last-product and consecutive-purchase preferences are updated for unmarked goods, and true is
 * passed to the success function; otherwise false is passed.
 */
package app.pay.goods;

import com.tech.chat.bean.GoodsResponse;
import com.tech.chat.bean.PayResponse;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerifyResultHandler extends Lambda<Unit> implements Function1<PayResponse, Unit> {
    public final String productId;
    public final Function1 onSuccess;

    public VerifyResultHandler(String productId, Function1 onSuccess) {
        super(1);
        this.productId = productId;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Unit invoke(PayResponse payResponse) {
        GoodsResponse goodsResponse;
        // A null or false success passes false straight away and leaves both purchase counters
        // unchanged.
        if (payResponse.getSuccess() == null || !Intrinsics.areEqual(payResponse.getSuccess(), Boolean.valueOf(true))) {
            this.onSuccess.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        // The lookup uses getGoods2, the stored or default list, and takes the first item whose id
        // matches.
        List<GoodsResponse> goods2 = PayManager2.INSTANCE.getGoods2();
        String productId = this.productId;
        Iterator<GoodsResponse> it = goods2.iterator();
        while (true) {
            if (!it.hasNext()) {
                goodsResponse = null;
                break;
            }
            goodsResponse = it.next();
            if (Intrinsics.areEqual(goodsResponse.getId(), productId)) {
                break;
            }
        }
        GoodsResponse goodsResponse2 = goodsResponse;
        // If the product is not found, the counters stay unchanged but true is still reported.
        if (goodsResponse2 != null) {
            int marked = 0;
            if (!(goodsResponse2.getMark() == null || goodsResponse2.getMark().intValue() != 1)) {
                marked = 1;
            }
            // Only unmarked goods count towards consecutive purchases.
            if (marked == 0) {
                // Example: with last product "four" and count 2, buying "four" gives 3. Buying
                // "five" instead sets the count to 1 and the last product to "five".
                if (Intrinsics.areEqual(this.productId, PayManager2.INSTANCE.getLastProductId())) {
                    PayManager2 payManager2 = PayManager2.INSTANCE;
                    payManager2.setContinuousCount(payManager2.getContinuousCount() + 1);
                } else {
                    PayManager2.INSTANCE.setContinuousCount(1);
                }
                PayManager2.INSTANCE.setLastProductId(this.productId);
            }
        }
        this.onSuccess.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
