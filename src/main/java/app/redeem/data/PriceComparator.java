/*
 * Orders RedeemGoodsResponse items by exchange price, boxing each as Float for compareValues;
 * getSortedGoods uses it, and other element types fail the cast.
 */
package app.redeem.data;

import com.tech.chat.bean.RedeemGoodsResponse;

import app.util.ext.CommonExtensionsKt;

import java.util.Comparator;

public final class PriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return CommonExtensionsKt.compareValues(Float.valueOf(((RedeemGoodsResponse) t).getExchangePrice()), Float.valueOf(((RedeemGoodsResponse) t2).getExchangePrice()));
    }
}
