/*
 * Success callback for the auto-popup request: it rebuilds GiftPackManager.giftPacks from the
 * server response, keeping only packs whose id equals the configured giftId, then logs whether any
 * matched. A null response changes nothing and logs nothing.
 */
package app.backpack;

import com.tech.chat.bean.GiftPack;
import com.tech.chat.bean.GiftPacksResponse;

import java.util.ArrayList;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AutoPopupFetchHandler extends Lambda implements Function1 {
    /**
     * Pack id from the AB config, captured when autoPopupGiftPack builds this handler.
     */
    public final /* synthetic */ int giftId;

    public AutoPopupFetchHandler(int giftId) {
        super(1);
        this.giftId = giftId;
    }

    @Override
    public final Object invoke(Object obj) {
        GiftPacksResponse response = (GiftPacksResponse) obj;
        if (response != null) {
            // When the response reports the purchase limit, the list is neither cleared nor
            // refilled, so packs cached earlier stay visible to showAutoPopup.
            if (!response.getPurchaseLimit()) {
                ArrayList<GiftPack> packs;
                ArrayList<GiftPack> packs2 = response.getGiftPacks();
                if (packs2 == null) {
                    packs = new ArrayList<>();
                } else {
                    packs = packs2;
                }

                // 用与下发礼包id相同的礼包重新填充 GiftPackManager 持有的自动弹出列表
                GiftPackManager.giftPacks.clear();

                // Example: giftId 1005 with returned packs 1005 and 1006 leaves just the 1005 pack
                // in the list.
                for (GiftPack pack : packs) {
                    if (pack.getPackId() == giftId) {
                        GiftPackManager.giftPacks.add(pack);
                    }
                }
            }

            if (GiftPackManager.giftPacks.isEmpty()) {
                LogFile.Companion logger = LogFile.Companion;
                StringBuilder sb = new StringBuilder();
                sb.append("开始拉取礼包自动弹出成功，对应礼物礼包");
                sb.append(giftId);
                logger.logInfo("about_gift", sb.toString().concat("不存在，请看后他是否配了该礼包id"));
            } else {
                LogFile.Companion.logInfo("about_gift", "开始拉取礼物礼包自动弹出成功 是否购买过:" + response.getPurchaseLimit());
            }
        }

        return Unit.INSTANCE;
    }
}
