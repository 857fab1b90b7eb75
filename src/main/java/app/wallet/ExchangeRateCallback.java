/*
 * Handles a list of exchange-rate entries for a WalletManager. It scans for the first entry that
 * converts "integral" into "dollar", logs that pair with its rate, and writes the rate into the
 * manager's exchangeRatePref under WalletManager.properties[0]. A null list or a list without that
 * pair leaves the stored rate as it was.
 */
package app.wallet;

import com.tech.chat.bean.ExchangeResponse;

import app.util.ext.CommonExtensionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeRateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WalletManager walletManager;

    public ExchangeRateCallback(WalletManager walletManager) {
        super(1);
        this.walletManager = walletManager;
    }

    @Override
    public Object invoke(Object obj) {
        Object found = null;
        List<ExchangeResponse> list = (List) obj;
        if (list != null) {
            Iterator iterator = list.iterator();
            // Linear search that stops at the first match, so any later duplicate of the same
            // currency pair is ignored.
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    ExchangeResponse exchangeResponse = (ExchangeResponse) next;
                    if (Intrinsics.areEqual((Object) exchangeResponse.getTargetCurrency(), (Object) "dollar") && Intrinsics.areEqual((Object) exchangeResponse.getCurrency(), (Object) "integral")) {
                        found = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            // found stays null when the loop runs out without a match, and then nothing is logged
            // or stored.
            ExchangeResponse matchedResponse = (ExchangeResponse) found;
            if (matchedResponse != null) {
                CommonExtensionsKt.logDebugWithTag(this.walletManager, "user_info", new StringBuilder().append("当前货币：").append(matchedResponse.getCurrency()).append(" 兑换目标货币：").append(matchedResponse.getTargetCurrency()).append(" 比例为：").append(matchedResponse.getExchange()).toString());
                WalletManager walletManager = this.walletManager;
                float exchange = matchedResponse.getExchange();
                // Both fields must match exactly, so a response with "dollar" as the source
                // currency is not used; only the exchange value is kept.
                walletManager.exchangeRatePref.setValue(WalletManager.properties[0], Float.valueOf(exchange));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
