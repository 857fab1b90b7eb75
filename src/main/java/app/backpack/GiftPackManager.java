/*
 * Holds the gift pack state and server calls behind the backpack screens. autoPopupGiftPack
 * requests the pack id set in the AB config, and AutoPopupFetchHandler fills the shared static
 * giftPacks list that showAutoPopup, getFirstPack and hasAutoShowPacks read; a successful purchase
 * clears it through resetPacks. showAutoPopup rate-limits the page with a per-day count in a user
 * preference and a per-chat flag in the users database. fetchGiftPacks and buyGiftPack go through
 * a lazily built ChatApi and answer callers via the handler classes.
 */
package app.backpack;

import android.app.Activity;

import app.abtest.AppConfig;
import app.capture.LogFile;
import app.chat.api.ChatApi;
import app.chat.db.UserPreference;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;
import app.wallet.WalletManager;

import com.tech.chat.backpack.GiftPackActivity;
import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.chat.bean.GiftBags;
import com.tech.chat.bean.GiftPack;
import com.tech.chat.bean.GiftPackRequest;
import com.tech.chat.bean.GiftPacks;
import com.tech.chat.db.UsersDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * 礼物礼包管理器，管理礼物礼包的核心逻辑：拉取、购买、自动弹出、展示页面创建等
 */
public final class GiftPackManager {
    /**
     * Kotlin property reference for the giftPackAutoShowInfo delegate; autoShowPref's getValue and
     * setValue take it as their property argument.
     */
    public static final KProperty[] delegatedProperties = {
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GiftPackManager.class), "giftPackAutoShowInfo", "getGiftPackAutoShowInfo()Ljava/lang/String;"))
    };

    public static final GiftPackManager INSTANCE;
    /**
     * Packs eligible for auto-popup, cleared and refilled by AutoPopupFetchHandler; while empty,
     * showAutoPopup opens nothing.
     */
    public static final ArrayList<GiftPack> giftPacks;
    /**
     * Built on the first getPackService call by GiftPackServiceFactory and reused afterwards;
     * Kotlin's default lazy is synchronized.
     */
    public static final Lazy serviceLazy;
    /**
     * Holds the popup record as "<serverTimeMillis>_<countThatDay>", empty by default.
     */
    public static final UserPreference autoShowPref;

    private GiftPackManager() {
    }

    static {
        GiftPackManager instance = new GiftPackManager();
        INSTANCE = instance;
        giftPacks = new ArrayList();
        serviceLazy = LazyKt.lazy(GiftPackServiceFactory.INSTANCE);
        autoShowPref = new UserPreference("keyGiftPackDlg1", "");
    }

    // 进入礼物礼包页面
    public final void showGiftPack(Activity activity, String giftPackId) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "c");
            throw null;
        }
        if (giftPackId == null) {
            Intrinsics.checkParameterIsNotNull(giftPackId, "giftPackId");
            throw null;
        }
        GiftPackActivity.Companion.start(activity, giftPackId);
    }

    // 尝试自动弹出一个礼物礼包
    public final boolean showAutoPopup(Activity activity, String chatWithId) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "c");
            throw null;
        }
        if (chatWithId == null) {
            Intrinsics.checkParameterIsNotNull(chatWithId, "chatWithId");
            throw null;
        }
        // Nothing was fetched for auto-popup, so no page opens and no record is written.
        if (giftPacks.isEmpty()) {
            return false;
        }
        boolean canShow = true;

        // An empty chat id skips the daily and per-chat limits and always opens the page.
        if (!Intrinsics.areEqual((Object) chatWithId, (Object) "")) {
            long curTime = 0;
            int popCount;
            String autoShowStr = (String) autoShowPref.getValue(this, delegatedProperties[0]);
            LogFile.Companion.logInfo("about_gift", "拉取礼物礼包自动弹出记录 " + autoShowStr);
            if (!Intrinsics.areEqual((Object) autoShowStr, (Object) "")) {
                // Any malformed record falls back to count 0; if only the count part fails to
                // parse, the parsed time is kept.
                List parts = StringsKt.split(autoShowStr, new String[]{"_"}, false, 0);
                if (parts.size() == 2) {
                    try {
                        curTime = Long.parseLong((String) parts.get(0));
                        popCount = Integer.parseInt((String) parts.get(1));
                    } catch (Exception e) {
                        popCount = 0;
                    }
                } else {
                    popCount = 0;
                }
            } else {
                popCount = 0;
            }

            // An empty or unreadable time stays 0, the epoch, which is not the current day, so the
            // count restarts.
            long serverTime = ServerTimeSync.Companion.getInstance().currentServerTime();
            Date lastDate = new Date(curTime);
            Date currentDate = new Date(serverTime);
            // The day comparison uses Date's deprecated getters, so it follows the device's
            // default time zone while the time itself comes from the server clock.
            boolean isSameDay = lastDate.getYear() == currentDate.getYear() &&
                    lastDate.getMonth() == currentDate.getMonth() &&
                    lastDate.getDate() == currentDate.getDate();

            // At most three popups a day: a record "T_2" from today allows one more and becomes
            // "now_3"; "T_3" from today refuses; a record from another day restarts at 1.
            if (!isSameDay || popCount < 3) {
                // A chat that already has a keyGiftPackDlg_ row has had its popup, so each chat
                // gets it once.
                boolean newAndNoClick = ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao())
                        .findByKey(ChatUtils.concatTwoStrings("keyGiftPackDlg_", chatWithId)).isEmpty();
                if (newAndNoClick) {
                    // The saved time is read from the server clock again here rather than reusing
                    // serverTime.
                    String value = String.valueOf(ServerTimeSync.Companion.getInstance().currentServerTime()) + "_" + (isSameDay ? popCount + 1 : 1);
                    autoShowPref.setValue(this, delegatedProperties[0], value);
                    LogFile.Companion.logInfo("about_gift", "更新礼物礼包自动弹出记录 " + value);
                    UserRelatedDao dao = UsersDatabase.Companion.getInstance().otherUserInfoDao();
                    UserRelated user = new UserRelated(ChatUtils.concatTwoStrings("keyGiftPackDlg_", chatWithId), "1");
                    ((UserRelatedDaoImpl) dao).insert(user);
                } else {
                    canShow = false;
                }
            } else {
                canShow = false;
            }
        }

        if (canShow) {
            GiftPackActivity.Companion.start(activity, "-1");
            return true;
        }

        return false;
    }

    // 获取首个可用的礼物礼包
    public final GiftPack getFirstPack() {
        // Returns null when nothing is cached, so callers need to handle null or check
        // hasAutoShowPacks first.
        if (!giftPacks.isEmpty()) {
            return giftPacks.get(0);
        }
        return null;
    }

    // 判断是否有可自动弹出的礼物礼包
    public final boolean hasAutoShowPacks() {
        return !giftPacks.isEmpty();
    }

    // 从ab配置拉取礼物礼包数据用于自动弹出
    public final void autoPopupGiftPack() {
        // The config value is read as a float and truncated, so "1005.5" gives 1005; a missing or
        // non-numeric value gives -1.
        String giftPackPurchase = AppConfig.INSTANCE.getString("giftpack1_purchase");
        Float purchaseIntFloat = giftPackPurchase != null ? StringsKt.toFloatOrNull(giftPackPurchase) : null;
        int giftId = purchaseIntFloat != null ? (int) purchaseIntFloat.floatValue() : -1;

        // Only ids from 999 to 2000 inclusive are requested; -1 and anything else return without a
        // call, leaving giftPacks as it was.
        if (giftId < 999 || giftId > 2000) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("开始拉取礼物礼包自动弹出，由ab下发礼物id为");
        sb.append(giftId);
        LogFile.Companion.logInfo("about_gift", sb.toString());

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(giftId);
        GiftPackRequest request = new GiftPackRequest(ids);
        ChatApi service = getPackService();
        int userId = UserInfo.Companion.getInstance().getUserId();
        // Results go to AutoPopupFetchHandler, which refills giftPacks, or to
        // AutoPopupFailureHandler, which only logs.
        ChatUtilsKt.subscribeSingleResponse(
                service.getGiftPacks(request, userId), null, false,
                new AutoPopupFetchHandler(giftId),
                AutoPopupFailureHandler.INSTANCE
        );
    }

    // 请求购买指定的礼物礼包
    public final void buyGiftPack(int giftPackId, final float price, final Function1<? super Integer, Unit> callback) {
        if (callback == null) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            throw null;
        }
        LogFile.Companion logger = LogFile.Companion;
        ChatUtils.sendKeyValue("开始购买礼包id:", giftPackId, logger, "about_gift");

        // The price is reserved as a pending deduction before the request; PurchaseSuccessHandler
        // and PurchaseFailureHandler each subtract it again when the request completes.
        WalletManager.Companion.getInstance().addDeduction(price);

        // The first argument is passed as 11 and only the GiftPacks slot is filled; the rest stay
        // null.
        DeductAssetsRequest request = new DeductAssetsRequest(
                Integer.valueOf(11), null, null, null, null,
                new GiftPacks(giftPackId), null, null, null
        );
        ChatApi service = getPackService();
        // The callback receives 0 on success, 3 for error codes 8000 or 8001, and 1 for any other
        // failure.
        ChatUtilsKt.subscribeSingleResponse(
                service.deductAssets(request, UserInfo.Companion.getInstance().getUserId()), null, false,
                new PurchaseSuccessHandler(price, callback),
                new PurchaseFailureHandler(price, callback)
        );
    }

    // 重新拉取最新的礼物礼包数据
    public final void fetchGiftPacks(String giftPackId, final Function1<? super ArrayList<GiftPack>, Unit> callback) {
        if (giftPackId == null) {
            Intrinsics.checkParameterIsNotNull(giftPackId, "giftPackId");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            throw null;
        }

        // Kept in a Ref.IntRef so FetchPacksSuccessHandler can read the id; a non-numeric id is
        // swallowed and 0 is requested instead.
        Ref.IntRef packIdRef = new Ref.IntRef();
        packIdRef.element = 0;
        try {
            packIdRef.element = Integer.parseInt(giftPackId);
        } catch (Exception ignored) {
        }

        LogFile.Companion logger = LogFile.Companion;
        StringBuilder sb = new StringBuilder();
        sb.append("开始拉取礼物 礼物礼包id:");
        sb.append(packIdRef.element);
        logger.logInfo("about_gift", sb.toString());

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(packIdRef.element);
        GiftPackRequest request = new GiftPackRequest(ids);
        ChatApi service = getPackService();
        // The callback gets the matching packs, or an empty list on failure or when nothing
        // matches.
        ChatUtilsKt.subscribeSingleResponse(
                service.getGiftPacks(request, UserInfo.Companion.getInstance().getUserId()), null, false,
                new FetchPacksSuccessHandler(packIdRef, callback),
                new FetchPacksFailureHandler(callback)
        );
    }

    // 计算礼物包的总价
    public final float calculatePackPrice(GiftPack pack) {
        ArrayList<GiftBags> bags;
        // A null pack or null gift list totals 0.
        if (pack == null || (bags = pack.getGiftList()) == null) {
            bags = new ArrayList();
        }

        float total = 0.0f;
        Iterator<GiftBags> it = bags.iterator();
        while (it.hasNext()) {
            GiftBags bag = it.next();
            float price = GiftManager.INSTANCE.getGiftPrice(bag.getGiftId());
            // Sum of unit price times count: 2 gifts priced 10 plus 1 priced 5 give 25.
            total += price * bag.getNum();
        }
        return total;
    }

    // 清空礼物包列表
    public final void clearPacks() {
        // Clears the same shared list as resetPacks, which hasAutoShowPacks and showAutoPopup
        // read.
        giftPacks.clear();
    }

    // 重置礼物包数据
    public final void resetPacks() {
        // Called after a successful purchase, so the bought pack stops being offered for
        // auto-popup.
        giftPacks.clear();
    }

    public final ChatApi getPackService() {
        return (ChatApi) serviceLazy.getValue();
    }

}
