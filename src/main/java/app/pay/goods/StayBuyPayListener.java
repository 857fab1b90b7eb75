/*
 * Handles billing results for the stay-buy dialog. A restore or error clears the activity's
 * payInProgress flag. A purchase with a non-null order id and token requests SKU details, clears
 * the flag, sends an internal tracking record and credits the current user through PayManager2. It
 * then sets the companion's paySuccess flag, shows a toast, turns off first-show and closes the
 * dialog before reporting the goods to analytics.
 */
package app.pay.goods;

import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;
import app.pay.PayListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tech.chat.bean.GoodsResponse;
import com.tech.chat.pay.PayManager;
import com.tech.chat.pay.view.StayBuyDialogActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class StayBuyPayListener implements PayListener {
    public final StayBuyDialogActivity activity;
    public final String goodsId;

    public StayBuyPayListener(StayBuyDialogActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override public void onRestore() {
        activity.payInProgress = false;
    }

    @Override public void onError(String msg) {
        activity.payInProgress = false;
    }

    @Override public void onPurchase(String orderId, String purchaseToken) {
        if (orderId == null) {
            Intrinsics.checkParameterIsNotNull(orderId, "orderId");
            throw null;
        } else if (purchaseToken == null) {
            Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
            throw null;
        } else {
            PayManager.getInstance2().getSkuDetails(goodsId);
                activity.payInProgress = false;
                // The record carries an operate code and a statistics object built by
                // ChatUtils.formatIndexOffset from UserInfo.Companion and 1, and goes out through
                // trackInsert104.
                BaseTrackData data = new BaseTrackData();
                data.operateCode = "t000_promote1_buy_suc";
                data.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(data);
                // Unlike the other listeners, this one takes the user id from the UserInfo
                // singleton rather than from the activity.
                PayManager2.INSTANCE.onPaySuccess(activity, UserInfo.Companion.getInstance().getUserId());
                // paySuccess is set on the companion, so it stays set after this activity
                // finishes.
                StayBuyDialogActivity.Companion.setPaySuccess(true);
                ChatUtilsKt.showToast(activity, "Purchase completed! Check the items in My Bag.", 0, 2, null);
                activity.setFirstShow(false);
                activity.finish();
            // Report the purchased goods to analytics
            Iterator<GoodsResponse> iterator = activity.getAllGoods().iterator();
            while(iterator.hasNext()){
                GoodsResponse entity = iterator.next();
                String id = entity.getId();
                if(Intrinsics.areEqual((Object) id, (Object) goodsId)){
                    GoodsResponse info = entity;
                        if(info == null) return;
                    // Situation is sent empty here, while the other properties are filled as in
                    // BuyDialogPayListener. The event name gems_topup_pop_suc is shared with that
                    // listener.
                    Map map = kotlin.collections.MapsKt.mapOf(new Pair[]{
                            new Pair("situation", ""),
                            new Pair("gender", UserInfo.Companion.getInstance().getGenderText()),
                            new Pair("age", String.valueOf(UserInfo.Companion.getInstance().getAge())),
                            new Pair("purchase_id", goodsId),
                            new Pair("purchase_price", Float.valueOf(info.getAmount())),
                            new Pair("purchase_gems", Integer.valueOf(info.getNum()))});
                    if (map == null) {
                        Intrinsics.checkParameterIsNotNull(map, "collections");
                        throw null;
                    }
                    // JSON or tracking failures are printed and dropped; the purchase has already
                    // been handled by then.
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
