/*
 * Comparator that sorts Facade items by ascending sequence: sequences 2 and 5 give -3, so 2 sorts
 * first.
 */
package app.wallet;

import com.tech.chat.bean.Facade;

import java.util.Comparator;

public final class FacadeSequenceComparator<T> implements Comparator<T> {
    public static final FacadeSequenceComparator INSTANCE = new FacadeSequenceComparator();

    @Override
    public final int compare(T first, T second) {
        return ((Facade) first).getSequence() - ((Facade) second).getSequence();
    }
}
