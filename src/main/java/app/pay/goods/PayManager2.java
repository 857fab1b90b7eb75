/*
 * Central state and entry point for coin purchases. It keeps the goods lists, one-time offer flags
 * and purchase counters in preferences, chooses which buy screen or offer dialog to open, and
 * sends goods, pre-order and verification requests through a lazily created ChatApi. Each
 * preference is read and written with its matching entry in delegates, so a getter and its setter
 * must use the same index. Buy screens register in buyActivityList, and later open requests reopen
 * the first registered screen instead of starting a new one.
 */
package app.pay.goods;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.qb.account.QBAccountSdkApi;
import com.tech.chat.bean.GoodsRequest;
import com.tech.chat.bean.GoodsResponse;
import com.tech.chat.bean.VerifyOderRequest;
import com.tech.chat.pay.view.BuyActivity;
import com.tech.chat.pay.view.BuyDialogActivity;
import com.tech.chat.pay.view.OneTimeOfferDialogActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.abtest.AppConfig;
import app.abtest.FirstPurchaseConfig.FirstPurchaseBean;
import app.capture.Preference;
import app.capture.PreferenceDelegate;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.GsonHolder;
import app.login.LoginView;
import app.pay.PayProductIds;
import app.pay.PaySuccessEvent;
import app.subscription2.SubscriptionManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PayManager2 {
    /* Property references handed to the preference delegates; the index matches each preference below. */
    public static final KProperty[] delegates;

    static {
        // There are thirteen slots, one per stored value. Code elsewhere refers to them by index 0
        // to 12, so these positions must not be reordered.
        KProperty[] properties = new KProperty[13];
        kotlin.jvm.internal.MutablePropertyReference1Impl goodsProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "goods", "getGoods()Ljava/lang/String;");
        kotlin.jvm.internal.Reflection.mutableProperty1(goodsProperty);
        properties[0] = goodsProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl goodsGroupProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "goods_group", "getGoods_group()Ljava/lang/String;");
        kotlin.jvm.internal.Reflection.mutableProperty1(goodsGroupProperty);
        properties[1] = goodsGroupProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl dayOfLaunchProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "oneTimeOfferDayOfLaunch",
                "getOneTimeOfferDayOfLaunch()Ljava/lang/String;");
        kotlin.jvm.internal.Reflection.mutableProperty1(dayOfLaunchProperty);
        properties[2] = dayOfLaunchProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl dayOfChatProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "oneTimeOfferDayOfChat",
                "getOneTimeOfferDayOfChat()Ljava/lang/String;");
        kotlin.jvm.internal.Reflection.mutableProperty1(dayOfChatProperty);
        properties[3] = dayOfChatProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl hasOneTimeOfferProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "hasOneTimeOffer", "getHasOneTimeOffer()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(hasOneTimeOfferProperty);
        properties[4] = hasOneTimeOfferProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl hasBuyGroupProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "hasBuyGroupOneTimeOffer", "getHasBuyGroupOneTimeOffer()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(hasBuyGroupProperty);
        properties[5] = hasBuyGroupProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl showTimesProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "buyDialogShowTimes", "getBuyDialogShowTimes()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(showTimesProperty);
        properties[6] = showTimesProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl totalBuyTimesProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "totalBuyTimes", "getTotalBuyTimes()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(totalBuyTimesProperty);
        properties[7] = totalBuyTimesProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl moreThan10Property = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "oneTimeOfferMoreThan10", "getOneTimeOfferMoreThan10()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(moreThan10Property);
        properties[8] = moreThan10Property;
        kotlin.jvm.internal.MutablePropertyReference1Impl firstLess10Property = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "oneTimeOfferFirstLess10", "getOneTimeOfferFirstLess10()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(firstLess10Property);
        properties[9] = firstLess10Property;
        kotlin.jvm.internal.MutablePropertyReference1Impl firstNotEnoughProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "oneTimeOfferFirstNotEnough", "getOneTimeOfferFirstNotEnough()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(firstNotEnoughProperty);
        properties[10] = firstNotEnoughProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl lastProductIdProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "lastProductId", "getLastProductId()Ljava/lang/String;");
        kotlin.jvm.internal.Reflection.mutableProperty1(lastProductIdProperty);
        properties[11] = lastProductIdProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl continuousCountProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayManager2.class), "continuousCount", "getContinuousCount()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(continuousCountProperty);
        properties[12] = continuousCountProperty;
        delegates = properties;
    }

    /**
     * Holds the server goods list as a JSON string. It is empty until a goods response is stored,
     * and getGoods2 then falls back to the default goods.
     */
    public static final Preference goodsPref = new Preference<>("goods_in_local", "");
    public static final Preference goodsGroupPref = new Preference<>("goods_group_in_local", "");
    public static final Preference oneTimeOfferDayLaunchPref = new Preference<>("one_time_offer_day_launch", "");
    public static final Preference oneTimeOfferDayChatPref = new Preference<>("one_time_offer_day_chat", "");
    /**
     * Defaults to false, so no one-time offer applies until GoodsDeliveryHandler stores the
     * server's first-charge flag.
     */
    public static final Preference hasOneTimeOfferPref = new Preference<>("one_time_offer_you_have", false);
    public static final Preference hasBuyGroupOneTimeOfferPref = new Preference<>("one_time_buy_group_offer_you_have", false);
    /**
     * A stored value of -1 stops this counter. Any other value rises by one each time
     * showBuyDialog finds no screen to reopen, including when the offer dialog is shown instead of
     * the buy dialog.
     */
    public static final PreferenceDelegate buyDialogShowTimesPref = new PreferenceDelegate<>("KEY_BUG_DIALOG_SHOW_TIMES", 0);
    public static final Preference totalBuyTimesPref = new Preference<>("KEY_BUY_TIMES", 0);
    /**
     * Keeps buy screens in the order they were added. resumeBuyActivity looks only at index 0, and
     * entries stay until removeBuyActivity is called.
     */
    public static final ArrayList<Activity> buyActivityList = new ArrayList<>();
    public static final Preference oneTimeOfferMoreThan10Pref = new Preference<>("one_time_offer_more_than", false);
    /**
     * Defaults to true, which lets the DiamondSpend offer show once. showOneTimeOfferByEntrance
     * sets it to false after starting that dialog.
     */
    public static final Preference oneTimeOfferFirstLess10Pref = new Preference<>("one_time_offer_first_less", true);
    /**
     * Defaults to true. showBuyDialog and resumeBuyActivity set it to false after starting the
     * offer dialog with type 4, so showBuyDialog shows that path only once.
     */
    public static final Preference oneTimeOfferFirstNotEnoughPref = new Preference<>("one_time_offer_first_not_enough", true);
    public static final PayManager2 INSTANCE = new PayManager2();
    /**
     * The ChatApi is created on the first getPayApi call and reused after that.
     */
    public static final Lazy service$delegate = kotlin.LazyKt.lazy(ApiServiceProvider.INSTANCE);
    /**
     * The default list is built on first use and then shared, so marks changed on its items carry
     * over to later calls.
     */
    public static final Lazy defaultGoods$delegate = kotlin.LazyKt.lazy(DefaultGoodsProvider.INSTANCE);
    public static final Preference lastProductIdPref = new Preference<>("last_time_good_id_buy", "");
    /**
     * Counts purchases of the same unmarked product in a row. VerifyResultHandler sets it back to
     * 1 when a different product is bought.
     */
    public static final Preference continuousCountPref = new Preference<>("COUNTINUOUS_BUY_COUNT", 0);

    /**
     * Chooses the check that showOneTimeOfferByEntrance applies: Launch and Chat allow the offer
     * once per day, and DiamondSpend allows it once.
     */
    public enum EntranceType {
        Launch,
        Chat,
        DiamondSpend
    }

    /**
     * Carries no methods of its own. The goods handlers cast it to BuyPresenterCallback to report
     * loading results.
     */
    public interface BuyCallback {
    }

    /**
     * Returns true after reopening a recorded buy screen. It returns false when the list is empty
     * or the first entry is some other Activity type, and callers then open their own screen.
     */
    public final boolean resumeBuyActivity(Context context) {
        if (buyActivityList.isEmpty()) {
            return false;
        }
        Activity activity = buyActivityList.get(0);
        if (activity instanceof BuyActivity) {
            BuyActivity.Companion.start(context, false);
            return true;
        } else if (activity instanceof OneTimeOfferDialogActivity) {
            OneTimeOfferDialogActivity.Companion.start(context, 4);
            // Reopening the offer dialog also clears the first-not-enough flag, the same as when
            // showBuyDialog first shows that dialog.
            oneTimeOfferFirstNotEnoughPref.setValue(delegates[10], Boolean.FALSE);
            return true;
        } else if (!(activity instanceof BuyDialogActivity)) {
            return false;
        } else {
            // Uses the entrance and diamond values held on BuyDialogActivity's companion, since
            // this method receives neither value.
            BuyDialogActivity.Companion.start(context, BuyDialogActivity.Companion.getEntrance(), BuyDialogActivity.Companion.getDiamond());
            return true;
        }
    }

    public final void removeBuyActivity(Activity activity) {
        buyActivityList.remove(activity);
    }

    public final String getLastProductId() {
        return (String) lastProductIdPref.getValue(delegates[11]);
    }

    public final void setLastProductId(String productId) {
        lastProductIdPref.setValue(delegates[11], productId);
    }

    public final int getContinuousCount() {
        return ((Number) continuousCountPref.getValue(delegates[12])).intValue();
    }

    public final void setContinuousCount(int count) {
        continuousCountPref.setValue(delegates[12], Integer.valueOf(count));
    }

    /**
     * Returns the goods parsed from the stored server JSON. When nothing is stored, or parsing
     * throws, it returns the shared default list instead, so it never returns an empty fallback.
     */
    public final List<GoodsResponse> getGoods2() {
        List<GoodsResponse> list;
        if (!TextUtils.isEmpty((String) goodsPref.getValue(delegates[0]))) {
            try {
                Type type = new GoodsListType().getType();
                Object parsed = GsonHolder.INSTANCE.gson().fromJson((String) goodsPref.getValue(delegates[0]), type);
                // Each successful call parses a new list from JSON, so changes to its items are
                // not saved back to preferences.
                return (List) parsed;
            } catch (Exception e) {
                return (List) defaultGoods$delegate.getValue();
            }
        } else {
            list = (List) defaultGoods$delegate.getValue();
        }
        return list;
    }

    public final void setGoods(String goods) {
        goodsPref.setValue(delegates[0], goods);
    }

    public final boolean getHasOneTimeOffer() {
        return ((Boolean) hasOneTimeOfferPref.getValue(delegates[4])).booleanValue();
    }

    public final void setHasOneTimeOffer(boolean hasOneTimeOffer) {
        hasOneTimeOfferPref.setValue(delegates[4], Boolean.valueOf(hasOneTimeOffer));
    }

    public final void setHasBuyGroupOneTimeOffer(boolean hasBuyGroupOneTimeOffer) {
        hasBuyGroupOneTimeOfferPref.setValue(delegates[5], Boolean.valueOf(hasBuyGroupOneTimeOffer));
    }

    /**
     * Unlike getGoods2, this returns null with no default when nothing is stored or when the JSON
     * cannot be parsed.
     */
    public final List<GoodsResponse> getGoodsGroup() {
        List<GoodsResponse> list = null;
        if (TextUtils.isEmpty((String) goodsGroupPref.getValue(delegates[1]))) {
            return null;
        }
        try {
            Type type = new LocalGoodsListType().getType();
            return (List) GsonHolder.INSTANCE.gson().fromJson((String) goodsGroupPref.getValue(delegates[1]), type);
        } catch (Exception e) {
            return list;
        }
    }

    public final String getAccountId() {
        return AppConfig.INSTANCE.getFirstPurchaseConfig().getProductId();
    }

    public final FirstPurchaseBean getAccountGoodsInfo() {
        return AppConfig.INSTANCE.getFirstPurchaseConfig().getFirstPurchaseBean();
    }

    public final String getDefaultProductId() {
        return "com.meete.chat.four";
    }

    public final void setGoodsGroup(String goodsGroup) {
        goodsGroupPref.setValue(delegates[1], goodsGroup);
    }

    /**
     * Builds the list for the buy screen. It filters getGoods2 by the offer flag and the
     * configured pay ids, adds a marked copy of the first-purchase product when the offer applies,
     * removes "five2" in that case, and sorts with GoodsOrderComparator.
     */
    public final List<GoodsResponse> getAvailableGoods() {
        ArrayList<GoodsResponse> arrayList = new ArrayList<>();
        List<GoodsResponse> goods2 = getGoods2();
        String[] productIds = AppConfig.INSTANCE.getPurchaseIdConfig().getPayIds();
        String productId = AppConfig.INSTANCE.getFirstPurchaseConfig().getProductId();
        FirstPurchaseBean firstPurchaseBean = AppConfig.INSTANCE.getFirstPurchaseConfig().getFirstPurchaseBean();
        for (GoodsResponse goods : goods2) {
            // With the offer active, an extended product id is kept only if it is a configured pay
            // id or the first-purchase id. Example: an extended id that is in neither is skipped.
            if (getHasOneTimeOffer() && kotlin.collections.ArraysKt.contains(PayProductIds.extendedProductIds, goods.getId())
                    && !kotlin.collections.ArraysKt.contains(productIds, goods.getId()) && !Intrinsics.areEqual(productId, goods.getId())) {
                continue;
            }
            // Without the offer, an extended id must be a configured pay id to stay, and the
            // first-purchase id gets no exception.
            if (!getHasOneTimeOffer() && kotlin.collections.ArraysKt.contains(PayProductIds.extendedProductIds, goods.getId())
                    && !kotlin.collections.ArraysKt.contains(productIds, goods.getId())) {
                continue;
            }
            // Without the offer, every kept item except "five2" has its mark set to 0 in place,
            // which also changes the shared default list when that list is in use.
            if (!getHasOneTimeOffer() && !Intrinsics.areEqual(goods.getId(), "com.meete.chat.five2")) {
                goods.setMark(0);
            }
            arrayList.add(goods);
        }
        if (getHasOneTimeOffer()) {
            // The first item in goods2 whose id equals the first-purchase id is used. The unmarked
            // original passes the filter too, so with the offer this product appears twice.
            Iterator<GoodsResponse> it = goods2.iterator();
            GoodsResponse goodsResponse;
            while (true) {
                if (!it.hasNext()) {
                    goodsResponse = null;
                    break;
                }
                goodsResponse = it.next();
                if (Intrinsics.areEqual(productId, goodsResponse.getId())) {
                    break;
                }
            }
            if (goodsResponse != null) {
                GoodsResponse clone = goodsResponse.clone();
                // Mark 1 makes GoodsOrderComparator put this entry first, and the count and
                // description come from the first-purchase config.
                clone.setMark(1);
                clone.setNum(firstPurchaseBean.diamondCount);
                clone.setDescription(firstPurchaseBean.off);
                arrayList.add(clone);
            }
        }
        // "five2" is removed only when the offer applies. Without the offer it stays, and among
        // unmarked goods the comparator puts it first.
        if (getHasOneTimeOffer()) {
            Iterator<GoodsResponse> it2 = arrayList.iterator();
            GoodsResponse offerGoods;
            while (true) {
                if (!it2.hasNext()) {
                    offerGoods = null;
                    break;
                }
                offerGoods = it2.next();
                if (Intrinsics.areEqual(offerGoods.getId(), "com.meete.chat.five2")) {
                    break;
                }
            }
            if (offerGoods != null) {
                arrayList.remove(offerGoods);
            }
        }
        kotlin.collections.CollectionsKt.sortWith(arrayList, GoodsOrderComparator.INSTANCE);
        return arrayList;
    }

    /**
     * Uses the same filtering as getAvailableGoods but adds no marked first-purchase copy, and
     * sorts with GoodsDisplayComparator. It then drops the first-purchase product unless that
     * product is the first configured pay id.
     */
    public final List<GoodsResponse> getFilteredGoods() {
        ArrayList<GoodsResponse> arrayList = new ArrayList<>();
        List<GoodsResponse> goods2 = getGoods2();
        String[] productIds = AppConfig.INSTANCE.getPurchaseIdConfig().getPayIds();
        String productId = AppConfig.INSTANCE.getFirstPurchaseConfig().getProductId();
        for (GoodsResponse goods : goods2) {
            if (getHasOneTimeOffer() && kotlin.collections.ArraysKt.contains(PayProductIds.extendedProductIds, goods.getId())
                    && !kotlin.collections.ArraysKt.contains(productIds, goods.getId()) && !Intrinsics.areEqual(productId, goods.getId())) {
                continue;
            }
            if (!getHasOneTimeOffer() && kotlin.collections.ArraysKt.contains(PayProductIds.extendedProductIds, goods.getId())
                    && !kotlin.collections.ArraysKt.contains(productIds, goods.getId())) {
                continue;
            }
            if (!getHasOneTimeOffer() && !Intrinsics.areEqual(goods.getId(), "com.meete.chat.five2")) {
                goods.setMark(0);
            }
            arrayList.add(goods);
        }
        // With the offer active, "five2" is removed from the filtered list before sorting.
        if (getHasOneTimeOffer()) {
            Iterator<GoodsResponse> it = arrayList.iterator();
            GoodsResponse goodsResponse;
            while (true) {
                if (!it.hasNext()) {
                    goodsResponse = null;
                    break;
                }
                goodsResponse = it.next();
                if (Intrinsics.areEqual(goodsResponse.getId(), "com.meete.chat.five2")) {
                    break;
                }
            }
            if (goodsResponse != null) {
                arrayList.remove(goodsResponse);
            }
        }
        kotlin.collections.CollectionsKt.sortWith(arrayList, GoodsDisplayComparator.INSTANCE);
        ArrayList<GoodsResponse> arrayList2 = new ArrayList<>();
        // This branch runs when pay ids are configured. Example: with pay ids ["a","b"] and
        // first-purchase id "a", the sorted list is returned whole; with first-purchase id "c",
        // every item with id "c" is dropped.
        if (true ^ (productIds.length == 0)) {
            if (Intrinsics.areEqual(productIds[0], productId)) {
                return arrayList;
            }
            for (GoodsResponse goods : arrayList) {
                if (!Intrinsics.areEqual(goods.getId(), productId)) {
                    arrayList2.add(goods);
                }
            }
            return arrayList2;
        }
        // With no pay ids configured, items matching the first-purchase id are always dropped.
        for (GoodsResponse goods : arrayList) {
            if (!Intrinsics.areEqual(goods.getId(), productId)) {
                arrayList2.add(goods);
            }
        }
        return arrayList2;
    }

    /**
     * Starts the full buy screen only when resumeBuyActivity reopened nothing.
     */
    public final void openBuyPage(Context context) {
        if (!resumeBuyActivity(context)) {
            BuyActivity.Companion.start(context, false);
        }
    }

    public final void addBuyActivity(Activity activity) {
        buyActivityList.add(activity);
    }

    /**
     * The default goods are priced in "US$" with the given id, item count and amount; the
     * remaining constructor values are empty or null.
     */
    public final GoodsResponse createGoods(String id, int num, float amount) {
        return new GoodsResponse(id, "", num, "US$", amount, null, null, null);
    }

    /**
     * Shows a buy prompt when no recorded screen can be reopened. The type-4 offer dialog replaces
     * the buy dialog only when four things hold: the first-not-enough flag is still set, no
     * product has been bought before, the one-time offer applies, and the gender is 0.
     */
    public final void showBuyDialog(Context context, float diamond, int entrance) {
        if (!resumeBuyActivity(context)) {
            if (getBuyDialogShowTimes() != -1) {
                int buyDialogShowTimes2 = getBuyDialogShowTimes() + 1;
                buyDialogShowTimesPref.setValue(delegates[6], Integer.valueOf(buyDialogShowTimes2));
            }
            if (((Boolean) oneTimeOfferFirstNotEnoughPref.getValue(delegates[10])).booleanValue() && TextUtils.isEmpty(getLastProductId()) && isOneTimeOfferAvailable(0) && UserInfo.Companion.getInstance().getGender() == 0) {
                OneTimeOfferDialogActivity.Companion.start(context, 4);
                // Clearing the flag makes later calls go to BuyDialogActivity even while the other
                // conditions still hold.
                oneTimeOfferFirstNotEnoughPref.setValue(delegates[10], Boolean.FALSE);
                return;
            }
            BuyDialogActivity.Companion.start(context, entrance, diamond);
        }
    }

    /**
     * Shows the one-time offer dialog for the given entrance, and only while the balance is under
     * 10 and the offer applies.
     */
    public final void showOneTimeOfferByEntrance(Context context, EntranceType entranceType) {
        float calculateBalance = WalletManager.Companion.getInstance().calculateBalance();
        // Example: a balance of 9.5 with the offer active continues; a balance of exactly 10
        // returns without showing anything.
        if (calculateBalance >= 10 || !isOneTimeOfferAvailable(0)) {
            return;
        }
        // The "yyyyMMdd" string in the default time zone is compared with the day stored for the
        // entrance. Storing it after showing blocks any more shows until the date string changes.
        String format = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        switch (entranceType) {
            case Launch:
                if (!TextUtils.equals(format, (String) oneTimeOfferDayLaunchPref.getValue(delegates[2])) && UserInfo.Companion.getInstance().getGender() == 0) {
                    OneTimeOfferDialogActivity.Companion.start(context, 2);
                    oneTimeOfferDayLaunchPref.setValue(delegates[2], format);
                    return;
                }
                return;
            case Chat:
                if (!TextUtils.equals(format, (String) oneTimeOfferDayChatPref.getValue(delegates[3])) && UserInfo.Companion.getInstance().getGender() == 0) {
                    OneTimeOfferDialogActivity.Companion.start(context, 3);
                    oneTimeOfferDayChatPref.setValue(delegates[3], format);
                    return;
                }
                return;
            case DiamondSpend:
                // DiamondSpend needs the more-than-10 flag set through setOneTimeOfferMoreThan10,
                // with first-less-10 still true. It shows dialog type 1 once and, unlike Launch
                // and Chat, does not check gender.
                if (((Boolean) oneTimeOfferFirstLess10Pref.getValue(delegates[9])).booleanValue() && ((Boolean) oneTimeOfferMoreThan10Pref.getValue(delegates[8])).booleanValue()) {
                    OneTimeOfferDialogActivity.Companion.start(context, 1);
                    oneTimeOfferFirstLess10Pref.setValue(delegates[9], Boolean.FALSE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Runs after a payment. It shows the subscription guide, reloads goods with no view or
     * callback, refreshes the wallet, logs "payup_suc" to AppsFlyer and Firebase, and posts
     * PaySuccessEvent on the default EventBus.
     */
    public final void onPaySuccess(Context context, int type) {
        SubscriptionManager.instance.showSubsGuideDialog();
        loadGoodsFromServer(type, null, null);
        WalletManager.Companion.getInstance().refreshWallet();
        AppsFlyerLib.getInstance().trackEvent(context, "payup_suc", null);
        FirebaseAnalytics.getInstance(BaseApplication.Companion.getContext()).logEvent("payup_suc", null);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent());
    }

    /**
     * When bit 0 of mask is set, type is replaced by 0. Example: (m, 5, 1) checks the one-time
     * offer, while (m, 5, 0) checks the buy-group flag.
     */
    public static boolean isOneTimeOfferAvailable$default(PayManager2 payManager2, int type, int mask) {
        return payManager2.isOneTimeOfferAvailable((mask & 1) != 0 ? 0 : type);
    }

    /**
     * Type 0 reads the one-time offer flag, and any other value reads the buy-group offer flag.
     */
    public final boolean isOneTimeOfferAvailable(int type) {
        return type == 0 ? getHasOneTimeOffer() : ((Boolean) hasBuyGroupOneTimeOfferPref.getValue(delegates[5])).booleanValue();
    }

    public final int getBuyDialogShowTimes() {
        return ((Number) buyDialogShowTimesPref.getValue(delegates[6])).intValue();
    }

    public final void setBuyDialogShowTimes(int times) {
        buyDialogShowTimesPref.setValue(delegates[6], Integer.valueOf(times));
    }

    public final int getTotalBuyTimes() {
        return ((Number) totalBuyTimesPref.getValue(delegates[7])).intValue();
    }

    public final void setTotalBuyTimes(int times) {
        totalBuyTimesPref.setValue(delegates[7], Integer.valueOf(times));
    }

    public final void setOneTimeOfferMoreThan10(boolean moreThan10) {
        oneTimeOfferMoreThan10Pref.setValue(delegates[8], Boolean.valueOf(moreThan10));
    }

    /**
     * Sends a GoodsRequest with value 0 for the given type. On success GoodsDeliveryHandler stores
     * the goods and flags; on failure PurchaseFailureHandler only reports it. Each handler
     * notifies buyCallback when it is not null.
     */
    public final void loadGoodsFromServer(int type, LoginView loginView, BuyCallback buyCallback) {
        ChatUtilsKt.subscribeResponseWithCode(getPayApi().getGoodsDelivery(new GoodsRequest(Integer.valueOf(0)), type), null, loginView, true, new GoodsDeliveryHandler(buyCallback), new PurchaseFailureHandler(buyCallback));
    }

    public final ChatApi getPayApi() {
        return (ChatApi) service$delegate.getValue();
    }

    /**
     * Shows loading, then asks the account SDK for a token. AccessTokenCallback carries every
     * argument through to the pre-order request, and it hides loading only when the token call
     * fails.
     */
    public final void startRecharge(int payType, float amount, String currencyCode, String productId, String body, LoginView loginView, Function1<? super String, Unit> success, Function1<? super String, Unit> error, String extra) {
        if (loginView != null) {
            loginView.showLoading();
        }
        QBAccountSdkApi.getAccessToken(new AccessTokenCallback(loginView, payType, amount, currencyCode, productId, body, success, error, extra));
    }

    /**
     * VerifyOderRequest takes tranId, orderId, pkgName, token and amount in that order, and
     * productId is not sent. VerifyResultHandler uses productId only to update the
     * consecutive-purchase state.
     */
    public final void verifyOrder(String tranId, String productId, String amount, String orderId, String pkgName, String token, LoginView loginView, Function1<? super Boolean, Unit> success, Function1<? super String, Unit> error) {
        ChatUtilsKt.subscribeSingleResponse(getPayApi().verifyGoogleProduct(new VerifyOderRequest(tranId, orderId, pkgName, token, amount)), loginView, true, new VerifyResultHandler(productId, success), new ErrorMessageHandler(error));
    }
}
