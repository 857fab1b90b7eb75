/*
 * Shows the user's point balance, a three-column grid of redeemable goods taken from the shared
 * RedeemViewModel, a grouped Q&A list, and privacy and terms links, then routes a redeem tap to
 * identity verification, an email prompt or a payout screen. Companion.start passes the balance as
 * the "key_point" extra, which initView stores in points. Binding the selected goods item writes
 * price and exchangeRate, and updateRedeemButton compares points with price to set redeemable.
 * onClick checks redeemable, the user's auth state and stored email before doRedeem picks the
 * PayPal or bank flow from the "redeem_method" config and the redeem count. loadGoods runs again
 * on each RedeemGoodsEvent, so the grid follows refreshed goods.
 */
package com.tech.chat.box.redeem;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.authentication.RealAuthenticationIntroActivity;
import com.tech.chat.bean.RedeemGoodsResponse;
import com.tech.chat.box.bank.BankAccountActivity;
import com.tech.chat.box.paypal.PayPalActivity;
import com.tech.chat.widget.WebViewActivity;
import com.tech.chat.widget.groupheader.GroupHeaderItemDecoration;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.DeviceInfo;
import app.wallet.UserInfo;
import app.abtest.AppConfig;
import app.event.bean.RedeemGoodsEvent;
import app.ui.withdraw.dialog.BankSureDialog;
import app.redeem.data.RedeemViewModel;
import app.ui.redeem.dialog.EmailDialog;
import app.ui.redeem.dialog.RedeemItemClickListener;
import app.chat.popup.UserSettingManager;
import app.track.BaseTrackData;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import unnamed.EmailSettingCallback;
import unnamed.RedeemDialogHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on both the back icon and the redeem button, which initListener registers with
 * this activity as the listener.
 */
public final class RedeemActivity extends BaseActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The point text must parse as a float, such as "12.5", because initView runs it through
         * Float.parseFloat to format the balance.
         */
        public final void start(Context c, String point) {
            Intent intent = new Intent(c, RedeemActivity.class);
            intent.putExtra("key_point", point);
            c.startActivity(intent);
        }
    }

    /**
     * Whole-dollar amount of the selected goods as text, for example "5" for an exchange price of
     * 5.0; the not-enough-points toast shows it.
     */
    public String exchangeRate = "0";
    /**
     * Recomputed by updateRedeemButton whenever a selected item is bound; onClick only starts a
     * redeem when it is true.
     */
    public boolean redeemable;
    /**
     * Written while the selected item is bound; doRedeem uses it to index goodsList, so it is only
     * valid while goodsList is non-empty.
     */
    public int selectedIndex;
    /**
     * Point cost of the selected goods as float text, such as "500.0", kept unrounded so
     * updateRedeemButton can compare it with points.
     */
    public String price = "0";
    /**
     * Stays "0" when the activity was started without the "key_point" extra.
     */
    public String points = "0";
    public ArrayList<GoodsItem> goodsList = new ArrayList<>();
    /**
     * Holds the Q&A adapter, which is built on the first getValue call in initView rather than at
     * construction, when resources may not be ready.
     */
    public final Lazy qaAdapterDelegate;
    /**
     * Time in milliseconds of the last redeem tap that got past the one-second guard.
     */
    public long lastClickTime;
    /**
     * Maps a view id to its looked-up view; created on first use by _$_findCachedViewById.
     */
    public HashMap viewCache;

    public RedeemActivity() {
        final class QaAdapterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Fills the adapter with the redeem_qa_detail string array as its rows.
                RedeemQaAdapter adapter = new RedeemQaAdapter(RedeemActivity.this);
                String[] stringArray = RedeemActivity.this.getResources()
                        .getStringArray(com.nearby.chat.social.online.R.array.redeem_qa_detail);
                BaseAdapter.setData$default(adapter, kotlin.collections.ArraysKt.toList(stringArray), false, 2, null);
                return adapter;
            }

            public QaAdapterInitializer() {
                super(0);
            }
        }
        qaAdapterDelegate = LazyKt.lazy(new QaAdapterInitializer());
        // the returned lazy value is never kept
        LazyKt.lazy(ServiceFactory.INSTANCE);
    }

    public static final void doRedeemOf(RedeemActivity activity) {
        activity.doRedeem();
    }

    /**
     * Reads goodsList from the enclosing activity, and binding the selected item also pushes that
     * item's values into the activity's price, rate, tip text and button state.
     */
    public final class GoodsAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            Object obj = RedeemActivity.this.goodsList.get(position);
            GoodsItem goodsItem = (GoodsItem) obj;
            // Example: a selected item with price 500.0 and exchange price 5.0 sets the tip to
            // "500", price to "500.0" and exchangeRate to "5", then refreshes the button.
            if (goodsItem.selected) {
                CardView card = goodsViewHolder.getCard();
                card.setCardElevation((float) 8);
                FrameLayout layout = goodsViewHolder.getLayout();
                layout.setSelected(true);
                goodsViewHolder.priceView.setTextColor(Color.parseColor("#FFBF31"));
                RedeemActivity.this.selectedIndex = position;
                TextView textView = (TextView) RedeemActivity.this._$_findCachedViewById(R.id.tv_tip_point);
                // The int cast truncates, so a price of 499.9 is shown as 499.
                textView.setText(String.valueOf((int) goodsItem.goods.getPrice()));
                RedeemActivity.this.price = String.valueOf(goodsItem.goods.getPrice());
                RedeemActivity.this.exchangeRate = String.valueOf((int) goodsItem.goods.getExchangePrice());
                RedeemActivity.this.updateRedeemButton();
            } else {
                CardView card = goodsViewHolder.getCard();
                card.setCardElevation(0.0f);
                FrameLayout layout = goodsViewHolder.getLayout();
                layout.setSelected(false);
                goodsViewHolder.priceView.setTextColor(Color.parseColor("#909090"));
            }

            TextView priceView = goodsViewHolder.priceView;
            // Produces text such as "$5" for an exchange price of 5.0, with the fraction dropped.
            priceView.setText(ChatUtils.newBuilderChar(priceView, "holder.tvNumber", '$').append((int) goodsItem.goods.getExchangePrice()).toString());
            goodsViewHolder.itemView.setOnClickListener(new RedeemItemClickListener(this, position));
            // The tag shows only when the exchange price is exactly 10.0f.
            if (goodsItem.goods.getExchangePrice() == 10.0f) {
                ImageView tag = goodsViewHolder.getTag();
                tag.setVisibility(View.VISIBLE);
                return;
            }
            // Hiding the tag here keeps a recycled holder from showing the tag of an earlier item.
            ImageView tag = goodsViewHolder.getTag();
            tag.setVisibility(View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets the RecyclerView attach the item itself while the parent's layout
            // params still apply.
            View inflate = LayoutInflater.from(RedeemActivity.this)
                    .inflate(com.nearby.chat.social.online.R.layout.item_redeem_goods, parent, false);
            return new GoodsViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            return RedeemActivity.this.goodsList.size();
        }
    }

    /**
     * loadGoods creates every item unselected and then marks only the first, so the grid opens
     * with one selected card.
     */
    public static final class GoodsItem {
        public final RedeemGoodsResponse goods;
        public boolean selected;

        public GoodsItem(boolean selected, RedeemGoodsResponse goods) {
            this.selected = selected;
            this.goods = goods;
        }
    }

    public static final class GoodsSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Example with a screen width of 1080 px and a density of 3: 1080 minus 900 for three 100
         * dp cards minus 72 for 24 dp leaves 108, and 108 divided by 4 gives 27 px.
         */
        public final int itemSpacing = (((DeviceInfo.utils.screenWidth(BaseApplication.Companion.getInstance()) - DeviceInfo.utils.dp2px(BaseApplication.Companion.getInstance(), (float) 100) * 3) - DeviceInfo.utils.dp2px(BaseApplication.Companion.getInstance(), (float) 24)) / 4);

        public GoodsSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each side gets half, using integer division (27 becomes 13), so two neighbours
            // together leave about one itemSpacing between cards.
            outRect.left = this.itemSpacing / 2;
            outRect.right = this.itemSpacing / 2;
        }
    }

    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceView;
        public final CardView cardView;
        public final FrameLayout layout;
        public final ImageView tagView;

        /**
         * Looks up the item's views once per holder so that binding does not search the view tree
         * again.
         */
        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.priceView = (TextView) itemView.findViewById(com.nearby.chat.social.online.R.id.tv_good_price);
            this.cardView = (CardView) itemView.findViewById(com.nearby.chat.social.online.R.id.fl_good_card);
            this.layout = (FrameLayout) itemView.findViewById(com.nearby.chat.social.online.R.id.fl_good);
            this.tagView = (ImageView) itemView.findViewById(com.nearby.chat.social.online.R.id.iv_tag);
        }

        public final CardView getCard() {
            return this.cardView;
        }

        public final FrameLayout getLayout() {
            return this.layout;
        }

        public final ImageView getTag() {
            return this.tagView;
        }
    }

    /**
     * Requires a non-empty goodsList; otherwise get throws IndexOutOfBoundsException.
     */
    public final void doRedeem() {
        int position = this.selectedIndex;
        final String goodsId = goodsList.get(position).goods.getId();
        String redeemMethod = AppConfig.INSTANCE.getString("redeem_method");
        // A missing config value counts as "0", so only an exact "1" selects the bank flow; any
        // other value falls through to PayPal.
        if (Intrinsics.areEqual((Object) (redeemMethod != null ? redeemMethod : "0"), (Object) "1")) {
            // When redeemTimes is 0, the selection screen opens with the goods id instead of a
            // bank flow.
            if (RedeemViewModel.Companion.getInstance().redeemTimes == 0) {
                RedeemSelectActivity.Companion.start(this, goodsId);
            } else {
                // Example: an exchange price of 10 first shows the confirmation dialog, while 50
                // or more goes straight to the bank account screen.
                if (RedeemViewModel.Companion.getInstance().getExchangePrice(goodsId) < 50) {
                    // The country code "PH" selects "5" and every other code selects "3" for the
                    // dialog.
                    String country = Intrinsics.areEqual((Object) DeviceInfo.getCountryCode(this), (Object) "PH") ? "5" : "3";
                    Dialog bankSureDialog = new BankSureDialog(this, country);
                    // The listener runs on every dismissal, including a back press, so the bank
                    // account screen opens however the dialog closes.
                    bankSureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public final void onDismiss(DialogInterface dialogInterface) {
                            BankAccountActivity.Companion.start(RedeemActivity.this, goodsId);
                        }
                    });
                    bankSureDialog.show();
                } else {
                    BankAccountActivity.Companion.start(this, goodsId);
                    return;
                }
            }
        } else {
            // Records the PayPal route with statisticsObj "1"; onClick sends the same operate code
            // with "2" when it sends an unverified user to verification.
            PayPalActivity.Companion.start(this, goodsList.get(this.selectedIndex).goods.getId());
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_cash_redeem_suc";
            baseTrackData.statisticsObj = "1";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        }
    }

    /**
     * Each call clears and refills goodsList, and sets a new adapter when the list is non-empty,
     * adding the spacing decoration only once. It runs from initData and again on every
     * RedeemGoodsEvent.
     */
    public final void loadGoods() {
        RedeemViewModel viewModel = RedeemViewModel.Companion.getInstance();
        this.goodsList.clear();
        // Passes true to getSortedGoods only while the user has no redeem yet.
        for (RedeemGoodsResponse response : viewModel.getSortedGoods(RedeemViewModel.Companion.getInstance().redeemTimes == 0)) {
            this.goodsList.add(new GoodsItem(false, response));
        }
        // getOrNull avoids an exception on an empty list, and the first item becomes the default
        // selection that binding turns into price and exchangeRate.
        GoodsItem goodsItem = kotlin.collections.CollectionsKt.getOrNull(this.goodsList, 0);
        if (goodsItem != null) {
            goodsItem.selected = true;
        }
        // When no goods remain, the section's visibility and the grid's current adapter are left
        // as they were.
        if (!goodsList.isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_redeem);
            linearLayout.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view_gooods);
            // A new adapter on each call binds every item again, so the first item's values are
            // written to price and the button again.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view_gooods);
            recyclerView2.setAdapter(new GoodsAdapter());
            if (recyclerView2.getItemDecorationCount() == 0) {
                recyclerView2.addItemDecoration(new GoodsSpacingDecoration());
            }
        }
    }

    /**
     * Example: points "120.5" and price "100.0" give true, while "100.0" and "500.0" give false.
     * Text that does not parse lands in the catch block and counts as not redeemable.
     */
    public final void updateRedeemButton() {
        try {
            this.redeemable = Float.parseFloat(this.points) >= Float.parseFloat(this.price);
        } catch (Exception e) {
            this.redeemable = false;
        }
        if (this.redeemable) {
            ((TextView) _$_findCachedViewById(R.id.tv_redeem)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_redeem_bn);
        } else {
            ((TextView) _$_findCachedViewById(R.id.tv_redeem)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_redeem_bn_gray);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Leaves a null cache alone because _$_findCachedViewById creates it on demand.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // A view that findViewById cannot find is stored as null and looked up again on the next
        // call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_redeem;
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // loadGoods uses whatever goods the view model holds at that moment; upDataRedeemGoods
        // reloads the grid when a RedeemGoodsEvent arrives.
        RedeemViewModel.Companion.getInstance().fetchGoods();
        loadGoods();
    }

    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_redeem)).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra, points stays "0" and tv_point keeps its layout text.
        if (getIntent().hasExtra("key_point")) {
            String stringExtra = getIntent().getStringExtra("key_point");
            if (stringExtra != null) {
                this.points = stringExtra;
                TextView textView = (TextView) _$_findCachedViewById(R.id.tv_point);
                String pointText = getIntent().getStringExtra("key_point");
                if (pointText != null) {
                    // Shows two decimals, so "12.5" becomes "12.50"; the default locale decides
                    // the decimal separator.
                    String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(pointText))}, 1));
                    textView.setText(format);
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        }
        SpannableStringBuilder privacyText = new SpannableStringBuilder(getResources().getString(com.nearby.chat.social.online.R.string.setting_privacy));
        // The span covers the whole string and opens the privacy URL in WebViewActivity titled
        // with the same text; flag 18 equals Spanned.SPAN_INCLUSIVE_INCLUSIVE, the flag the color
        // span uses.
        privacyText.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                CommonExtensionsKt.logDebug(this, "\u70b9\u51fb\u4e86\u6587\u6848");
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                AppCompatActivity activity = RedeemActivity.this;
                String url = activity.getResources().getString(com.nearby.chat.social.online.R.string.privacy_url);
                companion.start(activity, url,
                        RedeemActivity.this.getResources().getString(com.nearby.chat.social.online.R.string.setting_privacy));
                // Reports the tap to the analytics helper after the page has been opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 0, privacyText.length(), 18);
        privacyText.setSpan(new ForegroundColorSpan(getResources().getColor(com.nearby.chat.social.online.R.color.paypal_color)), 0, privacyText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView privacyLinks = (TextView) _$_findCachedViewById(R.id.tv_privacy);
        // Without LinkMovementMethod the TextView would not send taps to its ClickableSpan.
        privacyLinks.setMovementMethod(LinkMovementMethod.getInstance());
        TextView privacyView = (TextView) _$_findCachedViewById(R.id.tv_privacy);
        privacyView.setText(privacyText);
        SpannableStringBuilder termsText = new SpannableStringBuilder(getResources().getString(com.nearby.chat.social.online.R.string.setting_user_terms));
        // Same set-up as the privacy link, but opens the agreement URL with the terms title and
        // sends no debug log.
        termsText.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                AppCompatActivity activity = RedeemActivity.this;
                String url = activity.getResources().getString(com.nearby.chat.social.online.R.string.agreement_url);
                companion.start(activity, url,
                        RedeemActivity.this.getResources().getString(com.nearby.chat.social.online.R.string.setting_user_terms));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 0, termsText.length(), 18);
        termsText.setSpan(new ForegroundColorSpan(getResources().getColor(com.nearby.chat.social.online.R.color.paypal_color)), 0, termsText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView termsLinks = (TextView) _$_findCachedViewById(R.id.tv_terms);
        termsLinks.setMovementMethod(LinkMovementMethod.getInstance());
        TextView termsView = (TextView) _$_findCachedViewById(R.id.tv_terms);
        termsView.setText(termsText);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        // Calling getValue here creates the Q&A adapter through the lazy initializer.
        recyclerView.setAdapter((RedeemQaAdapter) this.qaAdapterDelegate.getValue());
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        GroupHeaderItemDecoration groupHeaderItemDecoration = new GroupHeaderItemDecoration(this);
        String[] stringArray = getResources().getStringArray(com.nearby.chat.social.online.R.array.redeem_qa_group_title);
        // Group titles come from redeem_qa_group_title and are drawn as white-backed headers above
        // their groups in the Q&A list.
        recyclerView3.addItemDecoration(groupHeaderItemDecoration.setGroupTitles(kotlin.collections.ArraysKt.toList(stringArray)).setHeaderHeight(60.0f).setTextPadding(20.0f).setTextSize(16.0f).setHeaderTextColor(getResources().getColor(com.nearby.chat.social.online.R.color.redeemQAGroupColor)).setHeaderBackgroundColor(getResources().getColor(com.nearby.chat.social.online.R.color.colorWhite)));
        ((NestedScrollView) _$_findCachedViewById(R.id.scrollView)).post(new Runnable() {
            // Posting delays the reset until the queued layout has run, so the page opens at the
            // top even if the lists' content moved the scroll position.
            @Override
            public final void run() {
                ((NestedScrollView) RedeemActivity.this._$_findCachedViewById(R.id.scrollView)).scrollTo(0, 0);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Comparing against the cached views tells apart the two views that share this listener.
        if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(R.id.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(R.id.tv_redeem))) {
            // ignore repeated taps within one second
            if (Math.abs(System.currentTimeMillis() - this.lastClickTime) < 1000) {
                // The early return still reports the tap, but it neither starts a redeem nor
                // resets the one-second window.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only accepted taps update the time, so a burst of taps is measured from its first
            // tap.
            this.lastClickTime = System.currentTimeMillis();
            if (this.redeemable) {
                // State 0 goes to verification, 1 checks the stored email, 2 shows an error toast,
                // and any other value does nothing.
                int authStatus = UserInfo.Companion.getInstance().getAuthState();
                if (authStatus == 0) {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "t000_cash_redeem_suc";
                    baseTrackData.statisticsObj = "2";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                    startActivity(new Intent(this, RealAuthenticationIntroActivity.class));
                } else if (authStatus == 1) {
                    // An empty or null stored email opens the email dialog instead of redeeming.
                    if (TextUtils.isEmpty((String) UserSettingManager.Companion.getInstance().emailField.getValue(UserSettingManager.propertyRefs[9]))) {
                        EmailDialog emailDialog = new EmailDialog(this);
                        final class EmailSubmitCallback extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object value) {
                                String email = (String) value;
                                // The email is written to the settings field before updateSettings
                                // is called, and both callbacks share one holder of this activity
                                // and the dialog.
                                RedeemActivity.this.showLoading();
                                UserSettingManager.Companion.getInstance().emailField.setValue(UserSettingManager.propertyRefs[9], email);
                                RedeemDialogHolder holder = new RedeemDialogHolder(RedeemActivity.this, emailDialog);
                                UserSettingManager.Companion.getInstance().updateSettings(new EmailSettingCallback(0, holder), new EmailSettingCallback(1, holder));
                                return Unit.INSTANCE;
                            }

                            public EmailSubmitCallback() {
                                super(1);
                            }
                        }
                        // The callback must be set before show so that a submit can reach it.
                        emailDialog.submitCallback = new EmailSubmitCallback();
                        emailDialog.show();
                    } else {
                        doRedeem();
                    }
                } else if (authStatus == 2) {
                    ChatUtilsKt.showToast(this, com.nearby.chat.social.online.R.string.real_authentication_redeem_error, 0, 2, null);
                }
            } else {
                // Example: price "500.0", points "120.5" and exchangeRate "5" give "You need
                // 379.50 points more to redeem $5".
                StringBuilder newBuilderFromString = ChatUtils.newBuilderFromString("You need ");
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(this.price) - Float.parseFloat(this.points))}, 1));
                Toast.makeText(this, newBuilderFromString.append(format).append(" points more to redeem $").append(this.exchangeRate).toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Reached on every path that does not return early, so each tap is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * MAIN delivery keeps loadGoods, which changes views, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void upDataRedeemGoods(RedeemGoodsEvent event) {
        loadGoods();
    }
}
