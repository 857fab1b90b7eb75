package app.price.item;

import android.view.View;

/**
 * Binds one row of a price picker: T names the data type an implementation binds.
 */
public interface ItemDelegate<T> {
    void bindPrice(View itemView, Object data);

    void setPriceSelected(View itemView, boolean selected);

    int getLayoutId();
}
