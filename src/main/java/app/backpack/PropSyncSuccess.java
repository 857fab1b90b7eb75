/*
 * Success callback for the wallet request that supplies backpack props. It logs the item count,
 * the item list and the size of BackpackManager.usedGifts, then swaps the stored props for the
 * response's items.
 */
package app.backpack;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import com.tech.chat.bean.Props;
import com.tech.chat.bean.WalletResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PropSyncSuccess extends Lambda implements Function1 {

    public static final PropSyncSuccess INSTANCE = new PropSyncSuccess();

    public PropSyncSuccess() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        WalletResponse it = (WalletResponse) result;
        LogFile.Companion logger = LogFile.Companion;
        StringBuilder strings = ChatUtils.newBuilderFromString("初始化和更新，拉背包道具 成功 背包道具总类数量：");
        ArrayList<Props> items;
        int size;
        // A null response or a null item list is logged as a count of 0.
        if (it != null && (items = it.getItem()) != null) {
            size = items.size();
        } else {
            size = 0;
        }
        strings.append(size);
        strings.append(' ');
        strings.append("道具详情：");
        strings.append(it != null ? it.getItem() : null);
        strings.append(" 聊天卡预扣：");

        strings.append(BackpackManager.usedGifts.size());

        logger.logInfo("about_gift", strings.toString());

        // A null response leaves props untouched, while a response whose item list is null clears
        // them to empty.
        if (it != null) {
            BackpackManager.getProps(BackpackManager.INSTANCE).clear();
            // The same static list object is cleared and refilled, so code holding a reference to
            // it sees the new contents.
            ArrayList storedProps = BackpackManager.getProps(BackpackManager.INSTANCE);
            ArrayList receivedProps;
            ArrayList<Props> responseItems = it.getItem();
            if (responseItems == null) {
                receivedProps = new ArrayList();
            } else {
                receivedProps = responseItems;

            }
            storedProps.addAll(receivedProps);
        }
        return Unit.INSTANCE;
    }
}
