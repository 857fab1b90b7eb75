/*
 * Handles billing results for the gems top-up dialog. A restore or an error only clears the
 * activity's purchasing flag. A completed purchase with a non-null order id and token does several
 * things in turn: it requests the product's SKU details, marks the ad dismissed, clears the flag,
 * credits the saved user through PayManager2, shows a toast, closes the dialog and reports the
 * purchase. The activity's goods list supplies the price and gem count for the analytics event.
 */
package app.pay.goods;

import app.chat.listener.ChatUtilsKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tech.chat.bean.GoodsResponse;
import com.tech.chat.pay.PayManager;
import com.tech.chat.pay.view.BuyDialogActivity;
import app.pay.PayListener;
import app.wallet.UserInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class BuyDialogPayListener implements PayListener {

    public final BuyDialogActivity activity;
    public final String goodsId;

    public BuyDialogPayListener(BuyDialogActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }


    @Override
    public void onRestore() {
        activity.purchasing = false;
    }

    @Override
    public void onError(String msg) {
        activity.purchasing = false;
    }

    @Override
    public void onPurchase(String orderId, String purchaseToken) {
        if (orderId == null) {
            Intrinsics.checkParameterIsNotNull(orderId, "orderId");
            throw null;
        } else if (purchaseToken == null) {
            Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
            throw null;
        } else {
            PayManager.getInstance2().getSkuDetails(goodsId);
            activity.adDismissed = true;
            activity.purchasing = false;
            PayManager2.INSTANCE.onPaySuccess(activity, activity.getSavedUserId());
            ChatUtilsKt.showToast(activity, "Buy successfully", 0, 2, null);
            activity.finish();
            // This internal tracking event fires before the analytics lookup below, so it is sent
            // even when goodsId is not in goodsList.
            activity.trackPurchaseEvent("t000_gems_topup_pop_suc", goodsId);
            // Report the purchased goods to analytics
            Iterator<GoodsResponse> iterator = activity.goodsList.iterator();
            // Scans for the first entry whose id equals goodsId, and the method returns once that
            // entry is reported. If nothing matches, no analytics event is sent.
            while(iterator.hasNext()){
                GoodsResponse entity = iterator.next();
                String id = entity.getId();
                if(Intrinsics.areEqual((Object) id, (Object) goodsId)){
                    GoodsResponse info = entity;
                        if(info == null) return;
                    // Situation comes from the activity's statistic entrance and gender and age
                    // from the current user. The goods id, the amount as a Float and the gem count
                    // come from the matched entry.
                    Map map = kotlin.collections.MapsKt.mapOf(new Pair[]{
                            new Pair("situation", String.valueOf(activity.getStatisticEntrance())),
                            new Pair("gender", UserInfo.Companion.getInstance().getGenderText()),
                            new Pair("age", String.valueOf(UserInfo.Companion.getInstance().getAge())),
                            new Pair("purchase_id", goodsId),
                            new Pair("purchase_price", Float.valueOf(info.getAmount())),
                            new Pair("purchase_gems", Integer.valueOf(info.getNum()))});
                    if (map == null) {
                        Intrinsics.checkParameterIsNotNull(map, "collections");
                        throw null;
                    }
                    // Any exception while building the JSON or tracking is printed and swallowed,
                    // so the purchase steps already done above stand.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            jsonObject.put((String) entry.getKey(), entry.getValue());
                        }
                        SensorsDataAPI.sharedInstance().track("gems_topup_pop_suc", jsonObject);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }
}
