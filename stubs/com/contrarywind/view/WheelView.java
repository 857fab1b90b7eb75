// Stand-in for Android-PickerView's WheelView (com.contrarywind:Android-PickerView, not on Maven Central): a view
// that holds the adapter whose items it shows. No drawing.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }
}
