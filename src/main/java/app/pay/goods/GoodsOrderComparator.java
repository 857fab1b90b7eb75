/*
 * Sort order for PayManager2.getAvailableGoods, where the mark-1 rule puts the marked
 * first-purchase clone at the front. If reading either item throws, the pair compares as equal.
 */
package app.pay.goods;

import com.tech.chat.bean.GoodsResponse;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/* Marked goods first, then the "five2" goods, then by amount. */
public final class GoodsOrderComparator<T extends GoodsResponse> implements Comparator<T> {
    public static final GoodsOrderComparator INSTANCE = new GoodsOrderComparator();

    @Override
    public int compare(T first, T second) {
        int result;
        try {
            // A null mark is treated as unmarked. Example: first unmarked and second with mark 1
            // returns 1, so second goes first; both marked returns 0.
            Integer mark = first.getMark();
            if (mark == null || mark.intValue() != 1) {
                Integer mark2 = second.getMark();
                if (mark2 == null || mark2.intValue() != 1) {
                    // This check is reached only when neither item has mark 1, so "five2" leads
                    // only the unmarked goods.
                    if (Intrinsics.areEqual(first.getId(), "com.meete.chat.five2")) {
                        return -1;
                    }
                    if (Intrinsics.areEqual(second.getId(), "com.meete.chat.five2")) {
                        return 1;
                    }
                    // Amounts are compared directly, so amounts less than 1 apart still order correctly.
                    result = Float.compare(first.getAmount(), second.getAmount());
                } else {
                    return 1;
                }
            } else {
                Integer secondMark = second.getMark();
                return (secondMark != null && secondMark.intValue() == 1) ? 0 : -1;
            }
        } catch (Exception unused) {
            result = 0;
        }
        return result;
    }
}
