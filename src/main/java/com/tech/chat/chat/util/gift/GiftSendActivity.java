/*
 * Shows a gift panel that slides up over a translucent mask and lets the user pick a gift and a
 * count from an ordinary, a VIP or a backpack list. The user can then send the gift, ask the peer
 * for it when the type extra is "request_gift", or be sent to a purchase or subscription flow.
 * Companion.start launches the activity for a result with extras. The initView, initData,
 * initListener and initOther hooks read those extras, build three pager adapters, wire the
 * listeners, and preload the selection, the relationship points and the entry animation. The
 * ordinary and VIP tabs share selectedGift and ordinaryGiftSum, while the backpack tab has its own
 * pair, and currentTab decides which pair the send button, the count text and the relationship
 * preview read. Sends go through GiftManager behind a loading dialog and end in finishWithResult,
 * which hands the outcome back to the caller.
 */
package com.tech.chat.chat.util.gift;

import org.greenrobot.eventbus.EventBus;
import com.opensource.svgaplayer.SVGACallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.GiftViewPaperAdapter;
import com.tech.chat.chat.ui.GiftRelationShipProgress;
import com.tech.chat.chat.ui.InstructionsView;
import com.tech.chat.chat.ui.MeetSvgaView;
import com.tech.chat.chat.ui.dialog.relationshipDialog.RelationshipDialog;
import com.tech.chat.chat.ui.dialog.relationshipDialog.RelationshipDialogNoAgore;
import com.tech.chat.db.UsersDatabase;
import com.tech.chat.pay.view.BaseDialogActivity;
import com.tech.im.message.bean.CustomMessage;

import app.chat.helper.ChatUtils;
import net.network.NetworkUtils;
import app.capture.DeviceInfo;
import app.capture.LogFile;
import app.capture.Preference;
import app.backpack.BackpackManager;
import app.call.ActivityStack;
import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftContainerAnimationListener;
import app.gift.send.GiftCountCallback;
import app.gift.send.GiftManager;
import app.gift.send.GiftSendForwarder;
import app.gift.send.GiftSendResultListener;
import app.gift.send.GiftUsageRecorder;
import app.gift.popup.ClickListener;
import app.gift.dialog.GiftSumPopup;
import app.gift.dialog.GiftTipPopup;
import app.gift.dialog.PriceSelectListener;
import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDao;
import app.chat.db.UserConversationExtDaoImpl;
import app.event.bean.ExternalImSend;
import app.event.bean.GiftPurchasedEvent;
import app.abtest.AppConfig;
import app.pay.goods.PayManager2;
import app.subscription2.SubscriptionManager;
import app.track.BaseTrackData;
import app.wallet.ImManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import app.util.ext.CommonExtensionsKt;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.NoOpAction;

/**
 * Dialog-styled activity that is also its own ClickListener, so the tab frames, diamond label,
 * mask, relation frame and tip icon all end up in onClickEvent. Most methods look views up through
 * _$_findCachedViewById, so they only work after initView has inflated the gift layout into
 * fl_gift_layout_container.
 */
public final class GiftSendActivity extends BaseDialogActivity implements ClickListener {

    /**
     * Holds one property reference, built in the static block, that is passed as the key when
     * userIdExtra's value is read.
     */
    public static final KProperty[] delegatedProperties;
    public static final GiftSendActivity.Companion Companion;

    /**
     * Map from view id to view, filled lazily by _$_findCachedViewById and emptied by
     * _$_findCachedViewById's clearing counterpart.
     */
    public HashMap viewCache;
    @NotNull
    public final Preference userIdExtra = new Preference("USER_ID", 0);
    /**
     * Peer id from the "target_id" extra, "" when absent. The send paths parse it to an int and
     * keep -1 when it does not parse; the relationship lookups use it as the database key.
     */
    @NotNull
    public String targetId = "";
    /**
     * Value of the "from" extra. "agore_audio" and "agore_voice" choose the tracking entrance and
     * the sourceType sent to GiftManager, and they also make finishWithResult store the new
     * relationship degree.
     */
    @NotNull
    public String fromSource = "";

    /**
     * 投送类型，默认投送礼物，还有请求礼物
     */
    @NotNull
    public String sendType = "send_gift";
    /**
     * Value of the "face" extra, handed to whichever relationship dialog initView builds.
     */
    @NotNull
    public String face = "";
    /**
     * Pager adapters for the ordinary and VIP lists. They are created in initView and dereferenced
     * in initListener and initOther, so they must exist before those run or the lateinit check
     * throws.
     */
    public GiftViewPaperAdapter ordinaryGiftAdapter;
    public GiftViewPaperAdapter vipGiftAdapter;
    /** 背包礼物适配器 */
    public GiftViewPaperAdapter backpackGiftAdapter;
    /**
     * Gift chosen in the ordinary or VIP list. Both listeners write this same field, so sending
     * from the VIP tab uses it together with ordinaryGiftSum.
     */
    public GiftVo selectedGift;
    /**
     * Gift chosen in the backpack list, reset to the list's first entry whenever the backpack tab
     * is opened.
     */
    public GiftVo backpackSelectedGift;

    /**
     * Counts for the two selection pairs. ordinaryGiftSum starts from the "select_gift_sum" extra
     * in initOther, and backpackGiftSum is forced back to 1 on every backpack tab switch.
     */
    public int ordinaryGiftSum = 1;
    public int backpackGiftSum = 1;
    /**
     * Gift id requested through the "select_gift_id" extra. initOther looks for it in the ordinary
     * list and falls back to the first gift when it is not found.
     */
    public int selectedGiftId;
    public int selectedGiftSum = 1;

    /**
     * Relationship degree with the peer, read once from the database in initOther. It is the base
     * that updateRelationshipText adds the pending gain to and passes to getProgressStep.
     */
    public BigDecimal relationshipPoints = new BigDecimal(0);
    /**
     * Active tab. send, the count text, the diamond label and the relationship preview all branch
     * on it, so every tab switch must set it before calling those updaters.
     */
    public GiftTab currentTab = GiftTab.ordinary;
    /**
     * 关系等级弹窗
     */
    public PriceSelectListener relationshipDialog;

    /**
     * Builds the count popup only on the first getSumPopup call, after the activity exists,
     * because the popup and its GiftCountCallback both need this activity.
     */
    public final Lazy sumPopupLazy;

    /**
     * Sets up the lazy popup factory. The inner Lambda with arity 0 is the Function0 handed to
     * LazyKt.lazy, and its invoke body runs at most once.
     */
    public GiftSendActivity() {
        final class SumPopupInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                GiftSumPopup popup = new GiftSumPopup(GiftSendActivity.this);
                popup.setListener(new GiftCountCallback(popup, GiftSendActivity.this));
                return popup;
            }

            public SumPopupInitializer() {
                super(0);
            }
        }
        sumPopupLazy = LazyKt.lazy(new SumPopupInitializer());
    }

    /**
     * Returns the single lazily created GiftSumPopup, creating it on the first call.
     */
    public final GiftSumPopup getSumPopup() {
        return (GiftSumPopup) this.sumPopupLazy.getValue();
    }

    /**
     * Empties the view cache, so the next lookups go back to findViewById.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the view for an id, asking findViewById only on a cache miss. A null result is
     * stored, but a later get returns null again, so a missing view is looked up anew each time
     * instead of being remembered.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        android.view.View view = (android.view.View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        // Outer activity layout. The actual gift panel is inflated separately in initView,
        // depending on the Valentine config.
        return com.nearby.chat.social.online.R.layout.activity_gift_send;
    }

    /**
     * Copies the peer id and preselection from the intent. A missing id becomes "", and missing id
     * or count extras become 1.
     */
    @Override
    public void initData() {
        String targetIdExtra = this.getIntent().getStringExtra("target_id");
        if (targetIdExtra == null) {
            targetIdExtra = "";
        }

        this.targetId = targetIdExtra;
        this.selectedGiftId = this.getIntent().getIntExtra("select_gift_id", 1);
        this.selectedGiftSum = this.getIntent().getIntExtra("select_gift_sum", 1);
    }

    /**
     * Wires selection listeners on the three adapters and click listeners on the controls. Each
     * adapter must have been created in initView, otherwise the lateinit check throws before any
     * listener is set.
     */
    @Override
    public void initListener() {
        super.initListener();
        GiftViewPaperAdapter adapter = this.ordinaryGiftAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ordinaryGiftAdapter");
            throw null;
        } else {
            // The ordinary list's click and long-click callbacks only validate their arguments;
            // the selection callback does the work.
            adapter.setListener((GiftViewPaperAdapter.GiftActionListener) (new GiftViewPaperAdapter.GiftActionListener() {
                public void onGiftClick(@org.jetbrains.annotations.Nullable android.view.View v, @NotNull GiftVo gift) {
                    if (v == null) {
                        Intrinsics.checkParameterIsNotNull(null, "v");
                        throw null;
                    }
                    if (gift == null) {
                        Intrinsics.checkParameterIsNotNull(null, "gift");
                        throw null;
                    }
                }

                public void onGiftSelected(@NotNull GiftVo gift) {
                    if (gift == null) {
                        Intrinsics.checkParameterIsNotNull(null, "gift");
                        throw null;
                    }
                    // Stores the choice in the shared field. Gift id -1 greys out and disables the
                    // count button through setSumClickable.
                    GiftSendActivity.this.selectedGift = gift;
                    GiftSendActivity.this.setSumClickable(gift.getId() != -1);

                    // Sets the VIP adapter's mode back to 0 and redraws it, the same value
                    // initOther gives it, then refreshes the preview and the relationship gain for
                    // the new gift.
                    vipGiftAdapter.setMode(0);
                    vipGiftAdapter.notifyDataSetChanged();
                    showGiftPreview(gift);
                    updateRelationshipText();
                }

                public void onGiftLongClick(@org.jetbrains.annotations.Nullable android.view.View v, @NotNull GiftVo gift) {
                    if (v == null) {
                        Intrinsics.checkParameterIsNotNull(null, "v");
                        throw null;
                    }
                    if (gift == null) {
                        Intrinsics.checkParameterIsNotNull(null, "gift");
                        throw null;
                    }
                }
            }));
            adapter = this.vipGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vipGiftAdapter");
                throw null;
            } else {
                // Mirror of the ordinary listener: a VIP selection writes the same selectedGift
                // and sets the ordinary adapter's mode to 0 instead.
                adapter.setListener(new GiftViewPaperAdapter.GiftActionListener() {
                    public void onGiftClick(@org.jetbrains.annotations.Nullable android.view.View v, @NotNull GiftVo gift) {
                        if (v == null) {
                            Intrinsics.checkParameterIsNotNull(null, "v");
                            throw null;
                        }
                        if (gift == null) {
                            Intrinsics.checkParameterIsNotNull(null, "gift");
                            throw null;
                        }
                    }

                    public void onGiftSelected(@NotNull GiftVo gift) {
                        if (gift == null) {
                            Intrinsics.checkParameterIsNotNull(null, "gift");
                            throw null;
                        }
                        GiftSendActivity.this.selectedGift = gift;
                        GiftSendActivity.this.setSumClickable(gift.getId() != -1);

                        ordinaryGiftAdapter.setMode(0);
                        ordinaryGiftAdapter.notifyDataSetChanged();
                        showGiftPreview(gift);
                        updateRelationshipText();
                    }

                    public void onGiftLongClick(@org.jetbrains.annotations.Nullable android.view.View v, @NotNull GiftVo gift) {
                        if (v == null) {
                            Intrinsics.checkParameterIsNotNull(null, "v");
                            throw null;
                        }
                        if (gift == null) {
                            Intrinsics.checkParameterIsNotNull(null, "gift");
                            throw null;
                        }
                    }
                });
                adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                } else {
                    // The backpack listener writes backpackSelectedGift and leaves the other two
                    // adapters untouched.
                    adapter.setListener(new GiftViewPaperAdapter.GiftActionListener() {
                        public void onGiftClick(@org.jetbrains.annotations.Nullable android.view.View v, @NotNull GiftVo gift) {
                            if (v == null) {
                                Intrinsics.checkParameterIsNotNull(null, "v");
                                throw null;
                            }
                            if (gift == null) {
                                Intrinsics.checkParameterIsNotNull(null, "gift");
                                throw null;
                            }
                        }

                        public void onGiftSelected(@NotNull GiftVo gift) {
                            if (gift == null) {
                                Intrinsics.checkParameterIsNotNull(null, "gift");
                                throw null;
                            }
                            backpackSelectedGift = gift;
                            // The count button is always enabled for backpack gifts, with no id -1
                            // test here.
                            setSumClickable(true);
                            showGiftPreview(gift);
                            updateRelationshipText();
                        }

                        public void onGiftLongClick(@org.jetbrains.annotations.Nullable android.view.View v, @NotNull GiftVo gift) {
                            if (v == null) {
                                Intrinsics.checkParameterIsNotNull(null, "v");
                                throw null;
                            }
                            if (gift == null) {
                                Intrinsics.checkParameterIsNotNull(null, "gift");
                                throw null;
                            }
                        }
                    });
                    // Send button. onClick only forwards to ChatUtilsKt.dispatchClick and the
                    // analytics helper; the send logic is in onClickEvent.
                    TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_send);
                    textView.setOnClickListener(new ClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            ChatUtilsKt.dispatchClick(this, view);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        @Override
                        public void onClickEvent(android.view.View it) {
                            // On the backpack tab the whole flow goes through sendBackpackGift; no
                            // tracking, VIP gate or diamond check from this handler runs.
                            if (currentTab == GiftTab.backpack) {
                                sendBackpackGift();
                                return;
                            }
                            // 礼物行为埋点
                            if (Intrinsics.areEqual(sendType, "send_gift")) {
                                // Tracking only. In send mode, "agore_audio" uses entrance 1 and
                                // "agore_voice" uses entrance 2, and callDirection 1 picks the
                                // _male operate code while any other value picks _female. Other
                                // sources record nothing.
                                if (Intrinsics.areEqual(fromSource, "agore_audio")) {
                                    // 语音通话界面发送礼物
                                    if (AgoreCallManager.Companion.getInstance().callDirection == 1) {
                                        // 男性用户发送礼物
                                        GiftVo gift = selectedGift;
                                        // With no selection the tracked gift id falls back to 1,
                                        // the same default the send calls use.
                                        int giftId = gift != null ? gift.getId() : 1;
                                        BaseTrackData trackData = new BaseTrackData();
                                        trackData.statisticsObj = String.valueOf(giftId);
                                        trackData.operateCode = "c000_chat_livechat_sendgift_male";
                                        trackData.entrance = String.valueOf(1);
                                        CommonExtensionsKt.trackInsert104(trackData);
                                    } else {
                                        // 女性用户发送礼物
                                        GiftVo gift = selectedGift;
                                        int giftId = gift != null ? gift.getId() : 1;
                                        BaseTrackData trackData = new BaseTrackData();
                                        trackData.statisticsObj = String.valueOf(giftId);
                                        trackData.operateCode = "c000_chat_livechat_sendgift_female";
                                        trackData.entrance = String.valueOf(1);
                                        CommonExtensionsKt.trackInsert104(trackData);
                                    }
                                } else if (Intrinsics.areEqual(fromSource, "agore_voice")) {
                                    if (AgoreCallManager.Companion.getInstance().callDirection == 1) {
                                        // 男性用户发送礼物
                                        GiftVo gift = selectedGift;
                                        int giftId = gift != null ? gift.getId() : 1;
                                        BaseTrackData trackData = new BaseTrackData();
                                        trackData.statisticsObj = String.valueOf(giftId);
                                        trackData.operateCode = "c000_chat_livechat_sendgift_male";
                                        trackData.entrance = String.valueOf(2);
                                        CommonExtensionsKt.trackInsert104(trackData);
                                    } else {
                                        // 女性用户发送礼物
                                        GiftVo gift = selectedGift;
                                        int giftId = gift != null ? gift.getId() : 1;
                                        BaseTrackData trackData = new BaseTrackData();
                                        trackData.statisticsObj = String.valueOf(giftId);
                                        trackData.operateCode = "c000_chat_livechat_sendgift_female";
                                        trackData.entrance = String.valueOf(2);
                                        CommonExtensionsKt.trackInsert104(trackData);
                                    }
                                }
                            } else if (Intrinsics.areEqual(sendType, "request_gift")) {
                                if (Intrinsics.areEqual(fromSource, "agore_audio")) {
                                    // 语音通话界面请求礼物
                                    GiftVo gift = selectedGift;
                                    int giftId = gift != null ? gift.getId() : 1;
                                    BaseTrackData trackData = new BaseTrackData();
                                    trackData.operateCode = "c000_chat_livechat_reqgift_send";
                                    trackData.entrance = String.valueOf(1);
                                    trackData.statisticsObj = String.valueOf(giftId);
                                    CommonExtensionsKt.trackInsert104(trackData);
                                } else if (Intrinsics.areEqual(fromSource, "agore_voice")) {
                                    GiftVo gift = selectedGift;
                                    int giftId = gift != null ? gift.getId() : 1;
                                    BaseTrackData trackData = new BaseTrackData();
                                    trackData.operateCode = "c000_chat_livechat_reqgift_send";
                                    trackData.entrance = String.valueOf(2);
                                    trackData.statisticsObj = String.valueOf(giftId);
                                    CommonExtensionsKt.trackInsert104(trackData);
                                }
                            }

                            // For a user who is not VIP, a selected gift with pay type 3 opens the
                            // subscription page with argument 7 and stops, before any network or
                            // balance check.
                            if (!UserInfo.Companion.getInstance().isVipUser()) {
                                GiftVo gift = selectedGift;
                                if (gift != null && gift.getPayType() == 3) {
                                    SubscriptionManager.instance.openSubscriptionPage(GiftSendActivity.this, 7);
                                    return;
                                }
                            }

                            // Both a network connection and a connected IM session are required;
                            // otherwise only showNetworkError runs and the panel stays open.
                            if (NetworkUtils.Companion.isNetworkAvailable(GiftSendActivity.this)
                                    && ImManager.companion.getInstance().isImConnected()) {
                                String type = sendType;
                                // Request branch, entered only when sendType is "request_gift";
                                // any other value, including "", takes the send branch.
                                if (type.hashCode() == 1302884576 && type.equals("request_gift")) {
                                    // The panel starts sliding away before the result comes in.
                                    // With nothing selected the activity simply finishes.
                                    hideGiftLayout();
                                    if (selectedGift == null) {
                                        GiftSendActivity.this.finish();
                                    } else {
                                        GiftSendActivity.this.showLoading();
                                        // Reads the stored relationship for the peer. When there
                                        // is no row, a fresh UserConversationExt with relationship
                                        // 0 is used, so the request still goes out with a zero
                                        // degree.
                                        UserConversationExtDao dao = UsersDatabase.Companion.getInstance().userRelationshipDao();
                                        UserConversationExt info = ((UserConversationExtDaoImpl) dao).getById(targetId);
                                        if (info == null) {
                                            info = new UserConversationExt(targetId, 0,
                                                    new BigDecimal(0.0), 0, null
                                                    , 0, 0, null, null, 506
                                            );
                                        }
                                        StringBuilder builder = ChatUtils.newBuilderFromString("聊天界面发送礼物，准备和对方的关系度：");
                                        builder.append(info.relationship);
                                        LogFile.Logger2.log("agore", builder.toString());
                                        GiftVo gift = selectedGift;
                                        // The request carries the selected id (or 1),
                                        // ordinaryGiftSum and the current degree.
                                        // GiftSendResultListener receives the outcome.
                                        GiftManager.INSTANCE.requestGift(targetId, gift != null ? gift.getId() : 1
                                                , ordinaryGiftSum, info.relationship, new GiftSendResultListener(GiftSendActivity.this));
                                    }
                                } else {
                                    // Send branch. selectedGift must be non-null here; throwNpe
                                    // aborts the click otherwise.
                                    GiftManager giftManager = GiftManager.INSTANCE;
                                    GiftVo gift = selectedGift;
                                    if (gift == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    // When the balance can't cover gift × count, the buy dialog
                                    // opens for the total and nothing is sent; the panel stays
                                    // visible.
                                    if (!giftManager.canAffordGift(gift.getId(), ordinaryGiftSum)) {
                                        PayManager2 payManager = PayManager2.INSTANCE;
                                        GiftManager priceManager = GiftManager.INSTANCE;
                                        GiftVo giftToBuy = selectedGift;
                                        if (giftToBuy != null) {
                                            // Amount is unit price times count, for example price
                                            // 30 and count 3 asks for 90. The third argument is
                                            // passed as 2.
                                            payManager.showBuyDialog(GiftSendActivity.this, priceManager.getGiftPrice(giftToBuy.getId()) * ordinaryGiftSum, 2);
                                            return;
                                        }

                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    // Hides the panel only after the balance check has passed, so
                                    // an unaffordable send leaves the sheet open.
                                    hideGiftLayout();
                                    int targetIdInt = -1;

                                    // Keeps -1 when targetId is not a plain decimal int, for
                                    // example "" or "u12". The exception is swallowed on purpose
                                    // so a bad id doesn't crash the click.
                                    try {
                                        targetIdInt = Integer.parseInt(targetId);
                                    } catch (Exception e) {
                                    }
                                    if (selectedGift == null && targetIdInt == -1) {
                                        GiftSendActivity.this.finish();
                                    } else {
                                        GiftSendActivity.this.showLoading();
                                        LogFile.Logger2.log("agore", "聊天界面发送礼物");
                                        UserConversationExtDao dao = UsersDatabase.Companion.getInstance().userRelationshipDao();
                                        UserConversationExt info = ((UserConversationExtDaoImpl) dao).getById(targetId);
                                        if (info == null) {
                                            info = new UserConversationExt(targetId, 0,
                                                    new BigDecimal(0.0), 0, null
                                                    , 0, 0, null, null, 506
                                            );
                                        }
                                        StringBuilder builder = ChatUtils.newBuilderFromString(
                                                "聊天界面发送礼物，准备和对方的关系度：");
                                        builder.append(info.relationship);
                                        LogFile.Logger2.log("agore", builder.toString());
                                        GiftManager sendManager = GiftManager.INSTANCE;
                                        int userId = ((Number) userIdExtra.getValue(delegatedProperties[0])).intValue();
                                        // sourceType is 1 by default, 3 for "agore_audio", and for
                                        // "agore_voice" 5 when the call's chatFrom is "speed_call"
                                        // and 4 otherwise.
                                        int sourceType = 1;
                                        if (Intrinsics.areEqual(fromSource, "agore_audio")) {
                                            sourceType = 3;
                                        } else if (Intrinsics.areEqual(fromSource,
                                                "agore_voice")) {
                                            if (Intrinsics.areEqual(AgoreCallManager.Companion.getInstance().chatFrom
                                                    , "speed_call")) {
                                                sourceType = 5;
                                            } else {
                                                sourceType = 4;
                                            }
                                        }
                                        GiftVo sentGift = selectedGift;
                                        int giftId = sentGift != null ? sentGift.getId() : 1;
                                        int giftSum = ordinaryGiftSum;
                                        GiftVo namedGift = selectedGift;
                                        String giftName;
                                        // A missing gift or a null name is sent as "".
                                        if (namedGift == null || (giftName = namedGift.getName()) == null) {
                                            giftName = "";
                                        }
                                        // Full send call. The positional flags and "" are passed
                                        // as given; GiftSendForwarder receives the relationship
                                        // row so the result step can update it.
                                        sendManager.sendGiftFull(userId, targetIdInt, sourceType, giftId
                                                , giftSum, giftName, false,
                                                "", info.relationship, false,
                                                new GiftSendForwarder(GiftSendActivity.this, info), true, false);
                                    }
                                }
                            } else {
                                // Shown when the network or IM check fails; neither tracking nor
                                // the VIP gate is undone.
                                GiftSendActivity.this.showNetworkError();
                            }
                        }
                    });
                    // Count button. It opens the shared count popup anchored to itself and lifted
                    // 220 dp upward, so the list appears above the button.
                    textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_sum);
                    textView.setOnClickListener(new ClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            ChatUtilsKt.dispatchClick(this, view);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        @Override
                        public void onClickEvent(android.view.View it) {
                            GiftSumPopup popup = getSumPopup();
                            TextView anchor = (TextView) GiftSendActivity.this._$_findCachedViewById(R.id.tv_gift_sum);
                            int offset = DeviceInfo.utils.dp2px(GiftSendActivity.this, 220.0F);
                            popup.showAsDropDown((View) anchor, 0, -offset, 48);
                            // Recomputes the gain preview when the popup opens; count changes
                            // themselves arrive through GiftCountCallback.
                            updateRelationshipText();
                        }
                    });
                    ((ViewPager) this._$_findCachedViewById(R.id.vp_gift)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        // Keeps the dot indicator in step with the ordinary pager: total pages
                        // from the adapter, plus the current page.
                        public void onPageSelected(int position) {
                            InstructionsView indicator = (InstructionsView) GiftSendActivity.this._$_findCachedViewById(R.id.isv_gift);
                            ViewPager pager = (ViewPager) GiftSendActivity.this._$_findCachedViewById(R.id.vp_gift);
                            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_gift");
                            PagerAdapter pagerAdapter = pager.getAdapter();
                            // If the pager has no adapter, the position stands in for the page
                            // count.
                            indicator.setPageAndPosition(pagerAdapter != null ? pagerAdapter.getCount() : position, position);
                        }

                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    ((ViewPager) this._$_findCachedViewById(R.id.vp_vip_gift)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        // Same indicator sync for the VIP pager.
                        public void onPageSelected(int position) {
                            InstructionsView indicator = (InstructionsView) GiftSendActivity.this._$_findCachedViewById(R.id.isv_vip_gift);
                            ViewPager pager = (ViewPager) GiftSendActivity.this._$_findCachedViewById(R.id.vp_vip_gift);
                            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_vip_gift");
                            PagerAdapter pagerAdapter = pager.getAdapter();
                            indicator.setPageAndPosition(pagerAdapter != null ? pagerAdapter.getCount() : position, position);
                        }

                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    ((ViewPager) this._$_findCachedViewById(R.id.vp_backpack_gift)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        // Same indicator sync for the backpack pager.
                        public void onPageSelected(int position) {
                            InstructionsView indicator = (InstructionsView) GiftSendActivity.this._$_findCachedViewById(R.id.isv_backpack_gift);
                            ViewPager pager = (ViewPager) GiftSendActivity.this._$_findCachedViewById(R.id.vp_backpack_gift);
                            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_backpack_gift");
                            PagerAdapter pagerAdapter = pager.getAdapter();
                            indicator.setPageAndPosition(pagerAdapter != null ? pagerAdapter.getCount() : position, position);
                        }

                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    ((FrameLayout) this._$_findCachedViewById(R.id.fl_ordinary_gift_tab)).setOnClickListener((android.view.View.OnClickListener) this);
                    ((FrameLayout) this._$_findCachedViewById(R.id.fl_vip_gift_tab)).setOnClickListener((android.view.View.OnClickListener) this);
                    ((FrameLayout) this._$_findCachedViewById(R.id.fl_backpack_gift_tab)).setOnClickListener((android.view.View.OnClickListener) this);
                    ((TextView) this._$_findCachedViewById(R.id.tv_gift_diamond_bottom)).setOnClickListener((android.view.View.OnClickListener) this);
                    // Seven views send their clicks to this activity's onClick, so onClickEvent
                    // tells them apart by comparing against the cached views: the three tab
                    // frames, the diamond label, the mask, the relation frame and the tip icon.
                    this._$_findCachedViewById(R.id.vw_gift_mask).setOnClickListener((android.view.View.OnClickListener) this);
                    ((FrameLayout) this._$_findCachedViewById(R.id.fl_gift_relation)).setOnClickListener((android.view.View.OnClickListener) this);
                    ((ImageView) this._$_findCachedViewById(R.id.iv_gift_tip)).setOnClickListener((android.view.View.OnClickListener) this);
                }
            }
        }
    }

    /**
     * Enables or disables the count button and dims it to 0.6 alpha when disabled.
     * setSendLayoutEnabled also changes this same view's clickability, so whichever runs last
     * wins.
     */
    public final void setSumClickable(boolean clickable) {
        TextView sumView = (TextView) this._$_findCachedViewById(R.id.tv_gift_sum);
        Intrinsics.checkExpressionValueIsNotNull(sumView, "tv_gift_sum");
        sumView.setClickable(clickable);
        sumView = (TextView) this._$_findCachedViewById(R.id.tv_gift_sum);
        Intrinsics.checkExpressionValueIsNotNull(sumView, "tv_gift_sum");
        sumView.setAlpha(clickable ? 1.0F : 0.6F);
    }

    /**
     * Fills the lists, picks initial selections and pages, reads the relationship degree, styles
     * the panel for send or request mode, and starts the entry animation. It relies on sendType
     * from initView and on selectedGiftId and selectedGiftSum from initData already being set.
     */
    @Override
    public void initOther() {
        super.initOther();
        ArrayList<GiftVo> commonGiftList;
        // Request mode shows the request list in the ordinary slot; the VIP and backpack lists are
        // loaded either way.
        if (Intrinsics.areEqual(sendType, "request_gift")) {
            commonGiftList = GiftUsageRecorder.INSTANCE.getRequestGifts();
        } else {
            // 获取普通礼物列表
            commonGiftList = GiftUsageRecorder.INSTANCE.getCommonGifts();
        }
        // 获取高级礼物
        ArrayList<GiftVo> vipGiftList = GiftUsageRecorder.INSTANCE.getTopVipGifts();
        // 获取背包礼物
        ArrayList<GiftVo> backpackGiftList = BackpackManager.instance.buildGiftVoList();
        // 普通礼物列表
        if (!commonGiftList.isEmpty()) {
            // Works on a copy, so the adapter receives a list separate from the one
            // GiftUsageRecorder returned.
            ArrayList<GiftVo> gifts = new ArrayList<>();
            gifts.addAll(commonGiftList);
            GiftVo found;
            Iterator<GiftVo> iterator = gifts.iterator();

            // Linear search for the first gift whose id equals selectedGiftId. Running off the end
            // leaves found null, for example id 99 in a list without it.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while (found.getId() != this.selectedGiftId);

            this.selectedGift = found;
            // Fallback to the first gift. The list is non-empty in this branch, so get(0) is
            // valid.
            if (this.selectedGift == null) {
                this.selectedGift = gifts.get(0);
            }

            // The backpack selection starts at its first item when the backpack has any gifts, and
            // stays null otherwise.
            if (!backpackGiftList.isEmpty()) {
                this.backpackSelectedGift = backpackGiftList.get(0);
            }

            GiftViewPaperAdapter adapter = this.ordinaryGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ordinaryGiftAdapter");
                throw null;
            }

            GiftVo selected = this.selectedGift;
            // Each adapter's mode receives the selected gift's id, or 0 when none; the VIP adapter
            // always starts at 0.
            adapter.setMode(selected != null ? selected.getId() : 0);
            adapter = this.vipGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vipGiftAdapter");
                throw null;
            }

            adapter.setMode(0);
            GiftViewPaperAdapter backpackAdapter = this.backpackGiftAdapter;
            if (backpackAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                throw null;
            }

            GiftVo backpackSelected = this.backpackSelectedGift;
            backpackAdapter.setMode(backpackSelected != null ? backpackSelected.getId() : 0);
            backpackAdapter = this.backpackGiftAdapter;
            // Only the backpack adapter is told to show prices.
            backpackAdapter.setShowPrice(true);
            backpackAdapter = this.ordinaryGiftAdapter;

            backpackAdapter.setGifts(gifts);
            backpackAdapter = this.vipGiftAdapter;

            backpackAdapter.setGifts(vipGiftList);
            backpackAdapter = this.backpackGiftAdapter;

            backpackAdapter.setGifts(backpackGiftList);

            // Maps the selected gift's index to a pager page. Both branches work out to index / 8,
            // treating each page as holding eight gifts. For example, index 8 gives (7/8)=0 then
            // +1 = page 1, index 9 gives 8/8 = 1, and index 7 gives page 0.
            int dstIndex = 0;
            int page = 0;

            for (Iterator<GiftVo> giftIterator = gifts.iterator(); giftIterator.hasNext(); ++dstIndex) {
                int giftId = giftIterator.next().getId();
                GiftVo current = this.selectedGift;
                if (current == null || giftId != current.getId()) {
                    continue;
                }

                // Index 0 is handled apart so that (0 - 1) / 8 is never evaluated.
                if (dstIndex != 0) {
                    page = (dstIndex - 1) / 8;
                    if (dstIndex % 8 == 0) {
                        ++page;
                    }
                } else {
                    page = 0;
                }
                break;
            }
            ((ViewPager) _$_findCachedViewById(R.id.vp_gift)).setCurrentItem(page, false);
            // Jumping the pager with setCurrentItem does not go through the swipe path, so the
            // indicator is set here by hand with the same count-or-position rule the listeners
            // use.
            InstructionsView indicator = (InstructionsView) _$_findCachedViewById(R.id.isv_gift);
            ViewPager pager = (ViewPager) _$_findCachedViewById(R.id.vp_gift);
            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_gift");
            PagerAdapter pagerAdapter = pager.getAdapter();
            indicator.setPageAndPosition(pagerAdapter != null ? pagerAdapter.getCount() : page, page);
            ((ViewPager) this._$_findCachedViewById(R.id.vp_vip_gift)).setCurrentItem(0, false);
            indicator = (InstructionsView) this._$_findCachedViewById(R.id.isv_vip_gift);
            pager = (ViewPager) this._$_findCachedViewById(R.id.vp_vip_gift);
            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_vip_gift");
            pagerAdapter = pager.getAdapter();
            indicator.setPageAndPosition(pagerAdapter != null ? pagerAdapter.getCount() : 0, 0);
            ((ViewPager) this._$_findCachedViewById(R.id.vp_backpack_gift)).setCurrentItem(0, false);
            indicator = (InstructionsView) this._$_findCachedViewById(R.id.isv_backpack_gift);
            pager = (ViewPager) this._$_findCachedViewById(R.id.vp_backpack_gift);
            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_backpack_gift");
            pagerAdapter = pager.getAdapter();
            indicator.setPageAndPosition(pagerAdapter != null ? pagerAdapter.getCount() : 0, 0);
            // The ordinary count starts from the extra, for example 5 when the caller passed
            // select_gift_sum 5. The backpack count always starts at 1.
            this.ordinaryGiftSum = this.selectedGiftSum;
            this.backpackGiftSum = 1;
            // 读取关系度数
            UserConversationExtDao dao = UsersDatabase.Companion.getInstance().userRelationshipDao();
            // Reads the relationship row; a missing row gives a degree of 0 through the same
            // default object the send paths build.
            UserConversationExt info = ((UserConversationExtDaoImpl) dao).getById(this.targetId.toString());
            if (info == null) {
                info = new UserConversationExt(this.targetId.toString(), 0, new BigDecimal(0.0), 0
                        , (String) null, 0, 0, (String) null, (String) null, 506);
            }

            // Kept as the base for every later gain preview; nothing in this class rereads it
            // after a send.
            this.relationshipPoints = info.relationship;
            String type = this.sendType;
            // Request mode: both visible adapters are told their source is a request, the button
            // and title use the request strings, and the top banner replaces the tab bar. The
            // backpack adapter's source is not set here.
            if (type.hashCode() == 1302884576 && type.equals("request_gift")) {
                adapter = this.ordinaryGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ordinaryGiftAdapter");
                    throw null;
                }

                adapter.setSource(ChatActivity.GiftSourceType.FromRequestGift);
                adapter = this.vipGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vipGiftAdapter");
                    throw null;
                }

                adapter.setSource(ChatActivity.GiftSourceType.FromRequestGift);
                TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_send);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_gift_send");
                textView.setText((CharSequence) this.getString(com.nearby.chat.social.online.R.string.chat_gift_list_request));
                textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_list_title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_gift_list_title");
                textView.setText((CharSequence) this.getString(com.nearby.chat.social.online.R.string.chat_gift_list_request_title));
                ImageView logoView;
                FrameLayout layout;
                // Under the Valentine panel config both agoreType branches do the same thing: hide
                // the top logo and its companion view and paint the top frame white, the colour
                // int -1.
                if (AppConfig.INSTANCE.getValentineGiftConfig().isValentineGiftPanel()) {
                    if (UserInfo.Companion.getInstance().getAgoreType() == 0) {
                        // Valentine 专用的界面
                        logoView = (ImageView) this._$_findCachedViewById(R.id.iv_gift_top_logo);
                        Intrinsics.checkExpressionValueIsNotNull(logoView, "iv_gift_top_logo");
                        logoView.setVisibility(View.GONE);
                        ChatUtils.setGiftViewVisibility(this, R.id.vw_gift_top_logo, "vw_gift_top_logo", 8);
                        layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_top);
                        layout.setBackgroundColor(-1);
                    } else {
                        logoView = (ImageView) this._$_findCachedViewById(R.id.iv_gift_top_logo);
                        Intrinsics.checkExpressionValueIsNotNull(logoView, "iv_gift_top_logo");
                        logoView.setVisibility(View.GONE);
                        ChatUtils.setGiftViewVisibility(this, R.id.vw_gift_top_logo, "vw_gift_top_logo", 8);
                        layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_top);
                        layout.setBackgroundColor(-1);
                    }
                }


                // Shows the request banner and hides the tab bar, so the user can't switch to the
                // VIP or backpack tabs in request mode.
                layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_top);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift_top");
                layout.setVisibility(View.VISIBLE);
                layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_tab);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift_tab");
                layout.setVisibility(View.GONE);
            } else {
                // Send mode: all three adapters get the send source and the send strings, and the
                // tab bar is shown instead of the banner.
                adapter = this.ordinaryGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ordinaryGiftAdapter");
                    throw null;
                }

                adapter.setSource(ChatActivity.GiftSourceType.FromSendGift);
                adapter = this.vipGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vipGiftAdapter");
                    throw null;
                }

                adapter.setSource(ChatActivity.GiftSourceType.FromSendGift);
                adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                }

                adapter.setSource(ChatActivity.GiftSourceType.FromSendGift);
                TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_send);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_gift_send");
                textView.setText((CharSequence) this.getString(com.nearby.chat.social.online.R.string.chat_gift_list_send));
                textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_list_title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_gift_list_title");
                textView.setText((CharSequence) this.getString(com.nearby.chat.social.online.R.string.chat_gift_list_send_title));
                ImageView logoView;
                FrameLayout layout;
                // Valentine styling for the tab bar. It is the same in both agoreType branches:
                // the logos are hidden and the frame turns white.
                if (AppConfig.INSTANCE.getValentineGiftConfig().isValentineGiftPanel()) {
                    if (UserInfo.Companion.getInstance().getAgoreType() == 0) {
                        ChatUtils.setGiftViewVisibility(this, R.id.vw_gift_tab_logo, "vw_gift_tab_logo", 8);
                        logoView = (ImageView) this._$_findCachedViewById(R.id.iv_gift_tab_logo);
                        Intrinsics.checkExpressionValueIsNotNull(logoView, "iv_gift_tab_logo");
                        logoView.setVisibility(View.GONE);
                        layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_tab);
                        layout.setBackgroundColor(-1);
                    } else {
                        ChatUtils.setGiftViewVisibility(this, R.id.vw_gift_tab_logo, "vw_gift_tab_logo", 8);
                        logoView = (ImageView) this._$_findCachedViewById(R.id.iv_gift_tab_logo);
                        Intrinsics.checkExpressionValueIsNotNull(logoView, "iv_gift_tab_logo");
                        logoView.setVisibility(View.GONE);
                        layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_tab);
                        layout.setBackgroundColor(-1);
                    }
                }

                layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_top);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift_top");
                layout.setVisibility(View.GONE);
                layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_tab);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift_tab");
                layout.setVisibility(View.VISIBLE);
            }

            adapter = this.ordinaryGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ordinaryGiftAdapter");
                throw null;
            }

            // Redraws every adapter once, after all the mode, gift and source updates above.
            adapter.notifyDataSetChanged();
            adapter = this.vipGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vipGiftAdapter");
                throw null;
            }

            adapter.notifyDataSetChanged();
            adapter = this.backpackGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                throw null;
            }

            adapter.notifyDataSetChanged();
            // Opens on the ordinary tab every time, whatever tab is used later, which also runs
            // the count, diamond and relationship updaters.
            this.showOrdinaryTab();
            FrameLayout relationLayout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_relation);
            Intrinsics.checkExpressionValueIsNotNull(relationLayout, "fl_gift_relation");
            relationLayout.setVisibility(View.VISIBLE);
            // Entry animation, 200 ms to match hideGiftLayout. The mask fades in. The container
            // starts INVISIBLE and slides from one own height below (RELATIVE_TO_SELF, 1.0) up
            // to rest. GiftContainerAnimationListener receives the slide's callbacks.
            AlphaAnimation maskAnimation = new AlphaAnimation(0.0F, 1.0F);
            maskAnimation.setDuration(200L);
            android.view.View maskView = this._$_findCachedViewById(R.id.vw_gift_mask);
            maskView.startAnimation((android.view.animation.Animation) maskAnimation);
            FrameLayout giftLayout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift_layout);
            Intrinsics.checkExpressionValueIsNotNull(giftLayout, "fl_gift_layout");
            giftLayout.setVisibility(View.VISIBLE);
            LinearLayout giftContainer = (LinearLayout) this._$_findCachedViewById(R.id.fl_gift_container);
            Intrinsics.checkExpressionValueIsNotNull(giftContainer, "fl_gift_container");
            giftContainer.setVisibility(View.INVISIBLE);
            TranslateAnimation slideAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
            slideAnimation.setDuration(200L);
            slideAnimation.setAnimationListener(new GiftContainerAnimationListener(this));
            LinearLayout container = (LinearLayout) this._$_findCachedViewById(R.id.fl_gift_container);
            container.startAnimation((android.view.animation.Animation) slideAnimation);
            // Fills the balance label once at start; later refreshes come from updateWalletInfo.
            this.updateDiamondText();
        } else {
            // An empty ordinary or request list aborts the panel with a toast and finishes, before
            // any adapter data, animation or relationship read.
            ChatUtilsKt.showToast$default(this, "Gift list error, please reopen the app!", 0, 2, (Object) null);
            this.finish();
        }
    }

    /**
     * Reads the mode extras, inflates the panel variant, creates and attaches the three adapters,
     * sets up the preview player and builds the relationship dialog. It must run before
     * initListener and initOther, which dereference what it creates.
     */
    @Override
    public void initView(Bundle bundle) {
        // Each missing string extra becomes "", so fromSource and face end up empty and sendType
        // falls into the send branch wherever it is compared.
        String extra = this.getIntent().getStringExtra("from");
        if (extra == null) {
            extra = "";
        }

        this.fromSource = extra;
        extra = this.getIntent().getStringExtra("type");
        if (extra == null) {
            extra = "";
        }

        this.sendType = extra;
        extra = this.getIntent().getStringExtra("face");
        if (extra == null) {
            extra = "";
        }

        this.face = extra;
        View giftView;
        // The Valentine config selects a different panel layout and pink accents for the progress
        // bar and the three indicators; otherwise the plain layout is added with no recolouring.
        if (AppConfig.INSTANCE.getValentineGiftConfig().isValentineGiftPanel()) {
            giftView = LayoutInflater.from(this).inflate(com.nearby.chat.social.online.R.layout.activity_chat_gift_valentine, null);
            ((FrameLayout) this._$_findCachedViewById(R.id.fl_gift_layout_container)).addView(giftView);
            ((GiftRelationShipProgress) this._$_findCachedViewById(R.id.grp_gift_relation_ship)).setAfterAddProgressColor(Color.parseColor("#FFA8C4"));
            ((GiftRelationShipProgress) this._$_findCachedViewById(R.id.grp_gift_relation_ship)).setCurProgressColor(Color.parseColor("#FE76A1"));
            ((InstructionsView) this._$_findCachedViewById(R.id.isv_backpack_gift)).setInColor("#FE76A1");
            ((InstructionsView) this._$_findCachedViewById(R.id.isv_gift)).setInColor("#FE76A1");
            ((InstructionsView) this._$_findCachedViewById(R.id.isv_vip_gift)).setInColor("#FE76A1");
        } else {
            giftView = LayoutInflater.from(this).inflate(com.nearby.chat.social.online.R.layout.activity_chat_gift, null);
            ((FrameLayout) this._$_findCachedViewById(R.id.fl_gift_layout_container)).addView(giftView);
        }

        // The mask behind the panel is "#66000000", translucent black, in both layout variants.
        this._$_findCachedViewById(R.id.vw_gift_mask).setBackgroundColor(Color.parseColor("#66000000"));
        // One adapter per pager. Each is checked right after creation and attached to its pager
        // before the next one is built.
        this.ordinaryGiftAdapter = new GiftViewPaperAdapter();
        ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.vp_gift);
        Intrinsics.checkExpressionValueIsNotNull(pager, "vp_gift");
        GiftViewPaperAdapter adapter = this.ordinaryGiftAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ordinaryGiftAdapter");
            throw null;
        } else {
            pager.setAdapter((PagerAdapter) adapter);
            this.vipGiftAdapter = new GiftViewPaperAdapter();
            pager = (ViewPager) this._$_findCachedViewById(R.id.vp_vip_gift);
            Intrinsics.checkExpressionValueIsNotNull(pager, "vp_vip_gift");
            adapter = this.vipGiftAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vipGiftAdapter");
                throw null;
            } else {
                pager.setAdapter((PagerAdapter) adapter);
                this.backpackGiftAdapter = new GiftViewPaperAdapter();
                pager = (ViewPager) this._$_findCachedViewById(R.id.vp_backpack_gift);
                Intrinsics.checkExpressionValueIsNotNull(pager, "vp_backpack_gift");
                adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                } else {
                    pager.setAdapter((PagerAdapter) adapter);
                    // The loading dialog can't be cancelled by back or by touching outside, so it
                    // stays up until a send path hides it or the activity finishes.
                    this.getLoadingDialog().setCancelable(false);
                    this.getLoadingDialog().setCanceledOnTouchOutside(false);
                    ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).setLoops(1);
                    ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).setListen(new SVGACallback() {
                        // The preview plays once (setLoops(1)), and its end hides and clears it.
                        @Override
                        public void onFinished() {
                            GiftSendActivity.this.hidePreview();
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onPause() {

                        }
                    });
                    // agoreType 0 builds RelationshipDialogNoAgore and any other value builds
                    // RelationshipDialog. Both receive face and the NoOpAction entries shown.
                    if (UserInfo.Companion.getInstance().getAgoreType() == 0) {
                        RelationshipDialogNoAgore noAgoreDialog = new RelationshipDialogNoAgore(this, this.face);
                        noAgoreDialog.setAvatarAction(NoOpAction.FIRST);
                        noAgoreDialog.setOkAction(NoOpAction.SECOND);
                        this.relationshipDialog = noAgoreDialog;
                    } else {
                        RelationshipDialog dialog = new RelationshipDialog(this, this.face);
                        dialog.setAvatarAction(NoOpAction.THIRD);
                        dialog.setOkAction(NoOpAction.INSTANCE);
                        this.relationshipDialog = dialog;
                    }

                }
            }
        }
    }

    /**
     * Window setup runs before super.onCreate: feature 1 is requested, decor padding is removed
     * and the window is stretched in both directions.
     */
    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        this.supportRequestWindowFeature(1);
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().setPadding(0, 0, 0, 0);
        window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT in WindowManager.LayoutParams, so the window fills the screen and the
        // mask can cover it fully.
        attributes.width = -1;
        attributes.height = -1;
        window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.setAttributes(attributes);
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds nothing to the base behaviour; key events go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When ActivityStack reports no activities, the call manager is told to switch to service call
     * mode before the pause completes.
     */
    @Override
    public void onPause() {
        if (!ActivityStack.Companion.getInstance().hasActivities()) {
            AgoreCallManager.Companion.getInstance().notifyServiceCallMode();
        }

        super.onPause();
    }

    /**
     * After the base resume, the call manager's service is stopped each time this screen comes to
     * the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        AgoreCallManager.Companion.getInstance().stopAgoreService();
    }

    /**
     * Exit animation: the container slides down by its own height over 200 ms while the mask fades
     * out. It does not finish the activity, so callers keep control of when the result is set.
     */
    public final void hideGiftLayout() {
        TranslateAnimation slideAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        slideAnimation.setDuration(200L);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(@org.jetbrains.annotations.Nullable Animation animation) {
            }

            public void onAnimationStart(@org.jetbrains.annotations.Nullable Animation animation) {
            }

            // Only after the slide ends does the container become INVISIBLE and the whole layout
            // GONE, so the panel doesn't vanish mid-animation.
            public void onAnimationEnd(@org.jetbrains.annotations.Nullable Animation animation) {
                LinearLayout container = (LinearLayout) GiftSendActivity.this._$_findCachedViewById(R.id.fl_gift_container);
                Intrinsics.checkExpressionValueIsNotNull(container, "fl_gift_container");
                container.setVisibility(View.INVISIBLE);
                FrameLayout giftLayout = (FrameLayout) GiftSendActivity.this._$_findCachedViewById(R.id.fl_gift_layout);
                Intrinsics.checkExpressionValueIsNotNull(giftLayout, "fl_gift_layout");
                giftLayout.setVisibility(View.GONE);
            }
        });
        ((LinearLayout) this._$_findCachedViewById(R.id.fl_gift_container)).startAnimation((Animation) slideAnimation);
        // The mask fade runs alongside the slide with the same 200 ms, matching the entry
        // animation in initOther.
        AlphaAnimation maskAnimation = new AlphaAnimation(1.0F, 0.0F);
        maskAnimation.setDuration(200L);
        this._$_findCachedViewById(R.id.vw_gift_mask).startAnimation((Animation) maskAnimation);
    }

    /**
     * Shared click entry for the views wired in initListener. It only forwards to
     * ChatUtilsKt.dispatchClick and the analytics helper, and the handling itself is in
     * onClickEvent.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChatUtilsKt.dispatchClick(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tells the source view apart by comparing it with each cached view in turn. An unknown view
     * falls through every branch and does nothing.
     */
    @Override
    public void onClickEvent(@org.jetbrains.annotations.Nullable android.view.View v) {
        if (Intrinsics.areEqual(v, (FrameLayout) this._$_findCachedViewById(R.id.fl_ordinary_gift_tab))) {
            this.showOrdinaryTab();
        } else if (Intrinsics.areEqual(v, (FrameLayout) this._$_findCachedViewById(R.id.fl_vip_gift_tab))) {
            // 切换到vip礼物栏目
            this.currentTab = GiftTab.vip;
            // VIP tab: shows only the VIP frame and its underline and hides the backpack tip. It
            // keeps selectedGift and ordinaryGiftSum, which the ordinary tab shares.
            FrameLayout layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift);
            Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift");
            layout.setVisibility(View.GONE);
            layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_vip_gift);
            Intrinsics.checkExpressionValueIsNotNull(layout, "fl_vip_gift");
            layout.setVisibility(View.VISIBLE);
            layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_backpack_gift);
            Intrinsics.checkExpressionValueIsNotNull(layout, "fl_backpack_gift");
            layout.setVisibility(View.GONE);
            ChatUtils.setGiftViewVisibility(this, R.id.vw_ordinary_gift_tab, "vw_ordinary_gift_tab", 8);
            ChatUtils.setGiftViewVisibility(this, R.id.vw_vip_gift_tab, "vw_vip_gift_tab", 0);
            ChatUtils.setGiftViewVisibility(this, R.id.vw_backpack_gift_tab, "vw_backpack_gift_tab", 8);
            ImageView tipView = (ImageView) this._$_findCachedViewById(R.id.iv_gift_tip);
            Intrinsics.checkExpressionValueIsNotNull(tipView, "iv_gift_tip");
            tipView.setVisibility(View.GONE);
            GiftVo gift = this.selectedGift;
            // The count button is enabled unless the shared selection has id -1; no selection
            // counts as enabled.
            this.setSumClickable(gift == null || gift.getId() != -1);
            this.updateGiftSumText();
            this.updateDiamondVisibility();
            this.updateRelationshipText();
            this.setSendLayoutEnabled(true);
        } else {
            if (Intrinsics.areEqual(v, (FrameLayout) this._$_findCachedViewById(R.id.fl_backpack_gift_tab))) {
                // Backpack tab: resets the count to 1, reselects the first item, scrolls to page 0
                // and shows the tip icon.
                this.currentTab = GiftTab.backpack;
                FrameLayout layout = (FrameLayout) _$_findCachedViewById(R.id.fl_gift);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift");
                layout.setVisibility(View.GONE);
                layout = (FrameLayout) _$_findCachedViewById(R.id.fl_vip_gift);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_vip_gift");
                layout.setVisibility(View.GONE);
                layout = (FrameLayout) _$_findCachedViewById(R.id.fl_backpack_gift);
                Intrinsics.checkExpressionValueIsNotNull(layout, "fl_backpack_gift");
                layout.setVisibility(View.VISIBLE);
                ChatUtils.setGiftViewVisibility(this, R.id.vw_ordinary_gift_tab, "vw_ordinary_gift_tab", 8);
                ChatUtils.setGiftViewVisibility(this, R.id.vw_vip_gift_tab, "vw_vip_gift_tab", 8);
                ChatUtils.setGiftViewVisibility(this, R.id.vw_backpack_gift_tab, "vw_backpack_gift_tab", 0);
                ImageView tipView = (ImageView) _$_findCachedViewById(R.id.iv_gift_tip);
                Intrinsics.checkExpressionValueIsNotNull(tipView, "iv_gift_tip");
                tipView.setVisibility(View.VISIBLE);
                this.backpackGiftSum = 1;
                GiftViewPaperAdapter adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                }

                // Reselects only when the list has items; an empty backpack keeps the previous
                // backpackSelectedGift.
                if (!adapter.getGifts().isEmpty()) {
                    adapter = this.backpackGiftAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                        throw null;
                    }

                    this.backpackSelectedGift = adapter.getGifts().get(0);
                }

                adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                }

                GiftVo backpackSelected = this.backpackSelectedGift;
                adapter.setMode(backpackSelected != null ? backpackSelected.getId() : 0);
                adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();
                ((ViewPager) _$_findCachedViewById(R.id.vp_backpack_gift)).setCurrentItem(0, false);
                this.setSumClickable(true);
                this.updateGiftSumText();
                this.updateDiamondVisibility();
                this.updateRelationshipText();
                this.setSendLayoutEnabled(true);
                adapter = this.backpackGiftAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backpackGiftAdapter");
                    throw null;
                }

                // Runs after setSendLayoutEnabled(true) so that an empty backpack ends with the
                // frame hidden and the send controls disabled and dimmed.
                if (adapter.getGifts().isEmpty()) {
                    FrameLayout backpackLayout = (FrameLayout) _$_findCachedViewById(R.id.fl_backpack_gift);
                    Intrinsics.checkExpressionValueIsNotNull(backpackLayout, "fl_backpack_gift");
                    backpackLayout.setVisibility(View.GONE);
                    this.setSendLayoutEnabled(false);
                }
            } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(R.id.tv_gift_diamond_bottom))) {
                // Diamond label: opens the buy dialog for the shared selection's price times
                // ordinaryGiftSum, whichever tab is showing. A null selection throws.
                PayManager2 payManager = PayManager2.INSTANCE;
                GiftManager giftManager = GiftManager.INSTANCE;
                GiftVo gift = this.selectedGift;
                if (gift == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                payManager.showBuyDialog(this, giftManager.getGiftPrice(gift.getId()) * this.ordinaryGiftSum, 2);
            } else if (Intrinsics.areEqual(v, _$_findCachedViewById(R.id.vw_gift_mask))) {
                // Tapping the mask finishes at once, without the slide-out and without setting a
                // result.
                this.finish();
            } else if (Intrinsics.areEqual(v, (FrameLayout) _$_findCachedViewById(R.id.fl_gift_relation))) {
                // Opens the relationship dialog with the current degree and the peer's gender.
                // Nothing happens if initView did not build a dialog.
                PriceSelectListener dialog = this.relationshipDialog;
                if (dialog != null) {
                    BigDecimal points = this.relationshipPoints;
                    UserPreviewInfo peerInfo = AgoreCallManager.Companion.getInstance().peerUserInfo;
                    // Gender falls back to 0 when the call manager has no peer info or the peer's
                    // gender is null.
                    int gender = 0;
                    if (peerInfo != null) {
                        Integer peerGender = peerInfo.getGender();
                        if (peerGender != null) {
                            gender = peerGender.intValue();
                        }
                    }

                    dialog.onPriceSelected(points, gender);
                }
            } else if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(R.id.iv_gift_tip))) {
                // A new tip popup is built on every tap and dropped under the backpack tab,
                // shifted 30 px right.
                GiftTipPopup tipPopup = new GiftTipPopup(GiftSendActivity.this);
                FrameLayout anchor = (FrameLayout) GiftSendActivity.this._$_findCachedViewById(R.id.fl_backpack_gift_tab);
                tipPopup.showAsDropDown((android.view.View) anchor, 30, 0);
            }
        }
    }

    /**
     * Switches to the ordinary tab: only the ordinary frame and underline show and the backpack
     * tip is hidden. It then reruns every updater with send enabled.
     */
    public final void showOrdinaryTab() {
        this.currentTab = GiftTab.ordinary;
        FrameLayout layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_gift);
        boolean clickable = false;
        Intrinsics.checkExpressionValueIsNotNull(layout, "fl_gift");
        layout.setVisibility(View.VISIBLE);
        layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_vip_gift);
        Intrinsics.checkExpressionValueIsNotNull(layout, "fl_vip_gift");
        layout.setVisibility(View.GONE);
        layout = (FrameLayout) this._$_findCachedViewById(R.id.fl_backpack_gift);
        Intrinsics.checkExpressionValueIsNotNull(layout, "fl_backpack_gift");
        layout.setVisibility(View.GONE);
        ChatUtils.setGiftViewVisibility(this, R.id.vw_ordinary_gift_tab, "vw_ordinary_gift_tab", 0);
        ChatUtils.setGiftViewVisibility(this, R.id.vw_vip_gift_tab, "vw_vip_gift_tab", 8);
        ChatUtils.setGiftViewVisibility(this, R.id.vw_backpack_gift_tab, "vw_backpack_gift_tab", 8);
        ImageView tipView = (ImageView) this._$_findCachedViewById(R.id.iv_gift_tip);
        Intrinsics.checkExpressionValueIsNotNull(tipView, "iv_gift_tip");
        tipView.setVisibility(View.GONE);
        GiftVo gift = this.selectedGift;
        // Same rule as the VIP tab: disabled only for a selected gift with id -1.
        this.setSumClickable(gift == null || gift.getId() != -1 ? true : clickable);
        this.updateGiftSumText();
        this.updateDiamondVisibility();
        this.updateRelationshipText();
        this.setSendLayoutEnabled(true);
    }

    /**
     * Dims the whole send row to 0.6 alpha and sets the clickability of both the count and the
     * send buttons. A later setSumClickable call can re-enable the count button alone.
     */
    public final void setSendLayoutEnabled(boolean enabled) {
        LinearLayout sendLayout = (LinearLayout) this._$_findCachedViewById(R.id.ll_gift_send_layout);
        Intrinsics.checkExpressionValueIsNotNull(sendLayout, "ll_gift_send_layout");
        sendLayout.setAlpha(enabled ? 1.0F : 0.6F);
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_sum);
        textView.setClickable(enabled);
        textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_send);
        textView.setClickable(enabled);
    }

    /**
     * The balance label is hidden in request mode and on the backpack tab, since neither path
     * spends diamonds here; it is shown otherwise.
     */
    public final void updateDiamondVisibility() {
        String type = this.sendType;
        if (type.hashCode() == 1302884576 && type.equals("request_gift")) {
            TextView diamondView = (TextView) this._$_findCachedViewById(R.id.tv_gift_diamond_bottom);
            Intrinsics.checkExpressionValueIsNotNull(diamondView, "tv_gift_diamond_bottom");
            diamondView.setVisibility(View.GONE);
        } else if (this.currentTab == GiftTab.backpack) {
            TextView diamondView = (TextView) this._$_findCachedViewById(R.id.tv_gift_diamond_bottom);
            Intrinsics.checkExpressionValueIsNotNull(diamondView, "tv_gift_diamond_bottom");
            diamondView.setVisibility(View.GONE);
        } else {
            TextView diamondView = (TextView) this._$_findCachedViewById(R.id.tv_gift_diamond_bottom);
            Intrinsics.checkExpressionValueIsNotNull(diamondView, "tv_gift_diamond_bottom");
            diamondView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the wallet balance with any fraction cut off by the int cast, for example 12.9 is
     * shown as "12".
     */
    public final void updateDiamondText() {
        TextView diamondView = (TextView) this._$_findCachedViewById(R.id.tv_gift_diamond_bottom);
        Intrinsics.checkExpressionValueIsNotNull(diamondView, "tv_gift_diamond_bottom");
        diamondView.setText((CharSequence) String.valueOf((int) WalletManager.Companion.getInstance().getAvailableBalance()));
    }

    /**
     * Shows the count of the pair the current tab uses, for example backpackGiftSum 2 on the
     * backpack tab while ordinaryGiftSum is 5.
     */
    public final void updateGiftSumText() {
        TextView sumView;
        if (this.currentTab == GiftTab.backpack) {
            sumView = (TextView) this._$_findCachedViewById(R.id.tv_gift_sum);
            Intrinsics.checkExpressionValueIsNotNull(sumView, "tv_gift_sum");
            sumView.setText((CharSequence) String.valueOf(this.backpackGiftSum));
        } else {
            sumView = (TextView) this._$_findCachedViewById(R.id.tv_gift_sum);
            Intrinsics.checkExpressionValueIsNotNull(sumView, "tv_gift_sum");
            sumView.setText((CharSequence) String.valueOf(this.ordinaryGiftSum));
        }

    }

    /**
     * Redraws the progress bar and both relationship labels for the active tab. The pending gain
     * is the selected gift's degree times the tab's count. With no selection or no degree, the product with
     * 0.0F makes the gain zero whatever the count is. The base value is relationshipPoints, which
     * is read once in initOther.
     */
    @SuppressLint({"SetTextI18n"})
    public final void updateRelationshipText() {
        float shouldAddPoints;
        if (this.currentTab == GiftTab.backpack) {
            GiftVo gift = this.backpackSelectedGift;
            BigDecimal degree;
            if (gift != null && (degree = gift.getDegree()) != null) {
                shouldAddPoints = degree.floatValue() * this.backpackGiftSum;
            } else {
                shouldAddPoints = this.backpackGiftSum * 0.0F;
            }
        } else {
            GiftVo gift = this.selectedGift;
            BigDecimal degree;
            if (gift != null && (degree = gift.getDegree()) != null) {
                shouldAddPoints = degree.floatValue() * this.ordinaryGiftSum;
            } else {
                shouldAddPoints = this.ordinaryGiftSum * 0.0F;
            }
        }

        ((GiftRelationShipProgress) _$_findCachedViewById(R.id.grp_gift_relation_ship)).animateProgress(relationshipPoints.floatValue(), shouldAddPoints, getProgressStep(relationshipPoints.floatValue()));

        TextView textView;
        // Projected degree after the send. For example, base 12.00 with gain 0.50 × 3 gives 13.50.
        float total = relationshipPoints.floatValue() + shouldAddPoints;
        // Above 1000 the total is shown in thousands and truncated to two decimals: 1234.56 / 10 =
        // 123.456, the int cast gives 123, and / 100 gives "1.23k". Exactly 1000 takes the other
        // branch.
        if (total > 1000) {
            textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_relation_ship);
            StringBuilder builder = ChatUtils.newBuilderChar(textView, "tv_gift_relation_ship", '(');
            float totalInK = (float) ((int) (total / 10)) / 100.0F;
            Object[] args = new Object[]{totalInK};
            String formatted = String.format("%.2f", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            builder = builder.append(formatted).append('k').append('/');
            // The denominator is the step for the base degree, not for the projected total, so the
            // label keeps the same target while the gain is previewed.
            args = new Object[]{getProgressStep(relationshipPoints.floatValue())};
            formatted = String.format("%.2f", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            textView.setText((CharSequence) builder.append(formatted).append(')').toString());
        } else {
            textView = (TextView) this._$_findCachedViewById(R.id.tv_gift_relation_ship);
            StringBuilder builder = ChatUtils.newBuilderChar(textView, "tv_gift_relation_ship", '(');
            // Truncates instead of rounding to two decimals: 12.345 × 100 gives 1234 after the int
            // cast, which shows as "12.34".
            float roundedTotal = (float) ((int) (total * 100)) / 100.0F;
            Object[] args = new Object[]{roundedTotal};
            String formatted = String.format("%.2f", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            builder = builder.append(formatted).append('/');
            args = new Object[]{getProgressStep(relationshipPoints.floatValue())};
            formatted = String.format("%.2f", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            textView.setText((CharSequence) builder.append(formatted).append(')').toString());
        }

        // The tip line repeats the pending gain on its own, formatted to two decimals.
        textView = (TextView) this._$_findCachedViewById(R.id.tv_relation_ship_tip);
        StringBuilder tipBuilder = ChatUtils.newBuilderString(textView, "tv_relation_ship_tip", "gifts received ");
        Object[] tipArgs = new Object[]{shouldAddPoints};
        String tipPoints = String.format("%.2f", Arrays.copyOf(tipArgs, tipArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(tipPoints, "java.lang.String.format(format, *args)");
        textView.setText((CharSequence) tipBuilder.append(tipPoints).append(" relarionship points").toString());
    }

    /**
     * EventBus handler run on the main thread; any GiftPurchasedEvent refreshes the balance label,
     * whatever its contents.
     */
    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void updateWalletInfo(@NotNull GiftPurchasedEvent event) {
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(null, "event");
            throw null;
        }

        this.updateDiamondText();
    }

    /**
     * Plays the gift's animation only when its effect type is 1 and GiftManager has a local file
     * that exists. Otherwise the player is cleared and hidden, so a stale animation never stays on
     * screen.
     */
    public final void showGiftPreview(@NotNull GiftVo gift) {
        if (gift == null) {
            Intrinsics.checkParameterIsNotNull(null, "gift");
            throw null;
        }

        if (gift.getEffectType() == 1) {
            String path = GiftManager.INSTANCE.getLocalDynamicPath(gift);
            // A missing or not-yet-downloaded file falls back to hiding the preview instead of
            // loading a remote source.
            if (path != null && (new File(path)).exists()) {
                ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).clearImage();
                ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).setLocalSrc(path);
                ImageView previewView = (MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview);
                Intrinsics.checkExpressionValueIsNotNull(previewView, "siv_gift_preview");
                previewView.setVisibility(View.VISIBLE);
            } else {
                ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).clearImage();
                ImageView previewView = (MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview);
                Intrinsics.checkExpressionValueIsNotNull(previewView, "siv_gift_preview");
                previewView.setVisibility(View.GONE);
            }
        } else {
            ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).clearImage();
            ImageView previewView = (MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview);
            Intrinsics.checkExpressionValueIsNotNull(previewView, "siv_gift_preview");
            previewView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears and hides the player; it is called when a one-loop playback finishes.
     */
    public final void hidePreview() {
        ((MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview)).clearImage();
        ImageView previewView = (MeetSvgaView) this._$_findCachedViewById(R.id.siv_gift_preview);
        Intrinsics.checkExpressionValueIsNotNull(previewView, "siv_gift_preview");
        previewView.setVisibility(View.GONE);
    }

    /**
     * Turns a send outcome into the activity result and finishes. The result code is always 200;
     * the "result_code" extra holds the real outcome.
     */
    public final void finishWithResult(int result, CustomMessage message, UserConversationExt info, GiftVo gift, int sum) {
        Intent data;
        // Outcome 1 is the success path with extra 200, outcome 2 maps to 201, and any other
        // value, 0 included, maps to 202.
        if (result != 1) {
            if (result != 2) {
                data = new Intent();
                data.putExtra("result_code", 202);
                this.setResult(200, data);
                this.finish();
            } else {
                data = new Intent();
                data.putExtra("result_code", 201);
                this.setResult(200, data);
                this.finish();
            }
        } else {
            UsersDatabase db = UsersDatabase.Companion.getInstance();
            UserConversationExtDao userRelationship = db.userRelationshipDao();
            // On success the IM message, when present, is addressed to targetId and posted as
            // ExternalImSend for another component to deliver.
            if (message != null) {
                message.setUserID(targetId);
                EventBus.getDefault().post(new ExternalImSend(message));
            }
            // Only call sources store the new degree locally. For example, degree 12.5 plus unit
            // degree 0.5 × sum 3 gives 14.0, which is written back through insert.
            if (Intrinsics.areEqual(fromSource, "agore_audio") || Intrinsics.areEqual(fromSource, "agore_voice")) {
                BigDecimal relationship = info.relationship;
                BigDecimal added = GiftManager.INSTANCE.getGiftDegree(gift != null ? gift.getId() : 1).multiply(new BigDecimal(sum));
                Intrinsics.checkExpressionValueIsNotNull(added, "this.multiply(other)");
                relationship = relationship.add(added);
                Intrinsics.checkExpressionValueIsNotNull(relationship, "this.add(other)");
                info.relationship = relationship;
                ((UserConversationExtDaoImpl) userRelationship).insert(info);
            }
            // The success result carries the gift id (null if no gift), the count and the mode, so
            // the caller can tell a send from a request.
            data = new Intent();
            data.putExtra("result_code", 200);
            data.putExtra("gift_id", gift != null ? Integer.valueOf(gift.getId()) : null);
            data.putExtra("gift_sum", sum);
            data.putExtra("type", sendType);
            this.setResult(200, data);
            this.finish();
        }
    }

    /**
     * Step the progress bar and the relationship label aim at, chosen by the current degree. For
     * example, 0.3 gives 0.5, 5 gives 10, 15 gives 20, 20 gives 40 and 45 gives 60.
     */
    public final float getProgressStep(float progress) {
        float step;
        if (progress < 0.5) {
            step = 0.5F;
        } else if (progress < 10) {
            step = 10.0F;
        } else if (progress < 20) {
            step = 20.0F;
        } else {
            // From 20 upward this is the next multiple of 20 strictly above progress: 45 / 20 =
            // 2.25, the int cast gives 2, and 20 + 2 × 20 = 60.
            step = 20.0F + (float) ((int) (progress / 20)) * 20;
        }
        return step;
    }

    /**
     * Backpack send: it needs network and IM, a selected backpack gift and enough stock. A null
     * selection returns silently, with no toast and no error.
     */
    public final void sendBackpackGift() {
        if (NetworkUtils.Companion.isNetworkAvailable(this) && ImManager.companion.getInstance().isImConnected()) {
            GiftVo gift = backpackSelectedGift;
            if (gift != null) {
                // BackpackManager checks the stock for the chosen count, for example count 3 with
                // only 2 in the backpack leads to the toast below.
                if (BackpackManager.instance.hasEnoughGift(gift.getId(), backpackGiftSum)) {
                    int targetIdInt = -1;
                    try {
                        targetIdInt = Integer.parseInt(this.targetId);
                    } catch (Exception e) {

                    }
                    if (selectedGift == null && targetIdInt == -1) {
                        finish();
                        return;
                    }
                    showLoading();
                    UserConversationExtDao dao = UsersDatabase.Companion.getInstance().userRelationshipDao();
                    UserConversationExt info = ((UserConversationExtDaoImpl) dao).getById(this.targetId);
                    if (info == null) {
                        info = new UserConversationExt(this.targetId, 0, new BigDecimal(0.0), 0, null, 0, 0, null, null, 506);
                    }

                    // Reads the sender id the same way the diamond send path does, through the
                    // delegated property key.
                    int userId = ((Number) userIdExtra.getValue(delegatedProperties[0])).intValue();
                    GiftVo sentGift = backpackSelectedGift;
                    int giftId = sentGift != null ? sentGift.getId() : 1;
                    int giftSum = backpackGiftSum;
                    GiftVo namedGift = backpackSelectedGift;
                    String giftName;
                    if (namedGift == null || (giftName = namedGift.getName()) == null) {
                        giftName = "";
                    }
                    // Final copy so the anonymous callback can pass the same relationship row to
                    // finishWithResult.
                    final UserConversationExt relationInfo = info;
                    GiftManager.INSTANCE.sendBackpackGift(userId, targetIdInt, giftId,
                            giftSum, giftName, false, "", info.relationship, new GiftManager.GiftCallback() {
                                @Override
                                public void onResult(int resultCode, CustomMessage customMessage, float myRelationshipDegree) {
                                    hideLoading();
                                    finishWithResult(resultCode, customMessage, relationInfo,
                                            backpackSelectedGift, backpackGiftSum);
                                }
                            });
                    // The panel slides away right after the request is issued, while the loading
                    // dialog covers the wait.
                    hideGiftLayout();
                } else {
                    // Insufficient stock keeps the panel open so the user can lower the count.
                    ChatUtilsKt.showToast$default(this, "The number of gifts is not enough", 0, 2, (Object) null);
                }
            }
            return;
        }
        // Reached only when the network or IM check fails.
        this.showNetworkError();
    }

    /**
     * The three panel tabs; currentTab holds one of them and picks which selection and count pair
     * the send path and the updaters use.
     */
    public enum GiftTab {
        ordinary,
        vip,
        backpack;

        GiftTab() {
        }
    }

    /**
     * Launch helper holding the extras contract that initView and initData read back.
     */
    public static final class Companion {
        /**
         * Each reference parameter is null-checked up front, then the extras are packed under the
         * keys the activity reads and started for a result under requestCode.
         */
        public static void start(@NotNull Activity c, int requestCode, @NotNull String targetID, @NotNull String from, @NotNull String type, int selectGiftId, int selectGiftSum, @NotNull String face) {
            if (c == null) {
                Intrinsics.checkParameterIsNotNull(null, "c");
                throw null;
            }

            if (targetID == null) {
                Intrinsics.checkParameterIsNotNull(null, "targetID");
                throw null;
            }

            if (from == null) {
                Intrinsics.checkParameterIsNotNull(null, "from");
                throw null;
            }

            if (type == null) {
                Intrinsics.checkParameterIsNotNull(null, "type");
                throw null;
            }

            if (face == null) {
                Intrinsics.checkParameterIsNotNull(null, "face");
                throw null;
            }

            Intent intent = new Intent(c, GiftSendActivity.class);
            intent.putExtra("target_id", targetID);
            intent.putExtra("from", from);
            intent.putExtra("type", type);
            intent.putExtra("select_gift_id", selectGiftId);
            intent.putExtra("select_gift_sum", selectGiftSum);
            intent.putExtra("face", face);
            c.startActivityForResult(intent, requestCode);
            // Turns off the system transition, so only the panel's own slide and fade animation is
            // seen.
            c.overridePendingTransition(0, 0);
        }

        /**
         * Fills defaulted arguments from the mask bits: 16 sets type "send_gift", 32 sets gift id
         * 1, 64 sets count 1 and 128 sets face "". For example, mask 16 | 128 keeps the given id
         * and count.
         */
        public static void start$default(Companion companion, Activity activity, int requestCode, String targetID, String from, String type, int selectGiftId, int selectGiftSum, String face, int mask) {
            if ((mask & 16) != 0) {
                type = "send_gift";
            }

            if ((mask & 32) != 0) {
                selectGiftId = 1;
            }

            if ((mask & 64) != 0) {
                selectGiftSum = 1;
            }

            if ((mask & 128) != 0) {
                face = "";
            }

            companion.start(activity, requestCode, targetID, from, type, selectGiftId, selectGiftSum, face);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    static {
        // Builds the single property reference named "userId" that userIdExtra.getValue receives,
        // then creates the Companion instance.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GiftSendActivity.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
        Companion = new GiftSendActivity.Companion((DefaultConstructorMarker) null);
    }
}
