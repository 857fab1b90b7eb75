/*
 * Success callback for GiftPackManager.fetchGiftPacks: it filters the returned packs down to those
 * whose id equals the requested id, logs each match, and hands the filtered list to the caller's
 * callback. Unlike the auto-popup path it does not touch GiftPackManager.giftPacks.
 */
package app.backpack;

import com.tech.chat.bean.GiftPack;
import com.tech.chat.bean.GiftPacksResponse;

import java.util.ArrayList;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FetchPacksSuccessHandler extends Lambda implements Function1 {
    /**
     * Shared with fetchGiftPacks, which stores the parsed id here; an unparsable id leaves 0.
     */
    public final /* synthetic */ Ref.IntRef packIdRef;
    public final /* synthetic */ Function1 callback;

    public FetchPacksSuccessHandler(Ref.IntRef packIdRef, Function1 callback) {
        super(1);
        this.packIdRef = packIdRef;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        GiftPacksResponse response = (GiftPacksResponse) obj;

        ArrayList<GiftPack> filtered = new ArrayList<>();
        ArrayList<GiftPack> packs;
        // A null response or pack list is treated as empty, so the callback still runs, with an
        // empty list.
        if (response == null || (packs = response.getGiftPacks()) == null) {
            packs = new ArrayList<>();
        }

        for (GiftPack pack : packs) {
            if (pack.getPackId() == packIdRef.element) {
                filtered.add(pack);

                LogFile.Companion.logInfo("about_gift", "开始拉取礼物 礼物礼包:" + pack.toString());
            }
        }

        if (filtered.isEmpty()) {
            LogFile.Companion logger = LogFile.Companion;
            StringBuilder sb = new StringBuilder();
            sb.append("开始拉取礼物成功，对应礼物礼包");
            sb.append(packIdRef.element);
            logger.logInfo("about_gift", sb.toString().concat("不存在，请看后他是否配了该礼包id"));
        }

        callback.invoke(filtered);
        return Unit.INSTANCE;
    }
}
