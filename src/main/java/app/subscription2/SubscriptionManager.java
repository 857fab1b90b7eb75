/*
 * Central subscription logic held in one static instance with shared static state. verifyPurchase
 * sends out purchases; its handlers either pass the order to SubscriptionUploader or store it
 * locally through saveOrderLocally. handleLocalSubscriptions later replays the stored rows and
 * finishes by restoring the user's status. Guide info goes from loadSubsGuideInfo into both the
 * preference cache and subsInfo, and showSubsGuideDialog reads subsInfo to pick a guide scene.
 * openSubscriptionPage is the common exit: it starts a subscription screen and records the first
 * visit.
 */
package app.subscription2;

import com.android.billingclient.api.SkuDetails;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tech.chat.bean.SubsInfoResponse;
import com.tech.chat.bean.SubscriptionRequest;
import com.tech.chat.bean.SubscriptionStatusRequest;
import com.tech.chat.bean.UploadSubsGuideRequest;
import com.tech.chat.db.CommonDatabase;
import com.tech.chat.pay.PayManager;
import com.tech.chat.subscription.ChristmasActivity;
import com.tech.chat.subscription.SubsGuideActivity;
import com.tech.chat.subscription.SubscriptionActivity;
import com.tech.chat.subscription.SubscriptionActivityV2;
import com.tech.chat.subscription.api.ResponseResult;
import com.tech.chat.subscription.api.SubscriptionBody;
import com.tech.chat.subscription.api.SubscriptionHeader;
import com.tech.chat.subscription.api.SubscriptionOrder;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.TextMessage;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.DeviceInfo;
import app.capture.PreferenceDelegate;
import app.capture.ServerClock;
import app.chat.api.ChatApi;
import app.chat.db.SubsPurchaseDaoImpl;
import app.chat.db.SubsPurchaseInfo;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.GsonHolder;
import app.image.scan.SubscriptionGuidePrefs;
import app.net.signing.ApiService;
import app.network.RetrofitClient;
import app.pay.goods.PayManager2;
import app.rx.schedulers.IoMainScheduler;
import app.util.ext.CommonExtensionsKt;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import java.util.Calendar;
import java.util.Collection;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SubscriptionManager {

    /**
     * Kotlin property references for delegated access. Index 0 names cacheSubsGuideInfo and is the
     * key passed on every subsGuideCache read and write.
     */
    public static final KProperty[] properties;
    public static final SubscriptionManager instance;

    /**
     * Null until handleLocalSubscriptions reads the cache or GuideCacheHandler stores a server
     * response. showSubsGuideDialog treats null as having no trigger time and no shown scenes.
     */
    public static SubsInfoResponse subsInfo;

    /**
     * Overwritten by every uploadLocalOrder call, so it holds only the most recently submitted
     * purchase.
     */
    public static SubsPurchaseInfo lastOrder;

    /**
     * Preference string under "KEY_SUBS_GUIDE_CACHE" that holds the JSON of the last guide
     * response; it defaults to an empty string.
     */
    public static final PreferenceDelegate subsGuideCache;

    static {
        // properties is filled before subsGuideCache exists, and both must be ready before any
        // cache access, because every access indexes properties[0].
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl cacheProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), "cacheSubsGuideInfo", "getCacheSubsGuideInfo()Ljava/lang/String;");
        Reflection.mutableProperty1(cacheProperty);
        propertyArray[0] = cacheProperty;
        properties = propertyArray;
        instance = new SubscriptionManager();
        subsGuideCache = new PreferenceDelegate<>("KEY_SUBS_GUIDE_CACHE", "");
    }

    /**
     * Requests guide info for the current user, with GuideCacheHandler as the only handler. The
     * error position, where restoreSubscription passes its error handler, is null here.
     */
    public final void loadSubsGuideInfo() {
        CommonExtensionsKt.logDebugWithTag(this, "Subscription", "loadSubsGuideInfo");
        Observable subscriptionGuideInfo = ((ChatApi)RetrofitClient.createService(ChatApi.class)).getSubsGuideInfo(new BaseRequest(), UserInfo.Companion.getInstance().getUserId());
        ChatUtilsKt.subscribeBaseResponse$default(subscriptionGuideInfo, null, false, GuideCacheHandler.INSTANCE, null, 8);
    }

    /**
     * Queries status for a one-element id array. RestoreHandler applies a match and reports 200;
     * RestoreErrorHandler reports the failure code and message. So on either outcome the callback
     * is passed along.
     */
    public final void restoreSubscription(int userId, Function2 callback) {
        CommonExtensionsKt.logDebugWithTag(this, "Subscription", "restore...");
        Observable flowable = ((ChatApi)RetrofitClient.createService(ChatApi.class)).getSubscriptionStatus(new SubscriptionStatusRequest(new Integer[]{userId}), userId);
        ChatUtilsKt.subscribeBaseResponse(flowable, null, false, new RestoreHandler(userId, callback), new RestoreErrorHandler(callback));
    }

    public final void handleLocalSubscriptions(Context context, Function2 onError) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        final LocalSubsHandler localSubsHandler = new LocalSubsHandler(onError);
        SubsPurchaseDaoImpl subsPurchaseDao = (SubsPurchaseDaoImpl) CommonDatabase.holder.getInstance().subsPurchaseDao();
        Collection purchases = subsPurchaseDao.getAllPurchases();
        // With no stored purchases the network is skipped and the restore step runs immediately.
        if (purchases.isEmpty()) {
            CommonExtensionsKt.logDebugWithTag(this, "Subscription", "no local subscription to handle");
            localSubsHandler.invoke();
        } else {
            CommonExtensionsKt.logDebugWithTag(this, "Subscription", "handle local subscription...");
            CommonExtensionsKt.logDebugWithTag(this, "Subscription", purchases.toString());
            ApiService apiService = app.net.signing.RetrofitClient.create(ApiService.class);
            // Each stored purchase is emitted separately, then mapped through InfoMapper (with the
            // signing ApiService) and ResponseMapper, and scheduled by IoMainScheduler.
            // DeleteLocalConsumer receives each result. The restore step is handed to both the
            // error and the completion handler.
            Observable.fromIterable(purchases).flatMap(new InfoMapper(context, apiService)).flatMap(new ResponseMapper(context)).compose(new IoMainScheduler()).subscribe(DeleteLocalConsumer.INSTANCE, new LocalSaveErrorConsumer(localSubsHandler), new LocalSaveCompleteAction(localSubsHandler));
        }

        // This runs whatever the branch above did. subsInfo is first set from the cached JSON, so
        // guide checks have data before the network answers; loadSubsGuideInfo then refreshes it.
        subsInfo = ((SubsInfoResponse)GsonHolder.Companion.gson().fromJson((String)subsGuideCache.getValue(properties[0]), SubsInfoResponse.class));
        instance.loadSubsGuideInfo();
    }

    /**
     * Stores a purchase whose upload failed, filling the last two SubsPurchaseInfo fields with an
     * empty string and 0. handleLocalSubscriptions replays these rows on its next run.
     */
    public final void saveOrderLocally(String orderId, String token, String productId, int userId) {
        if (orderId == null) {
            Intrinsics.checkParameterIsNotNull(orderId, "orderId");
            throw null;
        } else if (token == null) {
            Intrinsics.checkParameterIsNotNull(token, "token");
            throw null;
        } else if (productId == null) {
            Intrinsics.checkParameterIsNotNull(productId, "productId");
            throw null;
        } else {
            CommonExtensionsKt.logErrorWithTag(this, "Subscription", "onSubsApiError \u5c06\u8ba2\u9605\u4fe1\u606f\u50a8\u5b58\u5728\u672c\u5730");
            SubsPurchaseInfo currentInfo = new SubsPurchaseInfo(userId, orderId, token, productId, "", 0);
            CommonExtensionsKt.logErrorWithTag(this, "Subscription", currentInfo.toString());
            SubsPurchaseDaoImpl subsPurchaseDao = (SubsPurchaseDaoImpl) CommonDatabase.holder.getInstance().subsPurchaseDao();
            // The insert is committed only if setTransactionSuccessful is reached. endTransaction
            // in finally closes the transaction even when the insert throws, and then the insert
            // is rolled back.
            subsPurchaseDao.__db.assertNotSuspendingTransaction();
            subsPurchaseDao.__db.beginTransaction();
            try {
                subsPurchaseDao.__insertionAdapterOfSubsPurchaseInfo.insert(currentInfo);
                subsPurchaseDao.__db.setTransactionSuccessful();
            } finally {
                subsPurchaseDao.__db.endTransaction();
            }
        }
    }

    /**
     * Sends the order and the app package name, with an empty SubscriptionHeader, to the signing
     * ApiService as a Single. UploadResultHandler gets the response with retryCount carried along;
     * UploadErrorHandler gets request failures. Both call saveOrderLocally when the order is not
     * accepted.
     */
    public final void verifyPurchase(Context context, String orderId, String token, String productId, int userId, int retryCount) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (orderId == null) {
            Intrinsics.checkParameterIsNotNull(orderId, "orderId");
            throw null;
        } else if (token == null) {
            Intrinsics.checkParameterIsNotNull(token, "token");
            throw null;
        } else if (productId == null) {
            Intrinsics.checkParameterIsNotNull(productId, "productId");
            throw null;
        } else {
            ApiService serviceApiV2 = app.net.signing.RetrofitClient.create(ApiService.class);
            CommonExtensionsKt.logDebugWithTag(this, "Subscription", "\u8ba2\u9605\u670d\u52a1\u4e0a\u4f20\u8ba2\u5355...");
            SubscriptionOrder subscriptionOrder = new SubscriptionOrder(orderId, token, context.getPackageName(), productId);
            SubscriptionHeader subscriptionHeader = new SubscriptionHeader();
            Single flowable = serviceApiV2.subscribeSingle(new SubscriptionBody(subscriptionOrder, subscriptionHeader));
            ChatUtilsKt.subscribeSingleResponse(flowable, null, false, new UploadResultHandler(context, orderId, token, productId, userId, retryCount), new UploadErrorHandler(orderId, token, productId, userId));
        }
    }

    /**
     * Separate upload through ChatApi that also sends the device country. It only builds the
     * Observable, so the caller must subscribe for the request to run.
     */
    public final Observable<BaseResponse<Object>> uploadOrder(Context context, String orderId, String token, String productId, int userId) {
        ChatApi chatApi = RetrofitClient.createService(ChatApi.class);
        return chatApi.subscribe(new SubscriptionRequest(productId, orderId, DeviceInfo.utils.getCountry(context), context.getPackageName(), token), userId);
    }

    /**
     * Builds the same request body as verifyPurchase for a stored purchase and returns it without
     * subscribing. lastOrder is set while the request is built, so after a batch it names the last
     * purchase built, which may differ from the last one to finish.
     */
    public final Observable<ResponseResult> uploadLocalOrder(Context context, ApiService apiService, SubsPurchaseInfo purchase) {
        lastOrder = purchase;
        String orderId = purchase.orderId;
        String token = purchase.token;
        String packageName = context.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "context.packageName");
        String productId = purchase.productId;
        SubscriptionOrder subscriptionOrder = new SubscriptionOrder(orderId, token, packageName, productId);
        SubscriptionHeader subscriptionHeader = new SubscriptionHeader();
        SubscriptionBody body = new SubscriptionBody(subscriptionOrder, subscriptionHeader);
        return apiService.subscribe(body);
    }

    /**
     * Opens the page with entrance 14 only when all of these hold: the user is not VIP, a register
     * time is stored, that time is at least 86,400,000 ms (24 hours) old, and getFirstSubsTime
     * reports 0. Example: a user registered 23 hours ago is skipped, and one registered 25 hours
     * ago is shown the page.
     */
    public final void showNewUserPromo(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else {
            SubscriptionGuidePrefs pref = SubscriptionGuidePrefs.instance;
            int userId = UserInfo.Companion.getInstance().getUserId();
            // The key is the user id followed by a suffix; for example, user 42 reads
            // "42key_user_register_time". A missing key gives 0, which blocks the promo.
            long registerTime = pref.getPrefs().getLong(userId + "key_user_register_time", 0L);
            if (!UserInfo.Companion.getInstance().isVipUser() && registerTime != 0L && System.currentTimeMillis() - registerTime >= 86400000L && SubscriptionGuidePrefs.instance.getFirstSubsTime(UserInfo.Companion.getInstance().getUserId()) == 0L) {
                instance.openSubscriptionPage(context, 14);
            }
        }
    }

    /**
     * A text message containing "subscription_guide" anywhere, matched case-sensitively, triggers
     * a guide reload. Other message types are ignored.
     */
    public final void onMessageReceived(IMMessage message) {
        if (message instanceof TextMessage) {
            String text = ((TextMessage)message).getText();
            if (text != null && kotlin.text.StringsKt.contains((CharSequence)text, (CharSequence)"subscription_guide", false)) {
                instance.loadSubsGuideInfo();
            }

        }
    }

    /**
     * Shows at most one guide per call, and only to non-VIP users once more than 172,800,000 ms
     * (48 hours) of server time have passed since the trigger timestamp. Scene 3 is tried first
     * for users with no purchases. Scene 1 is tried only if scene 3 was not started: it needs a
     * current SKU priced in USD at 19.99 or more. A scene already in subsInfo's scene set is
     * skipped, and each started scene is reported to the server first.
     */
    public final void showSubsGuideDialog() {
        if (UserInfo.Companion.getInstance().isVipUser()) {
            Log.d("Subscription", "showSubsGuideDialog: 已经是VIP");
        } else {
            SubsInfoResponse info = subsInfo;
            // A missing info or trigger timestamp counts as 0, so the 48-hour gate passes.
            Long triggerTimestamp = info != null ? info.getTrigger_timestamp() : null;
            long lastBannerTime = triggerTimestamp != null ? triggerTimestamp : 0L;
            ServerClock timeManager = ServerClock.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(timeManager, "TimeManager.getInstance()");
            if (timeManager.getCurrentTime() - lastBannerTime <= 172800000L) {
                Log.d("Subscription", "showSubsGuideDialog: 未超过48小时不触发");
            } else {
                if (PayManager2.INSTANCE.getTotalBuyTimes() == 0) {
                    info = subsInfo;
                    Set<Integer> scene = info != null ? info.getScene() : null;
                    // A user with no purchases who has already had scene 3 falls through to the
                    // scene 1 check.
                    if (scene == null || !scene.contains(3)) {
                        Log.d("Subscription", "showSubsGuideDialog: 首次内购");
                        Observable flowable = ((ChatApi) RetrofitClient.createService(ChatApi.class)).uploadSubscriptionGuide(new UploadSubsGuideRequest(3), UserInfo.Companion.getInstance().getUserId());
                        ChatUtilsKt.subscribeBaseResponse(flowable, null, false, GuideReloadHandler.INSTANCE, MessageErrorHandler.INSTANCE);
                        SubsGuideActivity.Companion.startGuide(3, 0L, true);
                        return;
                    }

                }
                PayManager payManager = PayManager.getInstance2();
                Intrinsics.checkExpressionValueIsNotNull(payManager, "PayManager.getInstance()");
                SkuDetails currentSku = payManager.getCurrentSkuDetails();
                Intrinsics.checkExpressionValueIsNotNull(currentSku, "currentSku");
                // Dividing price micros by 10,000 gives hundredths of the currency unit and drops
                // the remainder. 19,990,000 micros becomes 1999 and passes; 19,989,999 becomes
                // 1998 and fails.
                if (Intrinsics.areEqual((Object) currentSku.getPriceCurrencyCode(), (Object) "USD") && currentSku.getPriceAmountMicros() / 10000 >= 1999) {
                    info = subsInfo;
                    Set<Integer> scene = info != null ? info.getScene() : null;
                    if (scene == null || !scene.contains(1)) {
                        Log.d("Subscription", "showSubsGuideDialog: 是美元或者价格大于等于19.99美元");
                        Observable flowable = ((ChatApi) RetrofitClient.createService(ChatApi.class)).uploadSubscriptionGuide(new UploadSubsGuideRequest(1), UserInfo.Companion.getInstance().getUserId());
                        ChatUtilsKt.subscribeBaseResponse(flowable, null, false, GuideReloadHandler.INSTANCE_1, MessageErrorHandler.INSTANCE_1);
                        SubsGuideActivity.Companion.startGuide(1, 0L, true);
                    }

                }
            }
        }
    }

    /**
     * Only the preference cache is written here; callers set subsInfo themselves.
     */
    public final void setCachedSubsGuideInfo(String info) {
        subsGuideCache.setValue(properties[0], info);
    }

    /**
     * Opens the page only while the server day-boundary time lies inside the window set by the two
     * Calendar values, both ends included, and returns whether it opened. The window uses the
     * device's default time zone. Calendar.set keeps the current millisecond field, so each edge
     * can differ by under a second between calls.
     */
    public final boolean tryShowChristmasPromo(Context context, int entrance) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 11, 20, 0, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(startDate, "Calendar.getInstance().a…1, 20, 0, 0, 0)\n        }");
        long startTime = startDate.getTimeInMillis();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 25, 23, 59, 59);
        Intrinsics.checkExpressionValueIsNotNull(endDate, "Calendar.getInstance().a…25, 23, 59, 59)\n        }");
        long endTime = endDate.getTimeInMillis();
        long serverTime = ServerTimeSync.Companion.getInstance().getDayBoundaryTime();
        if (startTime <= serverTime && endTime >= serverTime) {
            instance.openSubscriptionPage(context, entrance);
            return true;
        } else {
            return false;
        }
    }

    public final void openSubscriptionPage(Context context, int entrance) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        int subscribeStyle = VipHelper.INSTANCE.getSubscribeStyle();
        // A subscribe style of 2 opens ChristmasActivity, 3 opens SubscriptionActivityV2, and any
        // other value opens SubscriptionActivity.
        Intent intent = new Intent(context, subscribeStyle != 2 ? (subscribeStyle != 3 ? SubscriptionActivity.class : SubscriptionActivityV2.class) : ChristmasActivity.class);
        intent.putExtra("extra_entrance", entrance);
        context.startActivity(intent);
        // The first visit is stored with the device clock, not server time, under a key that
        // starts with the user id, for example "42key_user_first_subs_time". It is written only
        // while getFirstSubsTime reports 0.
        if (SubscriptionGuidePrefs.instance.getFirstSubsTime(UserInfo.Companion.getInstance().getUserId()) == 0L) {
            SubscriptionGuidePrefs pref = SubscriptionGuidePrefs.instance;
            int userId = UserInfo.Companion.getInstance().getUserId();
            long currentTimeMillis = System.currentTimeMillis();
            pref.getPrefs().edit().putLong(userId + "key_user_first_subs_time", currentTimeMillis).apply();
        }

    }
}
