/*
 * Sort order for PayManager2.getFilteredGoods. If reading either item throws, the two items
 * compare as equal so the sort can still finish.
 */
package app.pay.goods;

import com.tech.chat.bean.GoodsResponse;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/* Marked goods first, then the "five2" goods, then by amount. */
public final class GoodsDisplayComparator<T extends GoodsResponse> implements Comparator<T> {
    public static final GoodsDisplayComparator INSTANCE = new GoodsDisplayComparator();

    @Override
    public int compare(T first, T second) {
        int result;
        try {
            // A null mark counts the same as any value other than 1. Example: first mark 1 and
            // second mark null gives -1, so first goes ahead; two items with mark 1 give 0.
            Integer mark = first.getMark();
            if (mark == null || mark.intValue() != 1) {
                Integer mark2 = second.getMark();
                if (mark2 == null || mark2.intValue() != 1) {
                    // The "five2" check runs only when neither item has mark 1, so a marked item
                    // still goes ahead of "five2".
                    if (Intrinsics.areEqual(first.getId(), "com.meete.chat.five2")) {
                        return -1;
                    }
                    if (Intrinsics.areEqual(second.getId(), "com.meete.chat.five2")) {
                        return 1;
                    }
                    // Amounts are compared exactly, so amounts less than 1 apart still sort, for example
                    // 9.99 before 10.5.
                    result = Double.compare(first.getAmount(), second.getAmount());
                } else {
                    return 1;
                }
            } else {
                Integer mark2 = second.getMark();
                return (mark2 != null && mark2.intValue() == 1) ? 0 : -1;
            }
        } catch (Exception unused) {
            result = 0;
        }
        return result;
    }
}
