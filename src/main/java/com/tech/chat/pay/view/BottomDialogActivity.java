package com.tech.chat.pay.view;

import android.view.Gravity;

/**
 * A dialog activity that sits at the bottom of the screen.
 */
public abstract class BottomDialogActivity extends BaseDialogActivity {

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
