/*
 * Builds the fallback goods list that PayManager2.getGoods2 returns when no goods JSON is stored
 * or the stored JSON fails to parse.
 */
package app.pay.goods;

import com.tech.chat.bean.GoodsResponse;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultGoodsProvider extends Lambda<List<? extends GoodsResponse>> implements Function0<List<? extends GoodsResponse>> {
    public static final DefaultGoodsProvider INSTANCE = new DefaultGoodsProvider();

    public DefaultGoodsProvider() {
        super(0);
    }

    @Override
    public final List<GoodsResponse> invoke() {
        // Each entry is a product id, an item count and a US$ price, passed through createGoods.
        // The lazy field keeps this one mutable list, so a setMark call made on its items by
        // getAvailableGoods stays for later calls.
        return kotlin.collections.CollectionsKt.mutableListOf(new GoodsResponse[]{PayManager2.INSTANCE.createGoods("com.meete.chat.two", 129, 3.99f), PayManager2.INSTANCE.createGoods("com.meete.chat.three", 359, 9.99f), PayManager2.INSTANCE.createGoods("com.meete.chat.four", 729, 19.99f), PayManager2.INSTANCE.createGoods("com.meete.chat.five", 1869, 49.99f), PayManager2.INSTANCE.createGoods("com.meete.chat.six", 3799, 99.99f), PayManager2.INSTANCE.createGoods("com.meete.chat.seven", 15499, 399.99f)});
    }
}
