/*
 * Holds one shared cache of redeemable goods and the user's redeem count, filled by fetchGoods and
 * read by getSortedGoods and getExchangePrice. fetchGoods reads the stored user id and calls
 * listRedeemGoods on the lazily built ChatApi. On success the callback replaces goodsList and
 * redeemTimes, then posts a RedeemGoodsEvent on the default EventBus so screens can re-read the
 * cache. Failures only reach the log through LoadFailureLogger, and the previous cache stays in
 * place. Callers reach the single instance through INSTANCE or Companion.getInstance.
 */
package app.redeem.data;

import org.greenrobot.eventbus.EventBus;

import com.tech.chat.bean.RedeemGoodsResponse;
import com.tech.chat.bean.RedeemGoodsV2;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.RedeemGoodsEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 可兑换商品列表缓存
 */
public final class RedeemViewModel {
    /**
     * Holds the KProperty for userId, which userIdPref.getValue takes as its property argument
     * when fetchGoods reads the id.
     */
    public static final KProperty[] properties;

    public boolean isLoading;
    public ArrayList<RedeemGoodsResponse> goodsList;
    public int redeemTimes;
    public final Preference userIdPref = new Preference<>("USER_ID", 0);

    public final Lazy apiService = kotlin.LazyKt.lazy(ApiServiceProvider.INSTANCE);

    public static final Companion Companion;

    public static final RedeemViewModel INSTANCE;

    static {
        KProperty[] props = new KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RedeemViewModel.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        props[0] = userIdProperty;
        properties = props;
        Companion = new Companion(null);
        INSTANCE = new RedeemViewModel();
    }

    public static final class Companion {
        public final RedeemViewModel getInstance() {
            return RedeemViewModel.INSTANCE;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

    }

    /**
     * 按兑换价格升序返回缓存的商品，isHome 为 false 时排除兑换价格为 10 的商品
     */
    public final List<RedeemGoodsResponse> getSortedGoods(boolean isHome) {
        // Filtering into a fresh list means sorting never reorders the cached goodsList, and with
        // no cache the result is empty. Example: prices 20, 10, 5 give 5, 20 when isHome is false,
        // and 5, 10, 20 when it is true.
        ArrayList list = new ArrayList();
        if (this.goodsList != null) {
            Collection filtered = new ArrayList();

            for (Object element : (Iterable) this.goodsList) {
                // Exact float equality, so a price of 10.01 is kept.
                if (isHome || ((RedeemGoodsResponse) element).getExchangePrice() != 10.0f) {
                    filtered.add(element);
                }
            }

            list.addAll(filtered);
        }
        return kotlin.collections.CollectionsKt.sortedWith((Iterable) list, (Comparator) new PriceComparator());
    }

    /**
     * 拉取可兑换的商品列表
     */
    public final void fetchGoods() {
        // The request is skipped while isLoading is true; the success callback sets it back to
        // false.
        if (isLoading) {
            return;
        }
        LogFile.Companion.logInfo("user_info", "开始拉取可兑换的商品列表");

        // 拉取成功后缓存商品列表和已提现次数，并发出刷新事件
        final class GoodsLoadedCallback extends kotlin.jvm.internal.Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
                RedeemGoodsV2 redeemGoodsV2 = (RedeemGoodsV2) result;
                // A null result clears the cache and sets redeemTimes to 0 instead of keeping the
                // old values.
                RedeemViewModel.this.isLoading = false;
                RedeemViewModel.this.goodsList = redeemGoodsV2 != null ? redeemGoodsV2.getList() : null;
                RedeemViewModel.this.redeemTimes = redeemGoodsV2 != null ? redeemGoodsV2.getTimes() : 0;
                LogFile.Companion.logInfo("user_info", "获取可兑换的商品列表" + (RedeemViewModel.this.goodsList != null ? Integer.valueOf(goodsList.size()) : null) + " 已经提现了" + (redeemGoodsV2 != null ? Integer.valueOf(redeemGoodsV2.getTimes()) : null) + '次');
                // Posted after both fields are written, so subscribers that read the cache in
                // response see the new data.
                EventBus.getDefault().post(new RedeemGoodsEvent());
                return Unit.INSTANCE;
            }

            public GoodsLoadedCallback() {
                super(1);
            }
        }

        // The user id is read from the preference on each call, so a changed id applies to the
        // next fetch.
        ChatUtilsKt.subscribeSingleResponse(((ChatApi) apiService.getValue()).listRedeemGoods(new BaseRequest(), ((Number) userIdPref.getValue(properties[0])).intValue()),
                null,
                false,
                new GoodsLoadedCallback(),
                LoadFailureLogger.INSTANCE);
    }

    /**
     * 根据商品 id 查找兑换价格，找不到时返回 0
     */
    public final float getExchangePrice(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "id");
            throw null;
        }
        // Returns 0 until a fetch has succeeded, and after a null result. Example: with goods a
        // priced 30 and b priced 10, id "a" gives 30 and id "c" gives 0. If ids repeat, the first
        // match wins.
        if (this.goodsList == null) {
            return 0.0f;
        }
        if (this.goodsList != null) {
            Iterator it = this.goodsList.iterator();

            while (it.hasNext()) {
                RedeemGoodsResponse tt = (RedeemGoodsResponse) it.next();

                if (Intrinsics.areEqual((Object) tt.getId(), (Object) str)) {
                    return tt.getExchangePrice();
                }
            }
            return 0.0f;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
