/*
 * Keeps the signed-in user's wallet figures in memory in one shared instance and derives the
 * spendable balance from them. The mutators change the coin count, used and deducted amounts, and
 * reserved call and ticket counts. Each mutator posts a GiftPurchasedEvent on the default EventBus
 * so that subscribers can read the balance again. refreshWallet asks the server for the wallet and
 * the exchange rate through a lazily built ChatApi, using the user id read from preferences. reset
 * zeroes the figures and lists.
 */
package app.wallet;

import java.util.ArrayList;
import com.tech.chat.bean.UserGiftVo;
import com.tech.chat.bean.Wallet;
import com.tech.mvpframework.network.entity.BaseRequest;
import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.GiftPurchasedEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WalletManager {
    /**
     * Property references used to read the Preference fields. Index 0 is exchange and index 1 is
     * userId; getUserId depends on index 1.
     */
    public static final KProperty[] properties;
    public static final Companion Companion;
    public static final Lazy lazyInstance;
    public float balance;
    public float bonusAmount;
    public float callFee;
    public float cashBalance;
    public int coinCount;
    public float deductedAmount;
    public final Preference exchangeRatePref;
    public ArrayList<UserGiftVo> gifts;

    public float pendingAmount;
    public int reservedCalls;
    public int reservedTickets;
    public float usedAmount;
    public final Lazy walletApiDelegate;
    public final Preference userIdPref;
    public ArrayList<Wallet> wallets;

    static {
        KProperty[] props = new KProperty[2];
        MutablePropertyReference1Impl exchangeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletManager.class), "exchange", "getExchange()F");
        Reflection.mutableProperty1(exchangeProperty);
        props[0] = exchangeProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletManager.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        props[1] = userIdProperty;
        properties = props;
        Companion = new Companion(null);
        // lazyInstance is built after Companion; WalletManagerFactory runs on the first
        // getInstance call.
        lazyInstance = LazyKt.lazy(WalletManagerFactory.INSTANCE);
    }

    public WalletManager() {
        // Both lists are created and thrown away, so wallets and gifts stay null until reset
        // assigns them.
        new ArrayList<>();
        new ArrayList<>();
        // Both preferences are built with a key and a default value: 0.1 for the exchange rate and
        // 0 for the user id.
        exchangeRatePref = new Preference<>("DOLLAR_EXCHANGE", 0.1F);
        walletApiDelegate = LazyKt.lazy(WalletApiFactory.INSTANCE);
        userIdPref = new Preference<>("USER_ID", 0);
    }

    public static final float getBalance(WalletManager manager) {
        return manager.balance;
    }

    public static final void setBalance(WalletManager manager, float balance) {
        manager.balance = balance;
    }

    public final void setCashBalance(float f) {
        this.cashBalance = f;
    }

    /**
     * Clamps the derived balance at zero. For example, a calculateBalance result of -2.5 gives 0.
     */
    public final float getAvailableBalance() {
        float calculateBalance = calculateBalance();
        return calculateBalance < 0.0f ? 0.0f : calculateBalance;
    }

    public final int getReservedCalls() {
        return this.reservedCalls;
    }

    public final int getReservedTickets() {
        return this.reservedTickets;
    }

    /**
     * The first call runs WalletApiFactory to create the ChatApi through RetrofitClient; later
     * calls reuse it.
     */
    public final ChatApi getWalletApi() {
        return (ChatApi) this.walletApiDelegate.getValue();
    }

    public final int getUserId() {
        return ((Number) this.userIdPref.getValue(properties[1])).intValue();
    }

    /**
     * Sends two requests, one for the wallet and one for the currency exchange, and hands each
     * response to a callback bound to this manager.
     */
    public final void refreshWallet() {
        LogFile.Companion.log("user_info", "更新钱包数量");
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(getWalletApi().getWallet(new BaseRequest(), getUserId()), null, false, new WalletUpdateCallback(this), null, 8);
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(getWalletApi().getCurrencyExchange(new BaseRequest(), getUserId()), null, false, new ExchangeRateCallback(this), null, 8);
    }

    /**
     * Example: balance 30, 2 paid messages pending at the send price -8, used 2, deducted 1, and 2
     * reserved calls plus 1 reserved ticket at fee 1.5 gives 30 - 16 - 2 - 1 - 3 - 1.5 = 6.5.
     */
    public final float calculateBalance() {
        // cashBalance, bonusAmount and pendingAmount play no part in this sum.
        float f = ((this.balance + (((float) this.coinCount) * PriceManager.Companion.getInstance().getPriceSend2())) - this.usedAmount) - this.deductedAmount;
        float f2 = (float) this.reservedCalls;
        float f3 = this.callFee;
        return (f - (f2 * f3)) - (((float) this.reservedTickets) * f3);
    }

    public final void onSpentChanged(float f) {
    }

    public final void onBonusChanged(float f) {
    }

    public final void onPendingChanged(float f) {
    }

    public final void addCoins(int count) {
        this.coinCount += count;
        // The count never goes below zero. For example, coinCount 1 with addCoins(-3) gives -2,
        // which becomes 0.
        if (this.coinCount < 0) {
            this.coinCount = 0;
        }
        EventBus.getDefault().post(new GiftPurchasedEvent());
    }

    public final void addUsedAmount(float f) {
        this.usedAmount += f;
        EventBus.getDefault().post(new GiftPurchasedEvent());
    }

    public final void reserveCalls(int count, float f) {
        LogFile.Companion.log("agore", "声网预扣条数 " + count + " 此次通话花费" + f);
        // Both reserveCalls and reserveTickets overwrite the shared callFee, so the last call sets
        // the fee for both counts in calculateBalance. The count is replaced, not added to.
        this.callFee = f;
        this.reservedCalls = count;
        EventBus.getDefault().post(new GiftPurchasedEvent());
    }

    public final void reserveTickets(int count, float f) {
        LogFile.Companion.log("agore", "声网预扣条数 " + count + " 此次通话花费" + f);
        this.callFee = f;
        this.reservedTickets = count;
        EventBus.getDefault().post(new GiftPurchasedEvent());
    }

    public final void addDeduction(float f) {
        this.deductedAmount += f;
        EventBus.getDefault().post(new GiftPurchasedEvent());
    }

    /**
     * callFee and the stored preferences are left as they are, and no GiftPurchasedEvent is
     * posted.
     */
    public final void reset() {
        this.wallets = new ArrayList<>();
        this.balance = 0.0f;
        this.cashBalance = 0.0f;
        this.gifts = new ArrayList<>();
        this.bonusAmount = 0.0f;
        this.pendingAmount = 0.0f;
        this.coinCount = 0;
        this.usedAmount = 0.0f;
        this.reservedCalls = 0;
        this.reservedTickets = 0;
        this.deductedAmount = 0.0f;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * WalletManager.
         */
        public static WalletManager getInstance() {
            return (WalletManager) WalletManager.lazyInstance.getValue();
        }
    }
}
