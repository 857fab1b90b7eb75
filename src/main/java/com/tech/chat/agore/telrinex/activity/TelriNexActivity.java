/*
 * Drives the speed-matching screen. The presenter, created and attached in initView, calls the
 * show* methods to switch overlays and calls setCountdownProgress to update the timer, while taps
 * arrive through onClickEvent and hand work back to the presenter. callState carries the current
 * overlay, and onResume, onUpDataCancelLikeMe and updateWalletInfo read it to decide whether to
 * react. A profile preview fills facades and gives them to AvatarAdapter in the album ViewPager;
 * the video in that pager is shared through PlayerHolder.player and is recycled before page moves,
 * most taps and every pause. The Companion tracks live instances in activeActivities so other code
 * can start, query or close them.
 */
package com.tech.chat.agore.telrinex.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.agore.telrinex.apapter.AvatarAdapter;
import com.tech.chat.agore.telrinex.view.ProgressView;
import com.tech.chat.agore.telrinex.view.SpeedLoadingView;
import com.tech.chat.bean.Facade;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.widget.VoicePlayView;
import com.tech.chat.player.MeeteExoPlay;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import app.wallet.ImManager;
import app.wallet.PriceManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import app.call.prompt.TelriNexManager;
import telrinex.presenter.ExitMatchAction;
import telrinex.presenter.TelriNexPresenterView;
import telrinex.presenter.TelriNexView;
import app.player.ref.PlayerHolder;
import app.chat.listener.FriendChatHelper;
import app.chat.media.AudioPlayer;
import app.gift.popup.ClickListener;
import app.event.bean.CancelLikeMeEvent;
import app.event.bean.GiftPurchasedEvent;
import app.track.BaseTrackData;
import app.capture.LogFile;
import app.ui.dialog2.PermissionHelper;
import net.network.NetworkUtils;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Speed-matching screen. callState records which overlay is showing: 1 matching (showPreview), 2
 * no match (showQueueState), 3 balance too low (showNoMoneyState), 4 call ended (showFinishState) and
 * 5 a profile preview (showUserPreview). Every state method hides the other overlays itself, so
 * any state can follow any other.
 */
public final class TelriNexActivity extends BaseMvpActivity<TelriNexPresenterView, TelriNexView> implements TelriNexPresenterView, ClickListener {
    /**
     * Instance used to call the Companion's one non-static method, requestCallPermissions; its
     * other methods are static and read activeActivities directly.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Every live instance, added in onCreate and removed in onDestroy. The Companion's finishActivity
     * and answerCall act on all of them.
     */
    public static ArrayList<TelriNexActivity> activeActivities = new ArrayList<>();

    /**
     * Lazily created map from view id to the result of findViewById; only _$_findCachedViewById
     * fills it.
     */
    public HashMap viewCache4;
    /**
     * Created in initView and set as the album ViewPager's adapter. It is null before that, which
     * is why initListener and showNextAlbumPage check it first.
     */
    public AvatarAdapter avatarAdapter;
    /**
     * Exit-confirmation dialog built by EndCallDialogFactory on the first getEndDialog call.
     * finish and onDestroy both call getEndDialog().dismiss(), so the dialog gets built even if it
     * was never shown.
     */
    public final Lazy endDialogLazy = LazyKt.lazy(new EndCallDialogFactory());
    /**
     * One shared instance, so hideTip's removeCallbacks can cancel every pending 3-second
     * auto-hide posted by the iv_prompt branch of onClickEvent, however many taps posted one.
     */
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            FrameLayout flTip = (FrameLayout) _$_findCachedViewById(R.id.fl_tip);
            flTip.setVisibility(View.GONE);
        }
    };
    /**
     * Starts at 1, the matching state, so the first onResume starts the loading animation.
     */
    public int callState = 1;
    /**
     * 当前展示的匹配用户资料（视频、照片、语音等）
     */
    public UserPreviewInfo previewInfo;
    /**
     * Pages shown in the album pager, rebuilt in showUserPreview. Its size is the total in the
     * "n/total" page label.
     */
    public final ArrayList<Facade> facades = new ArrayList<>();

    /**
     * Resolved through CallServiceProvider on the first getCallService call; after that, this
     * activity keeps the same player.
     */
    public final Lazy callServiceLazy = LazyKt.lazy(CallServiceProvider.INSTANCE);
    /**
     * Registered in onResume and removed in onPause. It switches the voice button between its
     * playing and play icons as the shared player starts and stops.
     */
    public final AudioPlayer.Listener callListener = new AudioPlayer.Listener() {
        @Override
        public void onStart() {
            CommonExtensionsKt.logError(this, "prepare");
            ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).showSmallPlay();
        }

        @Override
        public void onStop() {
            CommonExtensionsKt.logError(this, "onCompletion");
            ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).showPlayIcon();
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void showPreview() {
        // Entering the matching state stops any intro audio, restarts the loading animation and
        // hides every other overlay, so only fl_match_view shows.
        this.callState = 1;
        getCallService().stop();
        ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).startAnimations();
        FrameLayout flNoMoneyView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_money_view);
        flNoMoneyView.setVisibility(View.GONE);
        FrameLayout flNoMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_match_view);
        flNoMatchView.setVisibility(View.GONE);
        FrameLayout flCallEndView = (FrameLayout) _$_findCachedViewById(R.id.fl_call_end_view);
        flCallEndView.setVisibility(View.GONE);
        FrameLayout flSeeOtherDataView = (FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data);
        flSeeOtherDataView.setVisibility(View.GONE);
        FrameLayout flMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_match_view);
        flMatchView.setVisibility(View.VISIBLE);
        // Only the getGender() == 0 branch hides the minimize button; for other values the button
        // keeps whatever visibility it had before.
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            TextView tvMatchBackgroundBn = (TextView) _$_findCachedViewById(R.id.tv_match_background_bn);
            tvMatchBackgroundBn.setVisibility(View.GONE);
        }
        TextView tvDiamond = (TextView) _$_findCachedViewById(R.id.tv_diamond);
        tvDiamond.setVisibility(View.GONE);
        ImageView ivPrompt = (ImageView) _$_findCachedViewById(R.id.iv_prompt);
        ivPrompt.setVisibility(View.VISIBLE);
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            TextView tvSpeedText = (TextView) _$_findCachedViewById(R.id.tv_speed_text);
            // The price is shown as a positive whole number. Math.abs is applied before the int
            // cast, so a getPriceVideo2() of -30 reads "30 Gems/min".
            tvSpeedText.setText(new StringBuilder().append((int) Math.abs(PriceManager.Companion.getInstance().getPriceVideo2())).append(" Gems").append("/min").toString());
        } else {
            TextView tvSpeedText = (TextView) _$_findCachedViewById(R.id.tv_speed_text);
            StringBuilder sb = new StringBuilder().append("You'll earn ");
            // Earnings are 6% of the absolute per-minute price, rounded to two decimals. A price
            // of -50 gives 0.06 × 50 = 3.00, so the text reads "You'll earn 3.00 points per
            // minute…". String.format without a Locale uses the device's default decimal
            // separator.
            Object[] objArr = {Double.valueOf(0.06 * ((double) Math.abs(PriceManager.Companion.getInstance().getPriceVideo2())))};
            String format = String.format("%.2f", Arrays.copyOf(objArr, objArr.length));
            sb.append(format).append(" points per minute from each video chat.");
            tvSpeedText.setText(sb.toString());
        }

        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_quickvideo_startmatching";
        // The statistics value comes from ChatUtils.formatIndexOffset with offset 1; the
        // tv_call_end_find and tv_call_end_continue tracking in onClickEvent builds the same
        // value.
        baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showFinishState() {
        // Call-ended state. The loading animation is paused rather than cancelled, so a later
        // showPreview can restart it.
        this.callState = 4;
        getCallService().stop();

        // 停止动画
        ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).pauseAnimations();

        FrameLayout flNoMoneyView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_money_view);
        flNoMoneyView.setVisibility(View.GONE);

        FrameLayout flNoMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_match_view);
        flNoMatchView.setVisibility(View.GONE);

        FrameLayout tvMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_match_view);
        tvMatchView.setVisibility(View.GONE);

        FrameLayout flSeeOtherDataView = (FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data);
        flSeeOtherDataView.setVisibility(View.GONE);

        TextView tvDiamond = (TextView) _$_findCachedViewById(R.id.tv_diamond);
        tvDiamond.setVisibility(View.GONE);

        ImageView ivPrompt = (ImageView) _$_findCachedViewById(R.id.iv_prompt);
        ivPrompt.setVisibility(View.VISIBLE);

        FrameLayout flCallEndView = (FrameLayout) _$_findCachedViewById(R.id.fl_call_end_view);
        flCallEndView.setVisibility(View.VISIBLE);

        // Made visible again on every call end because onUpDataCancelLikeMe may have hidden it
        // during an earlier end state.
        TextView tvCallEndContinue = (TextView) _$_findCachedViewById(R.id.tv_call_end_continue);
        tvCallEndContinue.setVisibility(View.VISIBLE);

        // The tip's pronoun depends on getGender(): "her" when it is 0 and "him" for any other
        // value.
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            TextView tvEndTip = (TextView) _$_findCachedViewById(R.id.tv_call_end_tip);
            tvEndTip.setText("Video call disconnected. Continue chatting with her or start new chats?");
        } else {
            TextView tvEndTip = (TextView) _$_findCachedViewById(R.id.tv_call_end_tip);
            tvEndTip.setText("Video call disconnected. Continue chatting with him or start new chats?");
        }
    }

    @Override
    public void showNoMoneyState() {
        // Low-balance state. updateWalletInfo watches for this state and returns to matching once
        // the balance covers the price.
        this.callState = 3;
        getCallService().stop();

        // 停止动画
        ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).pauseAnimations();

        FrameLayout flNoMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_match_view);
        flNoMatchView.setVisibility(View.GONE);

        FrameLayout flCallEndView = (FrameLayout) _$_findCachedViewById(R.id.fl_call_end_view);
        flCallEndView.setVisibility(View.GONE);

        FrameLayout tvMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_match_view);
        tvMatchView.setVisibility(View.GONE);

        FrameLayout flSeeOtherDataView = (FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data);
        flSeeOtherDataView.setVisibility(View.GONE);

        TextView tvDiamond = (TextView) _$_findCachedViewById(R.id.tv_diamond);
        tvDiamond.setVisibility(View.GONE);

        ImageView ivPrompt = (ImageView) _$_findCachedViewById(R.id.iv_prompt);
        ivPrompt.setVisibility(View.VISIBLE);

        FrameLayout flNoMoneyView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_money_view);
        flNoMoneyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQueueState() {
        // No-match state. The whole fl_no_match_view is registered for clicks, and onClickEvent
        // retries matching from it.
        this.callState = 2;
        getCallService().stop();

        // 停止动画
        ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).pauseAnimations();

        FrameLayout flMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_match_view);
        flMatchView.setVisibility(View.GONE);

        FrameLayout flNoMoneyView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_money_view);
        flNoMoneyView.setVisibility(View.GONE);

        FrameLayout flCallEndView = (FrameLayout) _$_findCachedViewById(R.id.fl_call_end_view);
        flCallEndView.setVisibility(View.GONE);

        FrameLayout flSeeOtherDataView = (FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data);
        flSeeOtherDataView.setVisibility(View.GONE);

        TextView tvDiamond = (TextView) _$_findCachedViewById(R.id.tv_diamond);
        tvDiamond.setVisibility(View.GONE);

        ImageView ivPrompt = (ImageView) _$_findCachedViewById(R.id.iv_prompt);
        ivPrompt.setVisibility(View.VISIBLE);

        FrameLayout flNoMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_match_view);
        flNoMatchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // _$_findCachedViewById can return null, so the loader is checked before its animations
        // are cancelled.
        SpeedLoadingView slvLoading = (SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading);
        if (slvLoading != null) {
            slvLoading.cancelAnimations();
        }
        // Dismissed here so the exit dialog does not stay open over a finishing activity,
        // including when finish comes from Companion.finishActivity.
        getEndDialog().dismiss();
        super.finish();
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_speed_dating;
    }


    @Override
    public int getMatchState() {
        return callState;
    }

    @Override
    public void initListener() {
        // Every view below routes to this activity's onClick, which forwards through ClickListener
        // to onClickEvent.
        super.initListener();
        // 控件监听事件
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_prompt)).setOnClickListener(this);
        ((FrameLayout) _$_findCachedViewById(R.id.fl_tip)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_match_background_bn)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_call_end_find)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_call_end_continue)).setOnClickListener(this);
        ((FrameLayout) _$_findCachedViewById(R.id.fl_no_match_view)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_get_gem)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.fl_see_other_data_skip)).setOnClickListener(this);
        ((FrameLayout) _$_findCachedViewById(R.id.fl_see_other_data_call)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_diamond)).setOnClickListener(this);
        ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).setOnClickListener(this);
        // The arrow listeners are attached only if initView has already created avatarAdapter;
        // with a null adapter the arrows stay unwired.
        AvatarAdapter leftAdapter = this.avatarAdapter;
        if (leftAdapter != null) {
            leftAdapter.setLeftListener(new AlbumPageAction(0, this));
        }
        AvatarAdapter rightAdapter = this.avatarAdapter;
        if (rightAdapter != null) {
            rightAdapter.setRightListener(new AlbumPageAction(1, this));
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // Creates TelriNexPresenter through createPresenter and attaches this activity as its view
        // before the pager or any overlay is set up.
        this.presenter = createPresenter();
        TelriNexView presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        avatarAdapter = new AvatarAdapter();
        ViewPager vpOtherAlbum = (ViewPager) _$_findCachedViewById(R.id.vp_other_album);
        vpOtherAlbum.setAdapter(avatarAdapter);
        ((ViewPager) _$_findCachedViewById(R.id.vp_other_album))
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE: starting
                // a drag releases the shared video, and settling may start it again.
                if (state == 1) {
                    // 开始拖动时停止当前视频
                    WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
                    if (weakReference != null) {
                        MeeteExoPlay meeteExoPlay = weakReference.get();
                        if (meeteExoPlay != null) {
                            meeteExoPlay.recycle();
                        }
                    }
                    // The holder is cleared after recycling, so the next stop point does not
                    // recycle the same player again.
                    PlayerHolder.player = null;
                } else if (state == 0) {
                    ((ViewPager) _$_findCachedViewById(R.id.vp_other_album)).post(new Runnable() {
                        @Override
                        public final void run() {
                            ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_other_album);
                            // Posted so the check runs after the idle callback returns. Autoplay
                            // happens only on page 0 with Wi-Fi connected, because showUserPreview
                            // places the video, when there is one, on page 0.
                            if (viewPager.getCurrentItem() == 0 && NetworkUtils.INSTANCE.isWifiConnected(TelriNexActivity.this)) {
                                AvatarAdapter adapter = TelriNexActivity.this.avatarAdapter;
                                View itemView;
                                if (adapter != null) {
                                    itemView = adapter.getPrimary();
                                } else {
                                    itemView = null;
                                }
                                // The current primary view is used only if it is tagged "video";
                                // any exception while finding or starting its player is swallowed,
                                // leaving the page still.
                                if (itemView != null && "video".equals(itemView.getTag())) {
                                    try {
                                        MeeteExoPlay meeteExoPlay = (MeeteExoPlay) itemView.findViewById(com.nearby.chat.social.online.R.id.mep_view);
                                        meeteExoPlay.recycle();
                                        meeteExoPlay.start();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onPageSelected(int position) {
                TextView tvPageIndex = (TextView) _$_findCachedViewById(R.id.tv_page_index);
                // The label is 1-based: position 0 with four facades reads "1/4".
                tvPageIndex.setText(new StringBuilder().append(position + 1).append('/')
                        .append(TelriNexActivity.this.getFacades().size()).toString());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // The shared loading dialog cannot be closed by back or by outside taps, so only code can
        // dismiss it.
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().setCanceledOnTouchOutside(false);
        // Fills tv_diamond with the current balance before any state makes it visible.
        refreshDiamondCount();
    }

    /**
     * Releases the current video before moving, so no player keeps running on the page being left.
     */
    public final void showPreviousAlbumPage() {
        WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
        if (weakReference != null) {
            MeeteExoPlay meeteExoPlay = weakReference.get();
            if (meeteExoPlay != null) {
                meeteExoPlay.recycle();
            }
        }
        PlayerHolder.player = null;
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_other_album);
        // One page back, clamped at 0, so the first page stays put.
        int index = viewPager.getCurrentItem() - 1;
        if (index < 0) {
            index = 0;
        }
        ((ViewPager) _$_findCachedViewById(R.id.vp_other_album)).setCurrentItem(index, true);
    }

    /**
     * Releases the current video, then steps forward, clamped to the adapter's last index. With 3
     * pages and page 2 current, 3 is clamped back to 2. With no adapter the page is left
     * unchanged.
     */
    public final void showNextAlbumPage() {
        WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
        if (weakReference != null) {
            MeeteExoPlay meeteExoPlay = weakReference.get();
            if (meeteExoPlay != null) {
                meeteExoPlay.recycle();
            }
        }
        PlayerHolder.player = null;
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_other_album);
        int index = viewPager.getCurrentItem() + 1;
        AvatarAdapter avatarAdapter = this.avatarAdapter;
        if (avatarAdapter != null) {
            int count = avatarAdapter.getCount() - 1;
            if (index > count) {
                index = count;
            }
            ((ViewPager) _$_findCachedViewById(R.id.vp_other_album)).setCurrentItem(index, true);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Only in the getGender() == 0 branch does this dismiss the matching view and finish.
     * Otherwise it does nothing.
     */
    public final void endCallAndFinish() {
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                presenter.dismissMatchingView();
            }
            finish();
        }
    }

    public final ArrayList<Facade> getFacades() {
        return facades;
    }

    @Override
    public void initOther() {
        super.initOther();
        // Without an IM login, matching never starts. Confirming the dialog runs
        // LoginConflictAction.
        if (!ImManager.companion.getInstance().isImLoggedIn()) {
            SingleCommonDialog singleCommonDialog = new SingleCommonDialog(this);
            singleCommonDialog.setConfirmCallback(new LoginConflictAction());
            singleCommonDialog.setMessage("The current account is logged in on another device");
            singleCommonDialog.setOkText("ok");
            singleCommonDialog.show();
        } else {
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                Intent intent = getIntent();
                // Matching starts from the launch intent, which carries the key_from extra set by
                // Companion.start.
                presenter.startIntent(intent);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks pass through ClickListener's debounce, which calls back into onClickEvent.
        // Handle clicks there, not here.
        ClickListener.super.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        // Views are compared by identity with the cached lookups, so each branch handles exactly
        // one of the views registered in initListener.
        if (view == _$_findCachedViewById(R.id.iv_back)) {
            // 停止当前视频
            WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
            if (weakReference != null) {
                MeeteExoPlay meeteExoPlay = weakReference.get();
                if (meeteExoPlay != null) {
                    meeteExoPlay.recycle();
                }
            }
            // The back arrow does not finish the screen directly: it stops the video and shows the
            // exit dialog, which decides what happens next.
            PlayerHolder.player = null;
            // 弹出窗口
            getEndDialog().show();
        } else if (view == _$_findCachedViewById(R.id.iv_prompt)) {
            // 显示提示
            FrameLayout flTip = (FrameLayout) _$_findCachedViewById(R.id.fl_tip);
            // Each tap posts another delayed hide; hideTip removes them all at once because they
            // share hideTipRunnable.
            flTip.setVisibility(View.VISIBLE);

            // 如果 3 秒内没有点击则关闭
            ((FrameLayout) _$_findCachedViewById(R.id.fl_tip)).postDelayed(hideTipRunnable, 3000L);
        } else if (view == _$_findCachedViewById(R.id.fl_tip)) {
            // Tapping the tip hides it early and cancels its pending auto-hide.
            hideTip();
        } else if (view == _$_findCachedViewById(R.id.tv_match_background_bn)) {
            // Minimize. finish only schedules the teardown, so the tracking call below still runs.
            finish();

            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_quickvideo_startmatching_minimize";
            CommonExtensionsKt.trackInsert104(baseTrackData);

        } else if (view == _$_findCachedViewById(R.id.tv_call_end_find)) {

            // Retry from the end state. Both gender branches show the matching overlay again and
            // differ only in the presenter call: setRechargeVisible(true) for 0, showMatchingView
            // otherwise. Without a network only the error is shown.
            if (NetworkUtils.INSTANCE.isNetworkAvailable(this)) {
                if (UserInfo.Companion.getInstance().getGender() == 0) {
                    TelriNexView presenter = getPresenter();
                    if (presenter != null) {
                        presenter.setRechargeVisible(true);
                    }
                    showPreview();
                } else {
                    TelriNexView presenter = getPresenter();
                    if (presenter != null) {
                        presenter.showMatchingView();
                    }
                    showPreview();
                }
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_quickvideo_end_findothers";
                baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(baseTrackData);
            } else {
                showNetworkError();
            }

        } else if (view == _$_findCachedViewById(R.id.tv_call_end_continue)) {
            TelriNexManager telriNexManager = TelriNexManager.Companion.getInstance();
            // Opens a chat with the matched user stored in TelriNexManager. finishActivity() then
            // closes every speed-dating screen, including this one.
            FriendChatHelper.startChat$default(FriendChatHelper.INSTANCE, this, telriNexManager.userId, "FROM_SPEED",
                    TelriNexManager.Companion.getInstance().facePath, TelriNexManager.Companion.getInstance().userName,
                    1111, false, false, 128);
            TelriNexActivity.Companion.finishActivity();
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_quickvideo_end_continue";
            baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(baseTrackData);
        } else if (view == _$_findCachedViewById(R.id.fl_no_match_view)) {
            // Same retry path as tv_call_end_find, but without the tracking event.
            if (NetworkUtils.INSTANCE.isNetworkAvailable(this)) {
                if (UserInfo.Companion.getInstance().getGender() == 0) {
                    TelriNexView presenter = getPresenter();
                    if (presenter != null) {
                        presenter.setRechargeVisible(true);
                    }
                    showPreview();
                } else {
                    TelriNexView presenter = getPresenter();
                    if (presenter != null) {
                        presenter.showMatchingView();
                    }
                    showPreview();
                }
            } else {
                showNetworkError();
            }
        } else if (view == _$_findCachedViewById(R.id.tv_get_gem)) {
            // The gem button releases the video, then opens the presenter's call dialog.
            WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
            if (weakReference != null) {
                MeeteExoPlay meeteExoPlay = weakReference.get();
                if (meeteExoPlay != null) {
                    meeteExoPlay.recycle();
                }
            }
            PlayerHolder.player = null;
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                presenter.showCallDialog((Context) this);
            }
        } else if (view == _$_findCachedViewById(R.id.fl_see_other_data_skip)) {
            WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
            if (weakReference != null) {
                MeeteExoPlay meeteExoPlay = weakReference.get();
                if (meeteExoPlay != null) {
                    meeteExoPlay.recycle();
                }
            }
            PlayerHolder.player = null;
            // showTimeoutDialog runs on every skip. After that, a remaining skip is spent and
            // matching stays open; with none left the screen finishes. For example,
            // remainingSkipCount 1 drops to 0, and the next skip finishes.
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                presenter.showTimeoutDialog();
            }
            // 还有剩余跳过次数时继续匹配，否则退出
            if (TelriNexManager.Companion.getInstance().remainingSkipCount > 0) {
                TelriNexView skipPresenter = getPresenter();
                if (skipPresenter != null) {
                    skipPresenter.setRechargeVisible(false);
                }
                TelriNexManager.Companion.getInstance().remainingSkipCount--;
            } else {
                finish();
            }

            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_quickvideo_getmatch_shortfall_skip";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        } else if (view == _$_findCachedViewById(R.id.fl_see_other_data_call)) {
            WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
            if (weakReference != null) {
                MeeteExoPlay meeteExoPlay = weakReference.get();
                if (meeteExoPlay != null) {
                    meeteExoPlay.recycle();
                }
            }
            // The balance is checked against the absolute price. A balance of 30 with
            // getPriceVideo2() at -20 compares 30 >= 20 and connects through showLoading; a
            // balance of 10 opens the recharge dialog instead.
            PlayerHolder.player = null;
            // 余额足够时发起通话，否则去充值
            if (WalletManager.Companion.getInstance().calculateBalance() >= Math.abs(PriceManager.Companion.getInstance().getPriceVideo2())) {
                TelriNexView presenter = getPresenter();
                if (presenter != null) {
                    presenter.showLoading();
                }
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "f000_quickvideo_getmatch_shortfall_connecting";
                CommonExtensionsKt.trackInsert104(baseTrackData);
            } else {
                TelriNexView presenter = getPresenter();
                if (presenter != null) {
                    presenter.showCallDialog((Context) this);
                }

                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "f000_quickvideo_getmatch_shortfall_recharge";
                CommonExtensionsKt.trackInsert104(baseTrackData);
            }
            UserPreviewInfo userPreviewInfo = this.previewInfo;
            CharSequence voiceText = userPreviewInfo != null ? userPreviewInfo.getVoice() : null;
            // The voice type for tracking is 1 when the stored profile has a non-empty voice, and
            // 2 when the voice is null or empty or no profile is stored. showUserPreview uses the
            // same rule.
            int voiceType = (voiceText == null || voiceText.length() == 0) ? 2 : 1;
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_quickvideo_profile_accept";
            baseTrackData.statisticsObj = String.valueOf(voiceType);
            CommonExtensionsKt.trackInsert104(baseTrackData);

        } else if (view == _$_findCachedViewById(R.id.tv_diamond)) {
            // The gem count opens the same call dialog as tv_get_gem, but without releasing the
            // video first.
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                presenter.showCallDialog((Context) this);
            }
        } else if (view == _$_findCachedViewById(R.id.vp_voice)) {
            WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
            if (weakReference != null) {
                MeeteExoPlay meeteExoPlay = weakReference.get();
                if (meeteExoPlay != null) {
                    meeteExoPlay.recycle();
                }
            }
            PlayerHolder.player = null;
            // VoicePlayView state 1 starts playback and state 4 stops it; taps in any other state
            // do nothing.
            if (((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).getState() == 1) {
                UserPreviewInfo userPreviewInfo = this.previewInfo;
                String voice = userPreviewInfo != null ? userPreviewInfo.getVoice() : null;
                // A null voice becomes an empty string, which then takes the relative-path branch
                // below.
                if (voice == null) {
                    voice = "";
                }
                // 相对路径需拼接资源域名
                if (!voice.startsWith("http://") && !voice.startsWith("https://")) {
                    ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).showLoading();
                    // A relative path gets the fixed audio base URL prefixed, while an absolute
                    // http or https URL is played as given. The loading icon stays until
                    // callListener.onStart replaces it.
                    getCallService().play("http://audio-files.example/" + voice);
                } else {
                    ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).showLoading();
                    getCallService().play(voice);
                }
            } else if (((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).getState() == 4) {
                // The play icon is reset here directly as well as in callListener.onStop.
                getCallService().stop();
                ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).showPlayIcon();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity exists; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered after super.onCreate, so the Companion sees every created instance until its
        // onDestroy.
        activeActivities.add(this);
    }

    @Override
    public void onDestroy() {
        // Mirrors endCallAndFinish: only the getGender() == 0 branch dismisses the presenter's
        // matching view.
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                presenter.dismissMatchingView();
            }
        }
        // Cancelled here as well as in finish, because the activity can be destroyed without
        // passing through this class's finish.
        SpeedLoadingView slvLoading = (SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading);
        if (slvLoading != null) {
            slvLoading.cancelAnimations();
        }
        getEndDialog().dismiss();
        // Removal from activeActivities happens here, not in finish(). That is why finishActivity can
        // loop over the list while calling finish().
        activeActivities.remove(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the back key is intercepted, and it never closes the screen by itself.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        FrameLayout flTip = (FrameLayout) _$_findCachedViewById(R.id.fl_tip);
        // A back press while the tip is visible only closes the tip; otherwise it releases the
        // video and shows the exit dialog.
        if (flTip.getVisibility() == View.VISIBLE) {
            hideTip();
            return true;
        }
        WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
        if (weakReference != null) {
            MeeteExoPlay meeteExoPlay = weakReference.get();
            if (meeteExoPlay != null) {
                meeteExoPlay.recycle();
            }
        }
        PlayerHolder.player = null;
        getEndDialog().show();
        return true;
    }


    @Override
    public void onPause() {
        // Audio is stopped and the listener removed, so a backgrounded screen gets no player
        // callbacks; onResume adds the listener back.
        getCallService().stop();
        getCallService().removeListener(callListener);
        // 停止动画
        ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).pauseAnimations();
        // The shared video is released on every pause, whatever the current state.
        WeakReference<MeeteExoPlay> weakReference = PlayerHolder.player;
        if (weakReference != null) {
            MeeteExoPlay meeteExoPlay = weakReference.get();
            if (meeteExoPlay != null) {
                meeteExoPlay.recycle();
            }
        }
        PlayerHolder.player = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-added on every resume. The animation restarts only in state 1, and
        // other states stay paused as their show method left them.
        getCallService().addListener(callListener);
        // 显示动画
        if (callState == 1) {
            ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).startAnimations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpDataCancelLikeMe(CancelLikeMeEvent upDataDataCancelLikeMe) {
        // Acts only while the call-ended overlay is showing; in any other state the event is
        // dropped.
        if (callState != 4) {
            return;
        }
        boolean cancelled = upDataDataCancelLikeMe.cancelled;
        // TelriNexManager.userId must be a decimal integer string. Integer.parseInt throws
        // NumberFormatException otherwise.
        if (cancelled && upDataDataCancelLikeMe.userId == Integer.parseInt(TelriNexManager.Companion.getInstance().userId)) {
            LogFile.write("xx", "收到有人拉黑我，判断是对方同通话结束拉黑我");
            // 隐藏 [Continue] 按钮
            TextView tvCallEndContinue = (TextView) _$_findCachedViewById(R.id.tv_call_end_continue);
            // Stays hidden until showFinishState makes it visible again on the next call end.
            tvCallEndContinue.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels every pending auto-hide before hiding, so an old post cannot hide a tip that is
     * shown again later.
     */
    public final void hideTip() {
        ((FrameLayout) _$_findCachedViewById(R.id.fl_tip)).removeCallbacks(hideTipRunnable);
        FrameLayout flTip = (FrameLayout) _$_findCachedViewById(R.id.fl_tip);
        flTip.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateWalletInfo(GiftPurchasedEvent event) {
        // Only the low-balance state reacts. Once the balance reaches the absolute price, for
        // example 40 against -40, the recharge view is set and matching restarts. An activity that
        // is finishing is skipped.
        if (!isFinishing() && callState == 3 && WalletManager.Companion.getInstance().calculateBalance() >= Math.abs(PriceManager.Companion.getInstance().getPriceVideo2())) {
            LogFile.write("agore", "男性钱到位继续匹配");
            TelriNexView presenter = getPresenter();
            if (presenter != null) {
                presenter.setRechargeVisible(true);
            }
            showPreview();
        }
        // The gem count refreshes on every purchase event, whatever the state.
        refreshDiamondCount();
    }

    public final void refreshDiamondCount() {
        TextView tvDiamond = (TextView) _$_findCachedViewById(R.id.tv_diamond);
        // The balance is truncated by the int cast, so 12.9 would show "12".
        tvDiamond.setText(String.valueOf((int) WalletManager.Companion.getInstance().getAvailableBalance()));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserPreview(UserPreviewInfo info, boolean fromNewMatch) {
        // previewInfo is stored first, so the voice button and the tracking read this profile.
        this.callState = 5;
        this.previewInfo = info;
        getCallService().stop();

        // 停止动画
        ((SpeedLoadingView) _$_findCachedViewById(R.id.slv_loading)).pauseAnimations();

        FrameLayout flNoMoneyView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_money_view);
        flNoMoneyView.setVisibility(View.GONE);

        FrameLayout flNoMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_no_match_view);
        flNoMatchView.setVisibility(View.GONE);

        FrameLayout tvMatchView = (FrameLayout) _$_findCachedViewById(R.id.fl_match_view);
        tvMatchView.setVisibility(View.GONE);

        FrameLayout flSeeOtherDataView = (FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data);
        flSeeOtherDataView.setVisibility(View.GONE);

        TextView tvDiamond = (TextView) _$_findCachedViewById(R.id.tv_diamond);
        // Unlike the other states, this one shows the gem count and hides the help icon.
        tvDiamond.setVisibility(View.VISIBLE);

        ImageView ivPrompt = (ImageView) _$_findCachedViewById(R.id.iv_prompt);
        ivPrompt.setVisibility(View.GONE);
        TextView tvAccept = (TextView) _$_findCachedViewById(R.id.tv_accept);
        // The accept label shows the absolute price, so a getPriceVideo2() of -30 displays 30.
        tvAccept.setText(new StringBuilder().append('(').append(Math.abs(PriceManager.Companion.getInstance().getPriceVideo2())).append(" gems/min)").toString());
        // Facades are rebuilt from scratch for each profile. With a video cover the list becomes
        // the video cover followed by the profile's facades, so a profile with two photos and a
        // video gives 3 pages, with the video on page 0.
        facades.clear();
        // 有视频封面时把视频放在第一页
        if (!(info.getVideoCover() == null || info.getVideoCover().length() == 0)) {
            facades.add(new Facade(1, info.getVideoCover(), 1, null));
        }
        facades.addAll(info.getFacades());
        AvatarAdapter adapter = this.avatarAdapter;
        if (adapter != null) {
            // The adapter receives this same list; setCurrentItem(0, false) then jumps to the
            // first page without animation.
            adapter.setFaces(facades);
        }
        ((ViewPager) _$_findCachedViewById(R.id.vp_other_album)).setCurrentItem(0, false);
        TextView tvName = (TextView) _$_findCachedViewById(R.id.tv_see_other_data_name);
        tvName.setText(info.getNickName() != null ? info.getNickName() : "");
        TextView tvAge = (TextView) _$_findCachedViewById(R.id.tv_see_other_data_age);
        tvAge.setText(String.valueOf(info.getAge()));

        ImageView ivVip = (ImageView) _$_findCachedViewById(R.id.iv_vip);
        // The VIP and verified badges show only for the exact value 1; any other value hides them.
        ivVip.setVisibility(info.isVip() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivVerify = (ImageView) _$_findCachedViewById(R.id.iv_verify);
        ivVerify.setVisibility(info.getAuthState() == 1 ? View.VISIBLE : View.GONE);


        TextView tvPageIndex = (TextView) _$_findCachedViewById(R.id.tv_page_index);
        // The label resets to page 1 of the new list, for example "1/3".
        tvPageIndex.setText(new StringBuilder().append("1/").append(facades.size()).toString());

        // A non-null voice shows the button even when the string is empty, whereas the tracking
        // below treats an empty voice as no voice.
        if (info.getVoice() != null) {
            VoicePlayView vpVoice = (VoicePlayView) _$_findCachedViewById(R.id.vp_voice);
            vpVoice.setVisibility(View.VISIBLE);
            ((VoicePlayView) _$_findCachedViewById(R.id.vp_voice)).showPlayIcon();
        } else {
            VoicePlayView vpVoice = (VoicePlayView) _$_findCachedViewById(R.id.vp_voice);
            vpVoice.setVisibility(View.GONE);
        }

        // The profile overlay is made visible only after all of its content is set.
        FrameLayout tvSeeOtherData = (FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data);
        tvSeeOtherData.setVisibility(View.VISIBLE);


        BaseTrackData baseTrackData1 = new BaseTrackData();
        baseTrackData1.operateCode = "f000_quickvideo_getmatch_shortfall";
        CommonExtensionsKt.trackInsert104(baseTrackData1);

        ((FrameLayout) _$_findCachedViewById(R.id.tv_see_other_data)).post(new Runnable() {
            @Override
            public final void run() {
                // Posted so the pager has created its child views. On Wi-Fi the first child is
                // autoplayed if it is tagged "video", and any failure is swallowed.
                if (NetworkUtils.INSTANCE.isWifiConnected(TelriNexActivity.this)) {
                    ViewPager vpOtherAlbum = (ViewPager) _$_findCachedViewById(R.id.vp_other_album);
                    if (vpOtherAlbum.getChildCount() > 0) {
                        ViewPager vpOtherAlbum2 = (ViewPager) _$_findCachedViewById(R.id.vp_other_album);
                        View itemView = ViewGroupKt.get(vpOtherAlbum2, 0);
                        if ("video".equals(itemView.getTag())) {
                            try {
                                MeeteExoPlay meeteExoPlay = (MeeteExoPlay) itemView.findViewById(com.nearby.chat.social.online.R.id.mep_view);
                                meeteExoPlay.recycle();
                                meeteExoPlay.start();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        });

        UserPreviewInfo userPreviewInfo = this.previewInfo;
        CharSequence voiceText = userPreviewInfo != null ? userPreviewInfo.getVoice() : null;
        // Same voice-type rule as the accept tracking: 1 with a non-empty voice, 2 otherwise.
        int voiceType = (voiceText == null || voiceText.length() == 0) ? 2 : 1;
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_quickvideo_profile";
        baseTrackData.statisticsObj = String.valueOf(voiceType);
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    @Override
    public void setCountdownProgress(final float progress) {
        // The caller may be on another thread, so the view updates go through runOnUiThread.
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ((ProgressView) _$_findCachedViewById(R.id.pv_progress)).setProgress(progress);
                TextView tvProgressTime = (TextView) _$_findCachedViewById(R.id.tv_progress_time);
                // Remaining seconds are taken from a 60-second window. Progress 0.25 gives (1 -
                // 0.25) × 60 = 45, shown as "45s"; the int cast truncates, so 0.99 shows "0s".
                tvProgressTime.setText(new StringBuilder().append((int) ((1.0f - progress) * 60.0f)).append('s').toString());
            }
        });
    }

    public final AudioPlayer getCallService() {
        return (AudioPlayer) callServiceLazy.getValue();
    }

    public final CommonDialog getEndDialog() {
        return (CommonDialog) endDialogLazy.getValue();
    }

    @Override
    public TelriNexView createPresenter() {
        return new TelriNexPresenter(this);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, later lookups call findViewById again.
        HashMap hashMap = this.viewCache4;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache is created on first use. A missing view is stored as null, and because get
        // then returns null, the next call looks it up again.
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }
        View view = (View) this.viewCache4.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache4.put(i, view);
        }
        return view;
    }

    /**
     * 创建退出匹配时的确认对话框
     */
    public final class EndCallDialogFactory extends Lambda implements Function0 {
        public final TelriNexActivity outer = TelriNexActivity.this;

        public EndCallDialogFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            CommonDialog dialog = new CommonDialog(TelriNexActivity.this);
            dialog.setMessage("We almost find your perfect match. Wait a little longer?");
            dialog.setOkText("OK");
            dialog.setCancelText("NO");
            dialog.setOkTextColor(com.nearby.chat.social.online.R.color.item_cancel_yellow);
            // Cancel is handled by ExitMatchAction, which receives this factory rather than the
            // activity; confirm only closes the dialog.
            dialog.setCancelCallback(new ExitMatchAction(this));
            return dialog;
        }
    }

    private final class LoginConflictAction extends Lambda implements Function0 {
        LoginConflictAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Launches the main screen through its logout path with this activity as context; this
            // screen is not finished here.
            MainActivity.tabs.launchWithLogout(TelriNexActivity.this);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static boolean isActive() {
            // True from an instance's onCreate until its onDestroy, or until finishActivity or
            // answerCall empty the list.
            return !TelriNexActivity.activeActivities.isEmpty();
        }

        public static void finishActivity() {
            // finish does not touch the list (onDestroy does), so the loop never changes the list
            // it is iterating. Clearing afterwards makes isActive false right away.
            for (TelriNexActivity it : TelriNexActivity.activeActivities) {
                it.finish();
            }
            TelriNexActivity.activeActivities.clear();
        }

        public static void answerCall() {
            // endCallAndFinish finishes only in its getGender() == 0 branch, yet the list is
            // cleared regardless, so an instance left open is no longer reached by these methods.
            for (TelriNexActivity it : TelriNexActivity.activeActivities) {
                it.endCallAndFinish();
            }
            TelriNexActivity.activeActivities.clear();
        }

        public final void requestCallPermissions(Context c) {
            // No extra permissions are passed. The three call permissions are requested, and
            // PermissionRequestCallback starts this screen once all three are granted.
            ArrayList<String> otherPermissions = new ArrayList<>();
            ArrayList<String> requestedPermissions = new ArrayList<>();
            requestedPermissions.add("android.permission.RECORD_AUDIO");
            requestedPermissions.add("android.permission.CAMERA");
            requestedPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            PermissionHelper.requestPermissions(c, requestedPermissions, otherPermissions, new PermissionRequestCallback(c, requestedPermissions));
        }

        public static void start(Context context, String from) {
            Intent intent = new Intent(context, TelriNexActivity.class);
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK,
            // since there is no calling activity task to join.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The key_from extra reaches the presenter through startIntent in initOther.
            intent.putExtra("key_from", from);
            context.startActivity(intent);
        }
    }

}
