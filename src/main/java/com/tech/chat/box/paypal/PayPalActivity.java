/*
 * Runs a PayPal withdrawal screen: the user types an account, and a confirm dialog shows the
 * amount for the product id that Companion.start passes as the "key_point" extra. initView copies
 * that extra into keyPoint and attaches the presenter. initListener wires the clear, redeem and
 * back views, keeps redeem grey and unclickable while the field is empty, and prefills the field
 * from the "userPayPal" preference. onClick ignores rapid repeat taps, checks the account length,
 * logs the request and fills the ConfirmDialog text using RedeemViewModel's exchange price. View
 * lookups go through an id-keyed cache in cachedViews.
 */
package com.tech.chat.box.paypal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.chat.db.UserPreference;
import app.redeem.PayPalView;
import app.redeem.data.RedeemViewModel;
import app.ui.withdraw.dialog.ConfirmDialog;
import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PayPalActivity extends BaseMvpActivity<PayPalView, app.redeem.PayPalPresenter> implements PayPalView, View.OnClickListener {

    /**
     * 商品id
     */
    public String keyPoint = "0";

    /**
     * Stored account with default "", read once in initListener with accountProperties[0] as its
     * property reference.
     */
    public final UserPreference userPayPalAccountPref = new UserPreference<>("userPayPal", "");
    public static final kotlin.reflect.KProperty[] accountProperties;

    static {
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayPalActivity.class), "userPayPalAccount", "getUserPayPalAccount()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        accountProperties = new kotlin.reflect.KProperty[]{property};
    }

    /**
     * The ConfirmDialog is built on the first getValue call and then reused, so the listener set
     * in initListener stays on the same dialog that onClick shows.
     */
    public final Lazy dialog = kotlin.LazyKt.lazy(
            new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    return new ConfirmDialog(PayPalActivity.this);
                }
            }
    );

    /**
     * Time in ms of the last accepted click; a click less than 1000 ms after it is dropped.
     */
    public long lastClickTime;

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_paypal;
    }

    /**
     * setClickable(false) must follow setOnClickListener, because that call makes a view
     * clickable. The prefill must follow addTextChangedListener, so afterTextChanged runs for the
     * stored account and enables redeem when it is non-empty.
     */
    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(R.id.btn_clear_number)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_redeem)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_redeem)).setClickable(false);
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        ((EditText) _$_findCachedViewById(R.id.et_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null or zero-length text counts as empty: the clear icon becomes INVISIBLE (it
                // keeps its layout space), redeem turns grey and stops taking clicks, and any
                // character reverses all three.
                boolean isEmpty = (s == null || s.length() == 0);
                ImageView btn_clear_number = (ImageView) _$_findCachedViewById(R.id.btn_clear_number);
                TextView tv_redeem = (TextView) _$_findCachedViewById(R.id.tv_redeem);
                if (isEmpty) {
                    btn_clear_number.setVisibility(View.INVISIBLE);
                    tv_redeem.setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_redeem_bn_gray);
                } else {
                    btn_clear_number.setVisibility(View.VISIBLE);
                    tv_redeem.setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_redeem_bn);
                }
                tv_redeem.setClickable(!isEmpty);

            }
        });
        ((ConfirmDialog) dialog.getValue()).listener = new ConfirmListener(this);
        ((EditText) _$_findCachedViewById(R.id.et_phone)).setText((String) userPayPalAccountPref.getValue(this, accountProperties[0]));
    }

    /**
     * The confirm dialog's listener: it hands the dialog's OK tap back to this screen.
     */
    public static final class ConfirmListener implements ConfirmDialog.Listener {
        public final PayPalActivity activity;

        public ConfirmListener(PayPalActivity activity) {
            this.activity = activity;
        }
    }

    public static String getKeyPoint(PayPalActivity activity) {
        return activity.keyPoint;
    }

    // Hides the soft keyboard of the focused view, if any.
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // An absent extra keeps keyPoint at "0", but an extra that is present with a null value
        // throws a NullPointerException through Intrinsics.throwNpe.
        if (getIntent().hasExtra("key_point")) {
            String extra = getIntent().getStringExtra("key_point");
            if (extra != null) {
                this.keyPoint = extra;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        EditText et_phone = (EditText) _$_findCachedViewById(R.id.et_phone);
        Intrinsics.checkExpressionValueIsNotNull(et_phone, "et_phone");
        et_phone.setFocusable(true);
        et_phone.requestFocus();
        getWindow().setSoftInputMode(5);
    }

    @Override
    public void initData() {
    }

    @Override
    public app.redeem.PayPalPresenter createPresenter() {
        return new PayPalPresenter();
    }

    /**
     * Matches the clicked view by identity against the cached lookups, and every exit, including
     * both early returns, calls SensorsDataAutoTrackHelper.trackViewOnClick.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Math.abs also drops a click when the clock has moved back by less than 1000 ms. Example:
        // with lastClickTime 10000, a click at 10600 is dropped without updating it, so a click at
        // 11000 goes through.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (Intrinsics.areEqual(view, (ImageView) this._$_findCachedViewById(R.id.btn_clear_number))) {
            EditText et_phone1 = (EditText) this._$_findCachedViewById(R.id.et_phone);
            Intrinsics.checkExpressionValueIsNotNull(et_phone1, "et_phone");
            // Clearing fires the text watcher, which hides the clear icon and disables redeem.
            et_phone1.getText().clear();
        } else if (Intrinsics.areEqual(view, (TextView) this._$_findCachedViewById(R.id.tv_redeem))) {
            EditText et_phone = (EditText) this._$_findCachedViewById(R.id.et_phone);
            Intrinsics.checkExpressionValueIsNotNull(et_phone, "et_phone");
            // The limit is 50 characters: 50 passes, while 51 shows a toast and returns before the
            // log and the dialog.
            if (et_phone.getText().toString().length() > 50) {
                Toast.makeText(this, "Email is illegal", Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Logs the raw field text and keyPoint for each redeem tap that passes the length
            // check, before the dialog is shown.
            StringBuilder e = ChatUtils.newBuilderFromString("点击提现 paypal:");
            EditText et_phone2 = (EditText) this._$_findCachedViewById(R.id.et_phone);
            Intrinsics.checkExpressionValueIsNotNull(et_phone2, "et_phone");
            ChatUtils.sendBuilderString(e.append(et_phone2.getText()).append(" 商品id:"), this.keyPoint, LogFile.Companion, "xx");
            EditText et_phone3 = (EditText) this._$_findCachedViewById(R.id.et_phone);
            et_phone3.clearFocus();
            hideKeyboard();

            final ConfirmDialog dialog = (ConfirmDialog) this.dialog.getValue();
            // goodId is a snapshot of keyPoint, and a null value throws through
            // checkParameterIsNotNull before the dialog is touched.
            final String goodId = this.keyPoint;
            EditText et_phone4 = (EditText) this._$_findCachedViewById(R.id.et_phone);
            Intrinsics.checkExpressionValueIsNotNull(et_phone4, "et_phone");
            final String phone = String.valueOf(et_phone4.getText());
            if (goodId == null) {
                Intrinsics.checkParameterIsNotNull(goodId, "goodId");
                throw null;
            } else {
                TextView tv_text = (TextView) dialog.findViewById(R.id.tv_text);

                // The dialog text is HTML with the amount and account in coloured font tags,
                // passed through Html.fromHtml. The price goes through an (int) cast, so a
                // fractional price such as 4.99 shows as $4, and the account is inserted exactly
                // as typed.
                StringBuilder b = ChatUtils.newBuilderString(tv_text, "tv_text", "You are requesting a withdrawal of <font color='#6B86F3'>$");
                tv_text.setText(Html.fromHtml(
                        b.append((int) RedeemViewModel.Companion.getInstance().getExchangePrice(goodId))
                                .append("</font> to the PayPal account [<font color='#6B86F3'>")
                                .append(phone)
                                .append("</font>].").append("<br><br>Please ensure the PayPal account is correct, otherwise the withdrawal request will be rejected.")
                                .toString()
                ));
                dialog.show();
            }

        } else if (Intrinsics.areEqual(view, (ImageView) this._$_findCachedViewById(R.id.iv_back))) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Creates the map on first use and caches findViewById results by id. A null result is stored
     * too, but get returns null again, so a missing view is looked up on every call; found views
     * stay cached until _$_clearFindViewByIdCache.
     */
    @Override
    public View _$_findCachedViewById(final int i) {
        View ret;
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        ret = (View) this.cachedViews.get(i);
        if (ret == null) {
            ret = this.findViewById(i);
            this.cachedViews.put(i, ret);
        }
        return ret;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public HashMap cachedViews;

    public static final class Companion {
        /**
         * Puts goodId in the "key_point" extra that initView reads; a null context or goodId
         * throws before any intent is built.
         */
        public final void start(Context c, String goodId) {
            if (c == null) {
                Intrinsics.checkParameterIsNotNull(c, "c");
                throw null;
            } else if (goodId == null) {
                Intrinsics.checkParameterIsNotNull(goodId, "goodId");
                throw null;
            } else {
                Intent intent = new Intent(c, PayPalActivity.class);
                intent.putExtra("key_point", goodId);
                c.startActivity(intent);
            }
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

}
