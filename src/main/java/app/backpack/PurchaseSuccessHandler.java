/*
 * Success callback for GiftPackManager.buyGiftPack: it clears the auto-popup packs, refetches the
 * backpack gifts, moves the reserved price from pending deduction into the spent total, posts
 * GiftPurchasedEvent, refreshes the wallet, then reports 0 to the caller.
 */
package app.backpack;

import app.capture.LogFile;
import app.event.bean.GiftPurchasedEvent;
import app.wallet.WalletManager;

import com.tech.chat.bean.DeductAssetsResponse;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseSuccessHandler extends Lambda implements Function1 {
    public final /* synthetic */ float $price;
    public final /* synthetic */ Function1 $callback;

    public PurchaseSuccessHandler(float price, Function1 callback) {
        super(1);
        this.$price = price;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        DeductAssetsResponse data = (DeductAssetsResponse) obj;
        LogFile.Companion.logInfo("about_gift", "购买礼包成功");

        GiftPackManager.INSTANCE.resetPacks();
        BackpackManager.INSTANCE.fetchGifts();

        // Undoes the deduction reserved in buyGiftPack; the same price is then counted in
        // usedAmount.
        WalletManager.Companion.getInstance().addDeduction(-$price);

        // 累加已消费金额
        WalletManager walletManager = WalletManager.Companion.getInstance();
        walletManager.usedAmount += $price;
        // Posted after usedAmount is raised, so the spent total is already updated when the event
        // goes out.
        EventBus.getDefault().post(new GiftPurchasedEvent());
        WalletManager.Companion.getInstance().refreshWallet();

        $callback.invoke(0);
        return Unit.INSTANCE;
    }
}
