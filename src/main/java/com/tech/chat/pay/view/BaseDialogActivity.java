/*
 * Shapes an activity window as a title-less, full-width dialog; subclasses choose where it sits
 * through getGravity, which onCreate reads once.
 */
package com.tech.chat.pay.view;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tech.mvpframework.base.BaseActivity;

/**
 * An activity shown as a dialog: no title, full width, over the screen below it.
 */
public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity sets the content view there and
        // window features cannot be requested after that.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = getGravity();
        window.setAttributes(attributes);
    }

    public int getGravity() {
        return android.view.Gravity.CENTER;
    }
}
