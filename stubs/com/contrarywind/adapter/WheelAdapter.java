// Stand-in for Android-PickerView's wheel adapter type (com.contrarywind:Android-PickerView, not on Maven Central).
// Only what the app's wheel code needs: the items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
