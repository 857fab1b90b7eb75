/*
 * Shows the current voice and video call prices per minute and lets the user set a new one through
 * a selection dialog. Tapping a price row stores the type being edited in priceType, looks up
 * where the current price sits in the option list, and opens the dialog, which is built once on
 * first use. submitPrice sends the chosen price to the server through CallSettingsManager. When
 * the response arrives, a local callback hides the loading state, redraws both labels with
 * showPrices and logs tracking events. Prices are always read fresh from the CallSettingsManager
 * singleton; the activity keeps no copy of them.
 */
package com.tech.chat.minoVia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.PriceSettingRequest;
import com.tech.chat.femaleSet.ui.PriceSelectDlg;
import com.tech.mvpframework.base.BaseActivity;

import app.wallet.UserInfo;
import app.gift.popup.ClickListener;
import app.chat.listener.ChatUtilsKt;
import app.call.AgoreCallManager;
import app.call.CallSettingsManager;
import app.call.PriceUploadCallback;
import app.call.UploadErrorForwarder;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.minovia.action.ChatPriceCallback;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ChatPriceActivity extends BaseActivity implements ClickListener {
    /**
     * Map from view id to view, used by _$_findCachedViewById. It stays null until the first
     * lookup creates it.
     */
    public HashMap _$_findViewCache;
    /** 0 = voice price, 1 = video price. */
    public int priceType;
    /**
     * Kotlin lazy delegate: the dialog is built on the first getValue in onClickEvent and the same
     * instance is reused afterwards.
     */
    public final Lazy priceDialog$delegate = LazyKt.lazy(new PriceDialogInitializer());
    public static final Companion Companion = new Companion(null);

    /**
     * Factory run by the lazy delegate. Because lazy caches its result, the dialog and its
     * ChatPriceCallback listener are created at most once per activity.
     */
    public final class PriceDialogInitializer extends Lambda implements Function0 {
        public PriceDialogInitializer() {
            super(0);
        }

        @Override
        public final PriceSelectDlg invoke() {
            PriceSelectDlg priceSelectDlg = new PriceSelectDlg(ChatPriceActivity.this);
            priceSelectDlg.setListener(new ChatPriceCallback(ChatPriceActivity.this));
            return priceSelectDlg;
        }
    }

    /**
     * Static bridge so code outside this class can submit a price; it only forwards to
     * submitPrice.
     */
    public static final void applyPrice(ChatPriceActivity activity, int price) {
        activity.submitPrice(price);
    }

    /**
     * Static bridge to showPrices, used by the result callback to redraw the labels.
     */
    public static final void refreshPrices(ChatPriceActivity activity) {
        activity.showPrices();
    }

    /**
     * Checks run in a fixed order: an active call room blocks the change with a toast; otherwise
     * star users have the request sent, and everyone else gets a toast and is sent to the sign-up
     * screen.
     */
    public final void submitPrice(int price) {
        if (AgoreCallManager.Companion.getInstance().isInRoom) {
            Toast.makeText(this, "You are on a call", Toast.LENGTH_SHORT).show();
        } else if (UserInfo.Companion.getInstance().isStarUser()) {
            showLoading();
            // The Ref.IntRef holders capture both prices before the request so the local result
            // class can compare them with the new price afterwards.
            final Ref.IntRef oldAudioPrice = new Ref.IntRef();
            oldAudioPrice.element = CallSettingsManager.Companion.getInstance().getAudioPrice();
            final Ref.IntRef oldVideoPrice = new Ref.IntRef();
            oldVideoPrice.element = CallSettingsManager.Companion.getInstance().getVideoPrice();
            CallSettingsManager api = CallSettingsManager.Companion.getInstance();
            int requestType = this.priceType;

            // Receives the result of the price update request.
            final class PriceUpdateResult extends Lambda implements Function2 {
                PriceUpdateResult() {
                    super(2);
                }

                @Override
                public Object invoke(Object success, Object code) {
                    boolean updated = (Boolean) success;
                    ChatPriceActivity.this.hideLoading();
                    ChatPriceActivity.refreshPrices(ChatPriceActivity.this);
                    if (!updated) {
                        ChatPriceActivity.this.showNetworkError();
                    } else {
                        ChatUtilsKt.showToast$default(ChatPriceActivity.this, "Price updated", 0, 2, null);
                        if (ChatPriceActivity.this.priceType == 0) {
                            if (oldAudioPrice.element != price) {
                                BaseTrackData baseTrackData = new BaseTrackData();
                                baseTrackData.operateCode = "t000_voiceprice_suc";
                                CommonExtensionsKt.trackInsert104(baseTrackData);
                            }
                        } else if (oldVideoPrice.element != price) {
                            BaseTrackData baseTrackData = new BaseTrackData();
                            baseTrackData.operateCode = "t000_videoprice_suc";
                            CommonExtensionsKt.trackInsert104(baseTrackData);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }

            PriceUpdateResult priceUpdateResult = new PriceUpdateResult();
            // PriceUploadCallback receives the manager, the type, the price and the result lambda.
            // UploadErrorForwarder, passed as the last argument, is built around the same lambda
            // and price.
            PriceUploadCallback momentUploadTask = new PriceUploadCallback(api, requestType, price, priceUpdateResult);
            // The request body carries the type, the price and the unit string "diamond", together
            // with the current user id from the manager.
            ChatUtilsKt.subscribeSingleResponse(api.getApi().setPriceSettings(new PriceSettingRequest(requestType, price, "diamond"), api.getUserId()), null, false, momentUploadTask, new UploadErrorForwarder(priceUpdateResult, price));
            // Click tracking is logged right after the request is issued, before any response and
            // whatever its outcome. The return keeps the video event from also firing for a voice
            // change.
            if (this.priceType == 0) {
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_voiceprice_cc";
                CommonExtensionsKt.trackInsert104(baseTrackData);
                return;
            }
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_videoprice_cc";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        } else {
            ChatUtilsKt.showToast$default(this, "You are not Meete Star yet.", 0, 2, null);
            MeeteStarSignUpActivity.Companion.start(this);
        }
    }

    /**
     * Rebuilds both labels from the singleton; for example, an audio price of 30 gives "30
     * gems/min". Runs when the view is set up and after every price response.
     */
    public final void showPrices() {
        TextView voicePriceView = (TextView) _$_findCachedViewById(R.id.tv_voice_price);
        StringBuilder voicePriceText = new StringBuilder();
        voicePriceText.append("");
        voicePriceText.append(CallSettingsManager.Companion.getInstance().getAudioPrice());
        voicePriceText.append(" gems/min");
        voicePriceView.setText(voicePriceText.toString());
        TextView videoPriceView = (TextView) _$_findCachedViewById(R.id.tv_video_price);
        StringBuilder videoPriceText = new StringBuilder();
        videoPriceText.append("");
        videoPriceText.append(CallSettingsManager.Companion.getInstance().getVideoPrice());
        videoPriceText.append(" gems/min");
        videoPriceView.setText(videoPriceText.toString());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * If findViewById returns null, null is stored, but a cached null is not returned because of
     * the null check, so the lookup is repeated on each call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Only logs the page-view event; the prices are drawn in initView.
     */
    @Override
    public void initData() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_priceset_show";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    @Override
    public void initListener() {
        super.initListener();
        _$_findCachedViewById(R.id.fl_voice_price).setOnClickListener(this);
        _$_findCachedViewById(R.id.fl_video_price).setOnClickListener(this);
        _$_findCachedViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Fills the price labels once the layout exists; click listeners are attached separately in
     * initListener.
     */
    @Override
    public void initView(Bundle bundle) {
        showPrices();
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_chat_price;
    }

    /**
     * Handles the three views registered in initListener. Each price row sets priceType first so
     * that a later submitPrice sends the matching type.
     */
    @Override
    public void onClickEvent(View view) {
        if (Intrinsics.areEqual(view, (FrameLayout) _$_findCachedViewById(R.id.fl_voice_price))) {
            this.priceType = 0;
            // The first access here builds the dialog through PriceDialogInitializer.
            PriceSelectDlg priceSelectDlg = (PriceSelectDlg) this.priceDialog$delegate.getValue();
            CallSettingsManager api = CallSettingsManager.Companion.getInstance();
            int audioPrice = api.getAudioPrice();
            int size = api.audioPriceOptions.size();
            // Index of the current price among the options, 2 if it is not one of them.
            int optionIndex = 0;
            // For example, with options [10, 20, 30] a price of 20 stops at index 1, while 25 runs
            // past the end.
            while (true) {
                if (optionIndex >= size) {
                    optionIndex = 2;
                    break;
                } else if (audioPrice == api.audioPriceOptions.get(optionIndex).intValue()) {
                    break;
                } else {
                    optionIndex++;
                }
            }
            // Passes the type 0, the option index and the current audio price, read again from the
            // singleton.
            priceSelectDlg.showWithPrice(0, optionIndex, CallSettingsManager.Companion.getInstance().getAudioPrice());
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_voiceprice_show";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        } else if (Intrinsics.areEqual(view, (FrameLayout) _$_findCachedViewById(R.id.fl_video_price))) {
            this.priceType = 1;
            PriceSelectDlg priceSelectDlg = (PriceSelectDlg) this.priceDialog$delegate.getValue();
            CallSettingsManager api = CallSettingsManager.Companion.getInstance();
            int videoPrice = api.getVideoPrice();
            int size = api.videoPriceOptions.size();
            int optionIndex = 0;
            while (true) {
                if (optionIndex >= size) {
                    optionIndex = 2;
                    break;
                } else if (videoPrice == api.videoPriceOptions.get(optionIndex).intValue()) {
                    break;
                } else {
                    optionIndex++;
                }
            }
            priceSelectDlg.showWithPrice(1, optionIndex, CallSettingsManager.Companion.getInstance().getVideoPrice());
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_back))) {
            // finish only schedules the close, so the tracking lines below still run.
            finish();
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_videoprice_show";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Click handling goes through clickWithDebounce with this listener; the helper call after
        // it records the click for analytics.
        ChatUtilsKt.clickWithDebounce(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * While a call room is active this shows a toast instead of opening the screen.
         * submitPrice repeats the check because a call may start after the screen is open.
         */
        public static void start(Context context) {
            if (AgoreCallManager.Companion.getInstance().isInRoom) {
                Toast.makeText(context, "Unable to set price", Toast.LENGTH_SHORT).show();
            } else {
                context.startActivity(new Intent(context, ChatPriceActivity.class));
            }
        }
    }
}
