/*
 * Shows an Integer price in a row's tv_content text, writing a zero price as free. It recolors
 * that text to mark whether the row is selected.
 */
package app.price.item.impl;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nearby.chat.social.online.R;

import app.price.item.ItemDelegate;

public class PriceItemImpl implements ItemDelegate<Integer> {

    public PriceItemImpl() {

    }

    public void bindPrice(@NonNull View itemView, Object data) {
        // Non-Integer data throws ClassCastException here; null data takes the empty-text branch.
        Integer price = (Integer) data;
        TextView contentView = itemView.findViewById(R.id.tv_content);
        if (price != null ) {
            if (price == 0) {
                contentView.setText("Free");
            } else {
                contentView.setText(price + " gems");
            }
            // Only non-null prices are stored as the row's tag, so a null bind leaves any earlier
            // tag on the view.
            itemView.setTag(price);
        } else {
            contentView.setText("");
        }
    }

    public void setPriceSelected(@NonNull View itemView, boolean selected) {
        TextView contentView = itemView.findViewById(R.id.tv_content);
        if (selected){
            contentView.setTextColor(Color.parseColor("#FFBF31"));
        }else{
            contentView.setTextColor(Color.parseColor("#404040"));
        }
    }
    
    public int getLayoutId() {
        return R.layout.item_famale_set_price;
    }
}
