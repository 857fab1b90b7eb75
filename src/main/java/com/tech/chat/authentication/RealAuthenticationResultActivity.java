/*
 * Result page for the real-person check. It takes its text from the user's cached auth state when
 * it loads, and both of its buttons just close it.
 */
package com.tech.chat.authentication;

import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseActivity;

import app.wallet.UserInfo;

/**
 * Shows where the submitted real-person check stands: state 2 is under review, 1 passed.
 */
public final class RealAuthenticationResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_authentication_result;
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        // Confirm does nothing more than back: it only closes the page.
        findViewById(R.id.tv_confirm).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        TextView state = findViewById(R.id.tv_state);
        // Only state 1 reads as passed. Any other value, such as 0 or 2, shows the under-review
        // text.
        if (UserInfo.Companion.getInstance().getAuthState() == 1) {
            state.setText(R.string.real_authentication_result_passed);
        } else {
            state.setText(R.string.real_authentication_result_reviewing);
        }
    }
}
