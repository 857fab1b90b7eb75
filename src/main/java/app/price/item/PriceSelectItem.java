/*
 * Describes one selectable price cell: its layout, highlight, grid span and height.
 */
package app.price.item;

import android.view.View;

public interface PriceSelectItem {
    int getLayoutId();

    void setSelected(View itemView, boolean selected);

    int getSpanCount();

    int getItemHeight();
}
