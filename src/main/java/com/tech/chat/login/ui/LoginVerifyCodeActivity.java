/*
 * Lets a user confirm a phone login by entering the code sent by SMS, then routes them to the main
 * screen or to registration. Another screen launches it through Companion.start, whose extras
 * initView reads into the three phone fields that every later request uses. initData starts a
 * 100-second countdown that keeps the resend link disabled until it ends. Resend clicks go through
 * a per-phone request limiter first. The presenter reports back through the LoginView callbacks,
 * and its final result either logs the account into the session and IM layers or hands the phone
 * over to registration.
 */
package com.tech.chat.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qb.account.register.QBGetCodeType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.login.presenter.LoginPresenter;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.register.ui.RegisterActivity;
import com.tech.chat.widget.VerifyCodeView;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.wallet.SessionManager2;
import app.wallet.ImManager;
import app.login.limit.LoginCodeLimiter;
import app.login.contract.LoginView;
import app.login.contract.VerifyCodePresenter;
import app.login.listener.LoginStatusCallback;
import app.login.model.LoginConstants;
import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.capture.Preference;
import app.login.BasePresenter2;
import app.util.ext.CommonExtensionsKt;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen where the user enters the verification code sent to the phone at login.
 */
public final class LoginVerifyCodeActivity extends BaseMvpActivity<LoginView, VerifyCodePresenter> implements LoginView {
    public static final KProperty[] delegatedProperties;
    public static final Companion companion;
    /**
     * Built lazily by CountDownTimerInitializer on the first getValue. initData, the resend click
     * and onDestroy all read it, so onDestroy creates it if nothing has yet.
     */
    public final Lazy countDownTimer = LazyKt.lazy(new CountDownTimerInitializer());
    /**
     * Maps view ids to views for _$_findCachedViewById. It is created on first lookup, so it can
     * be null until then.
     */
    public HashMap cachedViews;
    /**
     * These three are filled from the launch intent in initView and stay null if an extra is
     * missing. Several methods below throw a NullPointerException in that case.
     */
    public String phoneNum;
    public String phoneCode;
    public String phoneCountyCode;
    /**
     * Backs the userId property. It is read and written only with delegatedProperties[0] as the
     * property handle.
     */
    public final Preference userIdDelegate = new Preference("USER_ID", 0);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Each null argument makes checkParameterIsNotNull throw, so no intent is built unless all
         * four values are present. The extra keys must match the ones initView reads.
         */
        public final void start(Context context, String phone, String phoneCode, String phoneCountryCode) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else if (phone == null) {
                Intrinsics.checkParameterIsNotNull(phone, "phone");
                throw null;
            } else if (phoneCode == null) {
                Intrinsics.checkParameterIsNotNull(phoneCode, "phoneCode");
                throw null;
            } else if (phoneCountryCode == null) {
                Intrinsics.checkParameterIsNotNull(phoneCountryCode, "phoneCountryCode");
                throw null;
            } else {
                Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
                intent.putExtra("PHONE_NUM", phone);
                intent.putExtra("PHONE_CODE", phoneCode);
                intent.putExtra("PHONE_COUNTY_CODE", phoneCountryCode);
                context.startActivity(intent);
            }
        }
    }

    static {
        // Builds the property handle for userIdDelegate and the shared Companion instance once,
        // when the class loads.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl userIdProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginVerifyCodeActivity.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
        companion = new Companion(null);
    }

    /**
     * The presence of this file on external storage lifts the resend limit.
     */
    public final boolean isNoLimitFileExists() {
        // The path is the external storage root, a separator, then the fixed file name. Only the
        // file's existence matters, not its content.
        StringBuilder sb = new StringBuilder();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        sb.append(externalStorageDirectory.getPath());
        sb.append(File.separator);
        sb.append("no_limit_verify_code_159357.txt");
        return new File(sb.toString()).exists();
    }

    @Override
    public void accountIsUnavailable() {
        // Only shows a toast; the screen stays open and nothing else changes.
        ChatUtilsKt.showToast(this, "We're sorry to tell you that your account was blocked permanently. We hope all of us can enjoy a healthy environment for chatting.", 0, 2, null);
    }

    @Override
    public void initListener() {
        // Each ClickListener gets a position code that selects its action: 0 for back, 1 for the
        // confirm button, 2 for the resend link.
        super.initListener();
        ((VerifyCodeView) _$_findCachedViewById(R.id.verify_code_view)).setInputCompleteListener(new CodeInputListener(this));
        ((ImageView) _$_findCachedViewById(R.id.btn_back)).setOnClickListener(new ClickListener(0, this));
        ((Button) _$_findCachedViewById(R.id.btn_code_ok)).setOnClickListener(new ClickListener(1, this));
        ((TextView) _$_findCachedViewById(R.id.tv_tips)).setOnClickListener(new ClickListener(2, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VerifyCodeView) _$_findCachedViewById(R.id.verify_code_view)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((VerifyCodeView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.verify_code_view))
                        .showKeyboard(LoginVerifyCodeActivity.this);
            }
        }, 300);
    }

    public final void startCountDown() {
        ((CountDownTimer) this.countDownTimer.getValue()).start();
    }

    /**
     * The countdown runs on while the screen is in the background, so the link is enabled on
     * time; it is cancelled only when the screen goes away.
     */
    @Override
    public void onDestroy() {
        ((CountDownTimer) this.countDownTimer.getValue()).cancel();
        super.onDestroy();
    }

    @Override
    public void showCodeSentTip() {
        // Counts one more code request for this phone in the limiter, which the resend click later
        // checks. A null phoneNum throws a NullPointerException.
        LoginCodeLimiter.LimiterCompanion companion = LoginCodeLimiter.Companion;
        String phone = this.phoneNum;
        if (phone != null) {
            companion.switchAccount(phone).recordRequest();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void verifyAccount() {
        VerifyCodePresenter presenter = getPresenter();
        if (presenter != null) {
            // The full number is the dialing prefix followed by the local number, e.g. "86" and
            // "1234" give "861234". A null part is appended as the text "null". The separate
            // country code must be non-null or the call throws.
            StringBuilder sb = new StringBuilder();
            sb.append(this.phoneCode);
            sb.append(this.phoneNum);
            String fullPhone = sb.toString();
            String countyCode = this.phoneCountyCode;
            if (countyCode != null) {
                presenter.verifyAccount(fullPhone, countyCode);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public static final class ClickListener implements View.OnClickListener {
        public final int position;
        public final Object self;

        public ClickListener(int position, Object self) {
            this.position = position;
            this.self = self;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // Any position other than 0, 1 or 2 throws a NullPointerException. The tracking call
            // at the end of each branch records the click after its action.
            int which = this.position;
            if (which == 0) {
                ((LoginVerifyCodeActivity) this.self).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else if (which == 1) {
                VerifyCodePresenter presenter = ((LoginVerifyCodeActivity) this.self).getPresenter();
                if (presenter != null) {
                    // Sends the digits currently typed in the VerifyCodeView along with the
                    // prefixed number. With the + operator, a null phoneCode or phoneNum also
                    // becomes "null".
                    presenter.sendCodeOfType(String.valueOf(((VerifyCodeView) ((LoginVerifyCodeActivity) this.self)._$_findCachedViewById(R.id.verify_code_view)).editContent), ((LoginVerifyCodeActivity) this.self).phoneCode + ((LoginVerifyCodeActivity) this.self).phoneNum, QBGetCodeType.LOGIN);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else if (which == 2) {
                LoginCodeLimiter.LimiterCompanion companion = LoginCodeLimiter.Companion;
                String phone = ((LoginVerifyCodeActivity) this.self).phoneNum;
                if (phone == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (companion.switchAccount(phone).canRequestCode() || ((LoginVerifyCodeActivity) this.self).isNoLimitFileExists()) {
                    ((LoginVerifyCodeActivity) this.self).startCountDown();
                    VerifyCodePresenter presenter = ((LoginVerifyCodeActivity) this.self).getPresenter();
                    if (presenter != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(((LoginVerifyCodeActivity) this.self).phoneCode);
                        sb.append(((LoginVerifyCodeActivity) this.self).phoneNum);
                        String fullPhone = sb.toString();
                        String phoneCode = ((LoginVerifyCodeActivity) this.self).phoneCode;
                        if (phoneCode != null) {
                            // Unlike verifyAccount, this passes the dialing prefix as the second
                            // argument, not the country code.
                            presenter.sendVerifyCode(fullPhone, phoneCode, QBGetCodeType.LOGIN);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "c000_start_verification_code_again";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                } else {
                    ChatUtilsKt.showToastRes((LoginVerifyCodeActivity) this.self, com.nearby.chat.social.online.R.string.do_not_send_code, 0, 2, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                throw null;
            }
        }
    }

    /**
     * Hands a complete code to the presenter; VerifyCodeWatcher reads the activity through it.
     */
    public static final class CodeInputListener implements VerifyCodeView.InputCompleteListener {
        public final LoginVerifyCodeActivity activity;

        public CodeInputListener(LoginVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void initData() {
        // The countdown starts as soon as the screen opens, so the link is disabled for the first
        // code too.
        startCountDown();
    }

    @Override
    public void updateCountdown(int userId, int accountState) {
        // Stores userId first because the success branch reads it back through the same property
        // to build the IM login id. For example, 42 becomes "42".
        this.userIdDelegate.setValue(delegatedProperties[0], Integer.valueOf(userId));
        BaseTrackData verifySuccessData = new BaseTrackData();
        verifySuccessData.operateCode = "t000_start_login_phone_ver_success";
        CommonExtensionsKt.trackInsert104(verifySuccessData);
        // Only an accountState of 0 counts as an existing account. Any other value sends the phone
        // to RegisterActivity, with an empty string for three of its arguments.
        if (accountState == 0) {
            SessionManager2.INSTANCE.login2();
            ImManager imManager = ImManager.companion.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append(((Number) this.userIdDelegate.getValue(delegatedProperties[0])).intValue());
            sb.append("");
            imManager.login(sb.toString(), new LoginStatusCallback());
            BaseTrackData logoSuccessData = new BaseTrackData();
            logoSuccessData.operateCode = "t001_start_verification_code_logo_suc";
            CommonExtensionsKt.trackInsert104(logoSuccessData);
            BaseTrackData loginSuccessData = new BaseTrackData();
            loginSuccessData.operateCode = "t000_start_login_phone_success";
            CommonExtensionsKt.trackInsert104(loginSuccessData);
            // finish does not return early, so the event post below still runs in both branches
            // after the next screen is started.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            String phone = this.phoneNum;
            if (phone == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (this.phoneCode != null) {
                RegisterActivity.Companion.start(this, "", phone, "", "", this.phoneCode);
                finish();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        EventBus.getDefault().post(new LoginConstants());
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        // Each call returns a new LoginPresenter. initView calls this once and attaches the view.
        return new LoginPresenter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // A lookup that finds no view stores null, and get cannot tell that apart from a missing
        // key. So missing ids are searched again on every call.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.cachedViews.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_login_code;
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter is created and attached here, before the listeners run. ClickListener and
        // verifyAccount skip their requests if getPresenter returns null.
        this.presenter = createPresenter();
        BasePresenter2 basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.btn_back);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "btn_back");
        imageView.setVisibility(View.VISIBLE);
        this.phoneNum = getIntent().getStringExtra("PHONE_NUM");
        this.phoneCode = getIntent().getStringExtra("PHONE_CODE");
        this.phoneCountyCode = getIntent().getStringExtra("PHONE_COUNTY_CODE");
        CommonExtensionsKt.logDebug(this, String.valueOf(this.phoneNum));
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_phone);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_phone");
        // Shows the number as the prefix in parentheses followed by the local number, e.g.
        // "(86)1234".
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(this.phoneCode);
        sb.append(')');
        sb.append(this.phoneNum);
        textView.setText(sb.toString());
    }

    /**
     * An inner class, so it can reach the activity's views. Its callbacks run on the thread that
     * started it.
     */
    public final class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the resend link and switches its text and colour to the resend state.
            // This undoes what onTick set.
            TextView textView = (TextView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_tips");
            textView.setEnabled(true);
            ((TextView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.tv_tips)).setText(com.nearby.chat.social.online.R.string.resend);
            TextView resendLink = (TextView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(resendLink, "tv_tips");
            CommonExtensionsKt.setTextColorRes(resendLink, com.nearby.chat.social.online.R.color.resendColor);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45999 ms left shows as 45. digits counts one
            // character for 0–9 and two for anything larger.
            int seconds = (int) (millisUntilFinished / ((long) 1000));
            SpannableString spannableString = new SpannableString(LoginVerifyCodeActivity.this.getResources().getString(com.nearby.chat.social.online.R.string.resend_count_down, new Object[]{Integer.valueOf(seconds)}));
            int digits = seconds > 9 ? 2 : 1;
            TextView textView = (TextView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_tips");
            CommonExtensionsKt.setTextColorRes(textView, com.nearby.chat.social.online.R.color.resendNormalColor);
            // The accent colour spans the last 3 + digits characters. With seconds = 45 and a
            // 20-character string that is 15..20, so the string is expected to end with the number
            // followed by three characters.
            spannableString.setSpan(new ForegroundColorSpan(LoginVerifyCodeActivity.this.getResources().getColor(com.nearby.chat.social.online.R.color.colorAccent)), (spannableString.length() - 3) - digits, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView countdownLink = (TextView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(countdownLink, "tv_tips");
            countdownLink.setText(spannableString);
            TextView resendLink = (TextView) LoginVerifyCodeActivity.this._$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(resendLink, "tv_tips");
            // The link is disabled again on every tick, so clicks do nothing until onFinish
            // enables it.
            resendLink.setEnabled(false);
        }
    }

    /**
     * Creates the resend countdown: 100 seconds, ticking every second.
     */
    private final class CountDownTimerInitializer extends Lambda implements Function0 {
        CountDownTimerInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // 100000 ms total with a 1000 ms interval. These values set the 100-second wait shown
            // in the link.
            return new CodeCountDownTimer(100000L, 1000L);
        }
    }
}
