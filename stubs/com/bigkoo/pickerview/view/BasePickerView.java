// Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView, not on Maven Central): shows
// the picker's root view in the options' decor view and takes it out again. No animation, no dialog mode.
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected PickerOptions mPickerOptions;
    protected ViewGroup rootView;
    private boolean showing;

    public BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        showing = true;
        mPickerOptions.decorView.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        mPickerOptions.decorView.removeView(rootView);
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
