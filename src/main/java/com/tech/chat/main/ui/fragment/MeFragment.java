/*
 * Renders the signed-in user's own profile tab from the UserInfo, WalletManager and MissionManager
 * singletons: avatar with pendant, name, level icon, verification badge, introduction, VIP state,
 * two balances and a mission counter. Every view lookup goes through _$_findCachedViewById, an
 * id-keyed cache that onDestroyView empties. lazyLoad fills the page and attaches LiveData
 * observers. Three main-thread event handlers redraw parts of it when subscription, user or wallet
 * data change, and setUserVisibleHint throttles wallet and backpack refreshes and sends tracking
 * events. Clicks from fifteen views go to one debounced onClick, which routes each to a presenter
 * call or an activity launch.
 */
package com.tech.chat.main.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.backpack.BackpackActivity;
import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.chat.ui.MeetSvgaView;
import com.tech.chat.minoVia.MinoViaActivity;
import com.tech.chat.invite.ui.female.InviteActivity;
import com.tech.chat.main.presenter.MePresenter;
import com.tech.chat.main.ui.dialog.RewardAdDialog;
import com.tech.chat.moment.ui.activity.UserMomentActivity;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.base.BaseMvpFragment;

import app.capture.LogFile;
import app.ads.RewardAdManager;
import app.backpack.BackpackManager;
import app.abtest.AppConfig;
import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import app.event.bean.GiftPurchasedEvent;
import app.event.bean.OnSubscriptionUpdate;
import app.event.bean.UserInfoEvent;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.ImageLoader;
import app.image.scan.PendantCache;
import app.level.avatar.LevelPendantResolver;
import app.contract.ProgressView2;
import app.contract.UserActionPresenter;
import app.chat.ui.fragment.MeCoinObserver;
import app.chat.ui.fragment.MeInviteObserver;
import app.redeem.data.RedeemViewModel;
import app.subscription2.SubscriptionManager;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the MVP view for UserActionPresenter and the single click listener for its own
 * views. Its reward-ad hooks showProgress and setRefreshing are reached from outside this class.
 */
public final class MeFragment extends BaseMvpFragment<ProgressView2, UserActionPresenter> implements ProgressView2, View.OnClickListener {
	/**
	 * Runs on the main thread because every step touches views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void updateSubscription(OnSubscriptionUpdate event) {
		refreshUserInfo();
		updateBalanceViews();
		// Only status 1 applies the cached "vip" level pendant to the user and redraws the level
		// icon. Any other status only gets the plain redraw above.
		if (event.status == 1) {
			// The cast assumes the pendant cache map holds a LevelPendant under the "vip" key.
			UserInfo.companion.getInstance().applyPendant((LevelPendant) PendantCache.instance.getLevelPendants().get("vip"));
			ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_level_des);
			ChatUtilsKt.setLevelIcon(imageView, UserInfo.companion.getInstance().getLevel2());
		}
	}

	/**
	 * Redraws profile and balances after user data changes. The same code can reveal fl_female_set
	 * for gender value 1, but nothing here hides it again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void updateUserInfo(UserInfoEvent event) {
		refreshUserInfo();
		updateBalanceViews();
		if (UserInfo.companion.getInstance().getGender2() == 1) {
			LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.fl_female_set);
			linearLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A gift purchase only changes balances, so the profile part is not redrawn.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void updateWalletInfo(GiftPurchasedEvent event) {
		updateBalanceViews();
	}

	/**
	 * Fills the two balance slots from the wallet, with the order depending on gender. For gender
	 * value 1, the large slot shows the available balance as an int and the small slot shows
	 * cashBalance with two decimals. For other values the two are swapped. Example: cashBalance
	 * 12.5 and available 30.9 give "12.50" and "30", because the cast truncates.
	 */
	public final void updateBalanceViews() {
		String format;
		if (UserInfo.companion.getInstance().getGender2() == 1) {
			TextView textView = (TextView) _$_findCachedViewById(R.id.tv_box);
			textView.setText(getString(com.nearby.chat.social.online.R.string.my_gem));
			((ImageView) _$_findCachedViewById(R.id.iv_balance)).setImageResource(com.nearby.chat.social.online.R.drawable.icon_gems);
			TextView boxSumView = (TextView) _$_findCachedViewById(R.id.tv_box_sum);
			boxSumView.setText(String.valueOf((int) WalletManager.Companion.getInstance().getAvailableBalance()));
			TextView coinsView = (TextView) _$_findCachedViewById(R.id.tv_coins);
			// Arrays.copyOf just wraps the single argument in a varargs array. "%.2f" uses the
			// default locale, so the decimal separator can be a comma.
			format = String.format("%.2f", Arrays.copyOf(new Object[]{WalletManager.Companion.getInstance().cashBalance}, 1));
			coinsView.setText(format);
		} else {
			TextView boxLabelView = (TextView) _$_findCachedViewById(R.id.tv_box);
			boxLabelView.setText(getString(com.nearby.chat.social.online.R.string.my_balance));
			((ImageView) _$_findCachedViewById(R.id.iv_balance)).setImageResource(com.nearby.chat.social.online.R.drawable.icon_coin);
			TextView boxSumView = (TextView) _$_findCachedViewById(R.id.tv_box_sum);
			format = String.format("%.2f", Arrays.copyOf(new Object[]{WalletManager.Companion.getInstance().cashBalance}, 1));
			boxSumView.setText(format);
			TextView coinsView = (TextView) _$_findCachedViewById(R.id.tv_coins);
			coinsView.setText(String.valueOf((int) WalletManager.Companion.getInstance().getAvailableBalance()));
		}
		// The task banner label and icon use the opposite of the top slot's wording, so gender
		// value 1 gets the balance label and coin icon here.
		if (UserInfo.companion.getInstance().getGender2() == 1) {
			TextView bannerTipView = (TextView) _$_findCachedViewById(R.id.tv_task_banner_tip);
			bannerTipView.setText(getString(com.nearby.chat.social.online.R.string.my_balance));
			((ImageView) _$_findCachedViewById(R.id.iv_task_banner_icon)).setImageResource(com.nearby.chat.social.online.R.drawable.icon_me_coin);
			return;
		}
		TextView bannerTipView = (TextView) _$_findCachedViewById(R.id.tv_task_banner_tip);
		bannerTipView.setText(getString(com.nearby.chat.social.online.R.string.my_gem));
		((ImageView) _$_findCachedViewById(R.id.iv_task_banner_icon)).setImageResource(com.nearby.chat.social.online.R.drawable.icon_me_diamond);
	}

	/**
	 * Also called from initView, lazyLoad, onResume and updateSubscription, so the level icon
	 * follows level changes that happen while the page is away.
	 */
	public final void updateLevelDes() {
		ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_level_des);
		ChatUtilsKt.setLevelIcon(imageView, UserInfo.companion.getInstance().getLevel2());
	}

	/**
	 * Redraws the whole header and VIP card from UserInfo, then re-registers the mission observer.
	 * It is called from lazyLoad and from both user and subscription events, so it must stay safe
	 * to repeat.
	 */
	public final void refreshUserInfo() {
		String str;
		Integer num;
		TextView textView;
		String privacyItemText;
		// Avatar loading is skipped when the facade path is empty, which leaves the previous image
		// in place.
		if (!Objects.equals(UserInfo.companion.getInstance().getFacadesPath2(), "")) {
			String facadePath = UserInfo.companion.getInstance().getFacadesPath2();
			ImageLoader.Companion companion = ImageLoader.Companion;
			Context context = getContext();
			// A detached fragment has no context, and this branch then throws NullPointerException
			// instead of loading.
			if (context != null) {
				str = ChatUtilsKt.toImageUrl(facadePath);
				PendantImageView pendantImageView = (PendantImageView) _$_findCachedViewById(R.id.ri_icon);
				num = Integer.valueOf(com.nearby.chat.social.online.R.drawable.ic_text_self_ring);
				ImageLoader.Companion.loadImage$default(companion, context, str, pendantImageView, num, 0, 0, false, false, 176);
				// The user's stored pendant is resolved to a drawable pendant and drawn over the
				// avatar ring.
				LevelPendantResolver.Companion pendantResolver = LevelPendantResolver.Companion;
				((PendantImageView) _$_findCachedViewById(R.id.ri_icon))
						.setPendant(LevelPendantResolver.Companion.resolvePendant$default(pendantResolver, UserInfo.companion.getInstance().getPendant2(), null, 2));
			} else {
				throw new NullPointerException();
			}
		}
		ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_level_des);
		ChatUtilsKt.setLevelIcon(imageView, UserInfo.companion.getInstance().getLevel2());
		// VIP state switches four views and the banner background together. VIP hides the buy
		// button and shows privileges, the VIP icon and the light animation. Non-VIP does the
		// reverse. Here 8 is View.GONE and 0 is View.VISIBLE.
		if (UserInfo.companion.getInstance().isVipUser()) {
			CardView cardView = (CardView) _$_findCachedViewById(R.id.btn_vip);
			cardView.setVisibility(8);
			LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.fl_privileges);
			linearLayout.setVisibility(0);
			ImageView vipIconView = (ImageView) _$_findCachedViewById(R.id.iv_vip);
			vipIconView.setVisibility(0);
			((LinearLayout) _$_findCachedViewById(R.id.layout_banner)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.vipcard_bg);
			MeetSvgaView meetSvgaView = (MeetSvgaView) _$_findCachedViewById(R.id.msv_light);
			meetSvgaView.setVisibility(0);
		} else {
			CardView vipButton = (CardView) _$_findCachedViewById(R.id.btn_vip);
			vipButton.setVisibility(0);
			LinearLayout privilegesEntry = (LinearLayout) _$_findCachedViewById(R.id.fl_privileges);
			privilegesEntry.setVisibility(8);
			ImageView vipIconView = (ImageView) _$_findCachedViewById(R.id.iv_vip);
			vipIconView.setVisibility(8);
			((LinearLayout) _$_findCachedViewById(R.id.layout_banner)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.myblance_bg);
			MeetSvgaView lightView = (MeetSvgaView) _$_findCachedViewById(R.id.msv_light);
			lightView.setVisibility(8);
		}
		// The feature count text depends only on gender, not on VIP state. Gender value 1 gets "12
		// VIP features" and the rest get "15 VIP features" in both text views.
		if (UserInfo.companion.getInstance().getGender2() == 1) {
			TextView privacyView = (TextView) _$_findCachedViewById(R.id.tv_privacy);
			privacyView.setText("12 VIP features");
			textView = (TextView) _$_findCachedViewById(R.id.tv_item_privacy);
			privacyItemText = "12 VIP features";
		} else {
			TextView privacyView = (TextView) _$_findCachedViewById(R.id.tv_privacy);
			privacyView.setText("15 VIP features");
			textView = (TextView) _$_findCachedViewById(R.id.tv_item_privacy);
			privacyItemText = "15 VIP features";
		}
		textView.setText(privacyItemText);
		TextView nameView = (TextView) _$_findCachedViewById(R.id.tv_name);
		nameView.setText(UserInfo.companion.getInstance().getNickName2());
		// For gender value 0, the redeem flag controls fl_box and the task banner is left as it
		// is. For other values, the redeem flag controls the task banner and fl_box is always
		// shown.
		if (UserInfo.companion.getInstance().getGender2() == 0) {
			LinearLayout boxEntry = (LinearLayout) _$_findCachedViewById(R.id.fl_box);
			boxEntry.setVisibility(AppConfig.INSTANCE.isRedeemEnabled() ? View.VISIBLE : View.GONE);
		} else {
			CardView taskBanner = (CardView) _$_findCachedViewById(R.id.fl_task_banner);
			taskBanner.setVisibility(AppConfig.INSTANCE.isRedeemEnabled() ? View.VISIBLE : View.GONE);
			LinearLayout boxEntry = (LinearLayout) _$_findCachedViewById(R.id.fl_box);
			boxEntry.setVisibility(View.VISIBLE);
		}
		// The badge shows only when the auth state equals 1. Any other value hides it.
		if (UserInfo.companion.getInstance().getAuthState2() == 1) {
			ImageView verifyIcon = (ImageView) _$_findCachedViewById(R.id.iv_verify);
			verifyIcon.setVisibility(View.VISIBLE);
		} else {
			ImageView verifyIcon = (ImageView) _$_findCachedViewById(R.id.iv_verify);
			verifyIcon.setVisibility(View.GONE);
		}
		// An empty introduction falls back to the default declaration string resource.
		if (Objects.equals(UserInfo.companion.getInstance().getIntroduction2(), "")) {
			TextView declarationView = (TextView) _$_findCachedViewById(R.id.tv_me_declaration);
			declarationView.setText(getString(com.nearby.chat.social.online.R.string.me_declaration_default));
		} else {
			TextView declarationView = (TextView) _$_findCachedViewById(R.id.tv_me_declaration);
			declarationView.setText(UserInfo.companion.getInstance().getIntroduction2());
		}
		// Drops the observer from an earlier call so repeated refreshes never leave more than one
		// observer of this kind updating the task entry.
		if (missionsObserver != null) {
			MissionManager.Companion.getInstance().getMissionsLiveData().removeObserver(missionsObserver);
		}
		// The observer hides fl_task when no mission other than 9 exists. Otherwise it shows the
		// entry with a count of unfinished missions.
		missionsObserver = new Observer<Object>() {
			@Override
			public void onChanged(Object value) {
				// The cast assumes the LiveData always delivers a list of MissionV2.
				List missions = (List) value;
				// Mission 9 is left out of the task entry
				ArrayList shown = new ArrayList<>();
				for (Object mission : missions) {
					if (((MissionV2) mission).getId() != 9) {
						shown.add(mission);
					}
				}
				// With no missions left after the filter, the task entry is hidden and the red dot
				// and text are left untouched.
				if (shown.isEmpty()) {
					LinearLayout taskEntry = (LinearLayout) _$_findCachedViewById(R.id.fl_task);
					taskEntry.setVisibility(View.GONE);
				} else {
					LinearLayout taskEntry = (LinearLayout) _$_findCachedViewById(R.id.fl_task);
					taskEntry.setVisibility(View.VISIBLE);
					// Unfinished missions, not counting mission 2
					ArrayList pending = new ArrayList<>();
					for (Object mission : shown) {
						MissionV2 missionV2 = (MissionV2) mission;
						if (!missionV2.getDone() && missionV2.getId() != 2) {
							pending.add(mission);
						}
					}
					// The red dot appears only when at least one counted mission is unfinished.
					if (pending.isEmpty()) {
						View redDot = _$_findCachedViewById(R.id.view_task_reddot);
						redDot.setVisibility(View.GONE);
					} else {
						View redDot = _$_findCachedViewById(R.id.view_task_reddot);
						redDot.setVisibility(View.VISIBLE);
					}
					int size = pending.size();
					// The plural starts above one. Zero pending gives "0 Reward", one gives "1
					// Reward" and three give "3 Rewards".
					String text = size > 1 ? size + " Rewards" : size + " Reward";
					SpannableString spannableString = new SpannableString(text);
					// Only the number is colored. For "12 Rewards" the span covers characters 0 to
					// 2, the length of "12". Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
					spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB000")), 0,
							String.valueOf(size).length(), 33);
					TextView taskDesView = (TextView) _$_findCachedViewById(R.id.tv_task_des);
					taskDesView.setText(spannableString);
				}
			}
		};
		// The fragment itself is the lifecycle owner, so LiveData delivers updates only while the
		// fragment is at least started.
		MissionManager.Companion.getInstance().getMissionsLiveData().observe(this, missionsObserver);
	}

	/**
	 * The mission observer currently registered by refreshUserInfo, kept so the next call can
	 * remove it.
	 */
	private Observer<Object> missionsObserver;
	/**
	 * The MeInviteObserver registered in lazyLoad, kept for the same remove-then-add pattern.
	 */
	private Observer inviteObserver;

	public MeFragment() {
	}

	/**
	 * Runs after the base class has set up the view. It sets the level icon and, for gender value
	 * 1, reveals fl_female_set.
	 */
	@Override
	@SuppressLint("ObjectAnimatorBinding")
	public void initView(View view) {
		super.initView(view);
		updateLevelDes();
		if (UserInfo.companion.getInstance().getGender2() == 1) {
			LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.fl_female_set);
			linearLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getLayoutId() {
		// Layout whose ids every _$_findCachedViewById call in this class relies on.
		return com.nearby.chat.social.online.R.layout.fragment_me;
	}

	@Override
	public UserActionPresenter createPresenter() {
		// Each fragment instance gets its own MePresenter, which onClick reaches through
		// getPresenter().
		return new MePresenter();
	}

	/**
	 * Registers this fragment as the listener for the fifteen clickable views that onClick
	 * compares against.
	 */
	@Override
	public void onViewReady() {
		((LinearLayout) _$_findCachedViewById(R.id.fl_task)).setOnClickListener(this);
		((PendantImageView) _$_findCachedViewById(R.id.ri_icon)).setOnClickListener(this);
		((ImageView) _$_findCachedViewById(R.id.iv_verify)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_box)).setOnClickListener(this);
		((CardView) _$_findCachedViewById(R.id.fl_task_banner)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_information)).setOnClickListener(this);
		((ImageView) _$_findCachedViewById(R.id.iv_setting)).setOnClickListener(this);
		((CardView) _$_findCachedViewById(R.id.btn_vip)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_privileges)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_back_pack)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_level)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_invite)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_reward_ad)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_female_set)).setOnClickListener(this);
		((LinearLayout) _$_findCachedViewById(R.id.fl_post)).setOnClickListener(this);
	}

	/**
	 * Fills the page on first load and attaches the reward-times and invite observers before
	 * fetching redeem goods.
	 */
	@Override
	public void lazyLoad() {
		refreshUserInfo();
		updateBalanceViews();
		updateLevelDes();
		RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
		// MeCoinObserver receives the fragment so reward-times updates can reach it for as long as
		// the fragment is at least started.
		rewardAdManager.getRewardTimesLiveData().observe(this, new MeCoinObserver<>(this));
		LiveData missionsLiveData = MissionManager.Companion.getInstance().getMissionsLiveData();
		FragmentActivity activity = getActivity();
		// This throws if the fragment is detached. Missions are observed with the view lifecycle
		// as owner, so this observer lives only as long as this fragment's view.
		if (activity == null) {
			throw new NullPointerException();
		}
		// Removing the previous invite observer keeps a second lazyLoad from adding a duplicate
		// one.
		if (inviteObserver != null) {
			missionsLiveData.removeObserver(inviteObserver);
		}
		inviteObserver = new MeInviteObserver<>(this);
		missionsLiveData.observe(getViewLifecycleOwner(), inviteObserver);
		// Redeem goods are fetched on every lazyLoad, with no throttle.
		RedeemViewModel.Companion.getInstance().fetchGoods();
	}

	/**
	 * Runs on every visibility change, including before the view exists, so the view lookups below
	 * are null-checked.
	 */
	@Override
	@CallSuper
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Wallet and backpack are refreshed at most once every five minutes
			if (System.currentTimeMillis() - this.lastRefreshTime > 300000) {
				LogFile.log("about_chat", "进入我的页面更新钱包和背包");
				this.lastRefreshTime = System.currentTimeMillis();
				WalletManager.Companion.getInstance().refreshWallet();
				BackpackManager.INSTANCE.fetchGifts();
				BackpackManager.INSTANCE.fetchProps();
			}
			// Page-view and gem-count events are sent on every visible call, not only when the
			// refresh runs.
			BaseTrackData trackData = new BaseTrackData();
			trackData.operateCode = "f000_me_ff";
			CommonExtensionsKt.trackInsert104(trackData);
			BaseTrackData gemsTrackData = new BaseTrackData();
			gemsTrackData.operateCode = "t000_gems_num";
			// The gem count is the calculated balance truncated to an int, for example 42.7
			// becomes "42".
			gemsTrackData.statisticsObj = String.valueOf((int) WalletManager.Companion.getInstance().calculateBalance());
			CommonExtensionsKt.trackInsert104(gemsTrackData);
			CardView cardView = (CardView) _$_findCachedViewById(R.id.btn_vip);
			// The VIP display events mirror what refreshUserInfo made visible. A null view means
			// the layout is not inflated yet.
			if (cardView != null && cardView.getVisibility() == 0) {
				BaseTrackData vipDisplayData = new BaseTrackData();
				vipDisplayData.operateCode = "f000_me_vip_display";
				CommonExtensionsKt.trackInsert104(vipDisplayData);
			}
			LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.fl_privileges);
			if (linearLayout != null && linearLayout.getVisibility() == 0) {
				BaseTrackData privilegesDisplayData = new BaseTrackData();
				privilegesDisplayData.operateCode = "f000_me_privileges_display";
				CommonExtensionsKt.trackInsert104(privilegesDisplayData);
			}
		}
	}

	/**
	 * Opens the reward-ad dialog with the given diamond amount and remaining chances. It does
	 * nothing once the fragment has no activity.
	 */
	@Override
	public void showProgress(int diamondAmount, int chancesLeft) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			new RewardAdDialog(activity, diamondAmount, chancesLeft).show();
		}
	}

	/**
	 * Logs and then toggles fl_reward_ad. The boolean only selects the entry's visibility here,
	 * whatever the method name suggests.
	 */
	@Override
	public void setRefreshing(boolean enabled) {
		LinearLayout linearLayout;
		int visibility = View.GONE;
		CommonExtensionsKt.logDebug(this, "是否展示广告功能入口");
		// true shows the reward-ad entry. false hides it with GONE.
		if (enabled) {
			LinearLayout rewardAdEntry = (LinearLayout) _$_findCachedViewById(R.id.fl_reward_ad);
			rewardAdEntry.setVisibility(View.VISIBLE);
			return;
		}
		linearLayout = (LinearLayout) _$_findCachedViewById(R.id.fl_reward_ad);
		linearLayout.setVisibility(visibility);
	}

	/**
	 * Emptying the cache after the view is destroyed keeps later lookups from returning views of
	 * the destroyed hierarchy. A recreated view then gets fresh lookups.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		_$_clearFindViewByIdCache();
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		HashMap hashMap = this.cachedViews;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	/**
	 * Looks up a view once per id and keeps it in cachedViews. With no fragment view it returns
	 * null without caching anything, so callers that run before inflation or after destruction get
	 * null. A null found by findViewById is stored, but the next call treats it as a miss and
	 * searches again.
	 */
	public View _$_findCachedViewById(int i) {
		if (this.cachedViews == null) {
			this.cachedViews = new HashMap();
		}
		View view = (View) this.cachedViews.get(Integer.valueOf(i));
		if (view == null) {
			View fragmentView = getView();
			if (fragmentView == null) {
				return null;
			}
			view = fragmentView.findViewById(i);
			this.cachedViews.put(Integer.valueOf(i), view);
		}
		return view;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	/**
	 * Factory holder. newInstance just calls the public no-argument constructor.
	 */
	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
		}

		public final MeFragment newInstance() {
			return new MeFragment();
		}
	}

	public static final Companion Companion = new Companion(null);
	/**
	 * Lazily created by _$_findCachedViewById, mapping a boxed view id to its View.
	 */
	public HashMap cachedViews;
	/**
	 * Time of the last accepted click, used by the one-second debounce in onClick.
	 */
	public long lastClickTime;
	/**
	 * Time of the last wallet and backpack refresh, checked against the five-minute window in
	 * setUserVisibleHint.
	 */
	public long lastRefreshTime;

	// Gives code outside this class access to the presenter
	public static final UserActionPresenter presenterOf(MeFragment fragment) {
		return fragment.getPresenter();
	}

	/**
	 * Dispatches by comparing the clicked view with each cached view, so a branch only matches
	 * while the view cache holds the same instance.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Clicks less than a second apart in either direction are ignored, and Math.abs also
		// covers a clock moved backwards. Example: a click at 1500 ms after the last accepted one
		// runs, and one at 800 ms does not.
		if (Math.abs(System.currentTimeMillis() - this.lastClickTime) > 1000) {
			this.lastClickTime = System.currentTimeMillis();
			if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_task))) {
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					Context context = getContext();
					if (context != null) {
						presenter.openGiftPage(context);
					} else {
						// A detached fragment has no context, so this throws instead of opening
						// the page. The other presenter branches below follow the same rule.
						throw new NullPointerException();
					}
				}
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_invite))) {
				BaseTrackData trackData = new BaseTrackData();
				trackData.operateCode = "c000_me_task_goto";
				trackData.statisticsObj = "2";
				CommonExtensionsKt.trackInsert104(trackData);
				// Gender value 1 opens the InviteActivity from the female package and any other
				// value opens the male one. Both are tracked with statisticsObj "2".
				if (UserInfo.companion.getInstance().getGender2() == 1) {
					startActivity(new Intent(getActivity(), InviteActivity.class));
				} else {
					startActivity(new Intent(getActivity(), com.tech.chat.invite.ui.male.InviteActivity.class));
				}
			} else if (Objects.equals(view, (ImageView) _$_findCachedViewById(R.id.iv_verify))) {
				// Only the toast and the tracking event run here, and nothing is navigated.
				ChatUtilsKt.showToastDefault(this, com.nearby.chat.social.online.R.string.you_have_verify, 0, 2, (Object) null);
				BaseTrackData trackData = new BaseTrackData();
				trackData.operateCode = "c000_me_verify_icon_cc";
				CommonExtensionsKt.trackInsert104(trackData);
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_box))) {
				// fl_box routes by gender: value 0 goes to openRecharge and the rest to
				// openProfile. The task banner below uses the reverse mapping.
				if (UserInfo.companion.getInstance().getGender2() == 0) {
					UserActionPresenter presenter = getPresenter();
					if (presenter != null) {
						Context context = getContext();
						if (context != null) {
							presenter.openRecharge(context);
						} else {
							throw new NullPointerException();
						}
					}
				} else {
					UserActionPresenter presenter = getPresenter();
					if (presenter != null) {
						Context context = getContext();
						if (context != null) {
							presenter.openProfile(context);
						} else {
							throw new NullPointerException();
						}
					}
				}
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_information))) {
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					Context context = getContext();
					if (context != null) {
						presenter.openRanking(context);
					} else {
						throw new NullPointerException();
					}
				}
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_level))) {
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					Context context = getContext();
					if (context != null) {
						presenter.openSettings(context);
					} else {
						throw new NullPointerException();
					}
				}
			} else if (Objects.equals(view, (PendantImageView) _$_findCachedViewById(R.id.ri_icon))) {
				// The avatar click is tracked before the presenter's openWallet is called.
				BaseTrackData trackData = new BaseTrackData();
				trackData.operateCode = "c000_me_avatar_preview_cc";
				CommonExtensionsKt.trackInsert104(trackData);
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					Context context = getContext();
					if (context != null) {
						presenter.openWallet(context);
					} else {
						throw new NullPointerException();
					}
				}
			} else if (Objects.equals(view, (CardView) _$_findCachedViewById(R.id.fl_task_banner))) {
				if (UserInfo.companion.getInstance().getGender2() == 0) {
					UserActionPresenter presenter = getPresenter();
					if (presenter != null) {
						Context context = getContext();
						if (context != null) {
							presenter.openProfile(context);
						} else {
							throw new NullPointerException();
						}
					}
				} else {
					UserActionPresenter presenter = getPresenter();
					if (presenter != null) {
						Context context = getContext();
						if (context != null) {
							presenter.openRecharge(context);
						} else {
							throw new NullPointerException();
						}
					}
				}
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_reward_ad))) {
				// fl_reward_ad calls openChatPage with the activity, not a plain context.
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					FragmentActivity activity = getActivity();
					if (activity != null) {
						presenter.openChatPage(activity);
					} else {
						throw new NullPointerException();
					}
				}
			} else if (Objects.equals(view, (ImageView) _$_findCachedViewById(R.id.iv_setting))) {
				BaseTrackData trackData = new BaseTrackData();
				trackData.operateCode = "c000_me_set_cc";
				CommonExtensionsKt.trackInsert104(trackData);
				// The settings icon is tracked and then calls openFriendList on the presenter.
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					FragmentActivity activity = getActivity();
					if (activity != null) {
						presenter.openFriendList(activity);
					} else {
						throw new NullPointerException();
					}
				}
			} else if (Objects.equals(view, (CardView) _$_findCachedViewById(R.id.btn_vip))) {
				// Without a context this branch does nothing at all. The other branches throw in
				// that case.
				Context context = getContext();
				if (context != null) {
					SubscriptionManager subscriptionManager = SubscriptionManager.instance;
					subscriptionManager.openSubscriptionPage(context, 4);
					BaseTrackData trackData = new BaseTrackData();
					trackData.operateCode = "c000_me_vip_click";
					CommonExtensionsKt.trackInsert104(trackData);
				}
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_privileges))) {
				UserActionPresenter presenter = getPresenter();
				if (presenter != null) {
					FragmentActivity activity = getActivity();
					if (activity != null) {
						presenter.openVideoCall(activity);
					} else {
						throw new NullPointerException();
					}
				}
				// The privileges event is sent even when the presenter is null.
				BaseTrackData trackData = new BaseTrackData();
				trackData.operateCode = "c000_me_privileges_display";
				CommonExtensionsKt.trackInsert104(trackData);
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_back_pack))) {
				// The backpack opens before its tracking event is built, and both run only with an
				// attached activity.
				BackpackActivity.Companion companion = BackpackActivity.Companion;
				FragmentActivity activity = getActivity();
				if (activity != null) {
					companion.start(activity);
					BaseTrackData trackData = new BaseTrackData();
					trackData.operateCode = "c000_me_mybag_cc";
					trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
					CommonExtensionsKt.trackInsert104(trackData);
				} else {
					throw new NullPointerException();
				}
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_female_set))) {
				MinoViaActivity.Companion companion = MinoViaActivity.Companion;
				Context context = getContext();
				if (context == null) {
					throw new NullPointerException();
				}
				companion.start(context);
			} else if (Objects.equals(view, (LinearLayout) _$_findCachedViewById(R.id.fl_post))) {
				// Opens the moments list for the signed-in user, passing the user's own id and
				// nickname.
				UserMomentActivity.UserMomentLauncher userMomentLauncher = UserMomentActivity.Companion;
				FragmentActivity activity = getActivity();
				if (activity == null) {
					throw new NullPointerException();
				}
				userMomentLauncher.start(activity, UserInfo.companion.getInstance().getUserId20(), UserInfo.companion.getInstance().getNickName2());
			}
		}
		// Every click reaches the auto-track helper, including ones the debounce above ignored.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Refreshes only the level icon on resume. Balances and profile wait for events or lazyLoad.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateLevelDes();
	}
}
