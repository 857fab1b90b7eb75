/*
 * Copies a wallet response into a WalletManager. The full wallet and gift lists are kept, the
 * diamond and integral balances are picked out, and today's integral, withdrawable balance and
 * voice/video integral totals are updated. The state is then logged. If the diamond balance
 * reached 10, the pay manager's offer flag is set, and GiftPurchasedEvent is always posted.
 */
package app.wallet;

import com.tech.chat.bean.Wallet;
import com.tech.chat.bean.WalletResponse;

import app.capture.LogFile;
import app.event.bean.GiftPurchasedEvent;
import app.pay.goods.PayManager2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class WalletUpdateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WalletManager walletManager;

    public WalletUpdateCallback(WalletManager walletManager) {
        super(1);
        this.walletManager = walletManager;
    }

    @Override
    public Object invoke(Object obj) {
        WalletResponse walletResponse = (WalletResponse) obj;
        if (walletResponse != null) {
            walletManager.wallets = walletResponse.getWallet();
            // Both balances are reset to zero before the scan, so a currency missing from the
            // response reads as 0 rather than keeping its old value.
            WalletManager.setBalance(walletManager, 0.0f);
            walletManager.setCashBalance(0.0f);
            ArrayList wallet = walletResponse.getWallet();
            if (wallet != null) {
                Iterator iterator = wallet.iterator();
                while (iterator.hasNext()) {
                    Wallet item = (Wallet) iterator.next();
                    // Each wallet entry is matched by code; if a code appears twice, the later
                    // entry's balance wins.
                    if (Intrinsics.areEqual((Object) item.getCode(), (Object) "diamond")) {
                        WalletManager.setBalance(walletManager, item.getBalance());
                    }
                    if (Intrinsics.areEqual((Object) item.getCode(), (Object) "integral")) {
                        walletManager.setCashBalance(item.getBalance());
                        // Only the integral wallet reports its charge to onSpentChanged; the
                        // diamond wallet's charge is not used.
                        walletManager.onSpentChanged(item.getCharge());
                    }
                }
            }
            walletManager.gifts = walletResponse.getGift();
            walletManager.onBonusChanged(walletResponse.getToday_integral());
            walletManager.onPendingChanged(walletResponse.getWithdrawable_balance());
            // The voice total goes into bonusAmount and the video total into pendingAmount, which
            // is how the log below labels them.
            walletManager.bonusAmount = walletResponse.getTodayVoiceIntegral();
            walletManager.pendingAmount = walletResponse.getTodayVideoIntegral();
        }
        LogFile.Companion.log("user_info", new StringBuilder().append("更新钱包成功 当前钻石").append(WalletManager.getBalance(walletManager)).append("  当前积分").append(walletManager.cashBalance).append("  语音聊天获得积分").append(walletManager.bonusAmount).append("  视频聊天获得积分").append(walletManager.pendingAmount).append(" 礼物发送中预冻结").append(walletManager.usedAmount).append(" 预减话").append(walletManager.coinCount).append(" 预减分钟").append(walletManager.getReservedCalls()).append('|').append(walletManager.getReservedTickets()).toString());
        // The check is written as not-below-10, so a balance of exactly 10.0 sets the flag while
        // 9.5 leaves it unchanged. This method only ever sets the flag to true, never clears it.
        if (!(WalletManager.getBalance(walletManager) < 10)) {
            PayManager2.INSTANCE.setOneTimeOfferMoreThan10(true);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new GiftPurchasedEvent());
        return kotlin.Unit.INSTANCE;
    }
}
