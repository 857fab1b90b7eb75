/*
 * Success callback for the backpack gift request: logs how many gifts came back, then replaces the
 * contents of BackpackManager's gifts with the returned list.
 */
package app.backpack;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GiftSyncSuccess extends Lambda implements Function1 {

    public static final GiftSyncSuccess INSTANCE = new GiftSyncSuccess();

    public GiftSyncSuccess() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        List list = (List) result;

        LogFile.Companion.logInfo("about_gift",
                ChatUtils.newBuilderFromString("初始化和更新，拉背包礼物 成功 背包礼物数量")
                        .append(list != null ? Integer.valueOf(list.size()) : null).toString());

        // A null list is logged as null and leaves the current gifts in place instead of clearing
        // them.
        if (list != null) {
            BackpackManager.getGifts(BackpackManager.INSTANCE).clear();
            BackpackManager.getGifts(BackpackManager.INSTANCE).addAll(list);
        }
        return Unit.INSTANCE;

    }
}
