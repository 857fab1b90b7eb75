/*
 * Singleton of VIP subscription helpers. It reads remote AppConfig values to choose the subscribe
 * style, the subscribe id and the yearly product id. It builds lists of SubsBannerBean privilege
 * entries, where the int argument i decides which drawables and extra entries appear. It turns the
 * privacy and terms phrases in a TextView into links that run AgreementLinkAction, and it requests
 * the VIP message card through a lazily built ChatApi. The daily claim shares one persisted
 * timestamp with CardGrantHandler: claimDailyMessageCard reads it, and the handler writes it
 * whenever it is invoked.
 */
package app.subscription2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.mvpframework.base.BaseApplication;

import app.abtest.AppConfig;
import app.capture.LogFile;
import app.chat.api.ChatApi;
import app.chat.db.UserPreference;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.ActivityTracker;
import app.wallet.UserInfo;
import app.wallet.ServerTimeSync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VipHelper {
    /**
     * Persisted time in milliseconds of the last daily card claim, with default 0L. Under the
     * default, the New York date of time 0 cannot match the current date, so the first check
     * always allows a claim.
     */
    public static final UserPreference messageCardFromVipLastTime = new UserPreference<>("keyMessageCardFromVipLastTime", 0L);
    /**
     * Holds the single property handle passed to UserPreference getValue and setValue. The static
     * block below fills it; that block runs after the preference field is initialised and before
     * INSTANCE is created.
     */
    public static final KProperty[] delegates;

    static {
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipHelper.class), "messageCardFromVipTime", "getMessageCardFromVipTime()J");
        Reflection.mutableProperty1(property);
        delegates = new KProperty[]{property};
    }

    public static final VipHelper INSTANCE = new VipHelper();
    /**
     * Built on the first getValue by ApiServiceFactory, so no Retrofit service exists until a
     * claim method here first uses it.
     */
    public static final Lazy apiService$delegate = kotlin.LazyKt.lazy(ApiServiceFactory.INSTANCE);

    private VipHelper() {
    }

    /**
     * Foreground activity as tracked by ActivityTracker for the application instance. The card
     * handlers test it with instanceof, so a null result simply shows no dialog.
     */
    public final Activity currentActivity() {
        return ActivityTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
    }

    public final int getSubscribeStyle() {
        // The remote value is parsed as a float and truncated: "2.7" gives 2 and "-0.5" gives 0,
        // while a missing or unparseable value such as "abc" gives 1.
        String value = AppConfig.INSTANCE.getString("subscribe_style");
        if (value != null) {
            Float number = kotlin.text.StringsKt.toFloatOrNull(value);
            if (number != null) {
                return (int) number.floatValue();
            }
        }
        return 1;
    }

    public final int getSubscribeId() {
        // Parsed the same way as getSubscribeStyle: "3" or "3.0" gives 3, and absent or
        // non-numeric config falls back to 1.
        String value = AppConfig.INSTANCE.getString("subscribe_id");
        if (value != null) {
            Float number = kotlin.text.StringsKt.toFloatOrNull(value);
            if (number != null) {
                return (int) number.floatValue();
            }
        }
        return 1;
    }

    public final String getProductId() {
        // Maps the configured yearly price tiers 1 to 5 onto the product ids year4 to year8. Any
        // other tier, such as 0 or 6, falls back to year1.
        int priceType = AppConfig.INSTANCE.getYearPriceConfig().getPriceYear();
        if (priceType == 1) {
            return "com.meete.chat.year4";
        }
        if (priceType == 2) {
            return "com.meete.chat.year5";
        }
        if (priceType == 3) {
            return "com.meete.chat.year6";
        }
        if (priceType == 4) {
            return "com.meete.chat.year7";
        }
        if (priceType != 5) {
            return "com.meete.chat.year1";
        }
        return "com.meete.chat.year8";
    }

    public final void setMessageCardFromVipLastTime(long time) {
        // Writes through the preference delegate; CardGrantHandler passes the current server time
        // here.
        messageCardFromVipLastTime.setValue(this, delegates[0], Long.valueOf(time));
    }

    public final void setupPolicyLinks(Context context, TextView textView) {
        // The full sentence must contain the privacy-policy and terms strings exactly as written,
        // because applyLinkSpan finds them by exact search.
        String text = context.getResources().getString(R.string.subscription_privacy);
        SpannableString spannableString = new SpannableString(text);
        // Each action keeps the context so that a later tap can open WebViewActivity: type 0 for
        // the privacy URL and type 1 for the agreement URL.
        applyLinkSpan(spannableString, text, context.getResources().getString(R.string.subscription_privacy_policy), new AgreementLinkAction(0, context));
        applyLinkSpan(spannableString, text, context.getResources().getString(R.string.subscription_terms), new AgreementLinkAction(1, context));
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // phrases would be coloured but would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Colours the first occurrence of targetText inside text and makes it clickable.
    public final void applyLinkSpan(SpannableString spannableString, String text, String targetText, Function0<Unit> action) {
        // Case-sensitive search from index 0 that finds only the first match. For the text "Read
        // Privacy Policy" and the target "Privacy Policy", start is 5 and end is 19. If the target
        // is absent, start is -1 and setSpan rejects the range with an exception.
        int start = kotlin.text.StringsKt.indexOf((CharSequence) text, targetText, 0, false);
        int end = targetText.length() + start;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFBF31"));
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and the colour span and the click span
        // cover the same range.
        spannableString.setSpan(foregroundColorSpan, start, end, 17);
        spannableString.setSpan(new CallbackClickableSpan(action), start, end, 17);
    }

    // Requests the VIP message card at most once per New York calendar day.
    public final void claimDailyMessageCard() {
        // Last claim time read from the preference; it is 0 when nothing has been stored.
        long longValue = ((Number) messageCardFromVipLastTime.getValue(this, delegates[0])).longValue();
        long currentServerTime = ServerTimeSync.getInstance().currentServerTime();
        // Dates are compared as yyyy-MM-dd strings in New York time, so the limit resets at New
        // York midnight rather than after 24 hours. Two times ten minutes apart on either side of
        // that midnight allow a claim, while two times 20 hours apart within one New York day do
        // not.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        String format = simpleDateFormat.format(new Date(longValue));
        String format2 = simpleDateFormat.format(new Date(currentServerTime));
        // A request is sent only when the New York date has changed and the user's gender is 0;
        // otherwise the method returns without logging or calling the server.
        if (!format.equals(format2) && UserInfo.Companion.getInstance().getGender() == 0) {
            LogFile.log("user_info", "尝试领取vip聊天卡");
            // The stored time is not updated here. It changes only when CardGrantHandler runs on
            // the response, so the date check depends on that callback being invoked.
            ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi) apiService$delegate.getValue()).addAssets(new AddAssetsRequest(Integer.valueOf(11), null, null, null, null, null, null, null), UserInfo.Companion.getInstance().getUserId()), null, false, CardGrantHandler.INSTANCE, null, 8);
        }
    }

    public final void claimMessageCardAfterSubscribe() {
        // Sends the same request as the daily claim, but without the date check, and uses
        // SubscribeCardGrantHandler, which leaves the stored claim time unchanged.
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            LogFile.log("user_info", "订阅后尝试领取vip聊天卡");
            ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi) apiService$delegate.getValue()).addAssets(new AddAssetsRequest(Integer.valueOf(11), null, null, null, null, null, null, null), UserInfo.Companion.getInstance().getUserId()), null, false, SubscribeCardGrantHandler.INSTANCE, null, 8);
        }
    }

    public final List<SubsBannerBean> createPrivileges(Context context, int i) {
        // Entries are added in a fixed order. When i is 0 the list uses _m drawables and gets
        // three extra entries (ids 19, 2 and 3), for 15 items in total. Any other i uses _f
        // drawables where they differ and gives 12 items.
        ArrayList<SubsBannerBean> arrayList = new ArrayList<>();
        arrayList.add(new SubsBannerBean(16, "Recent Visitors", "Track who read your profile timely", i == 0 ? R.drawable.ic_access_to_records_m : R.drawable.ic_access_to_records_f, i == 0 ? R.drawable.ic_access_to_records_m : R.drawable.ic_access_to_records_f, R.drawable.ic_access_to_records));
        arrayList.add(new SubsBannerBean(20, "Top Chats", "Pin top chats in message list.", i == 0 ? R.drawable.ic_top_chat_m : R.drawable.ic_top_chat_f, i == 0 ? R.drawable.ic_top_chat_m : R.drawable.ic_top_chat_f, R.drawable.ic_top_chat));
        arrayList.add(new SubsBannerBean(17, "Date Filters", "Meet suitable people more easily", R.drawable.ic_user_screening, R.drawable.ic_user_screening, R.drawable.ic_user_screening_iocn));
        arrayList.add(new SubsBannerBean(15, "Do Not Disturb Mode", "Start chatting only when you want to.", R.drawable.ic_anti_harassment, R.drawable.ic_anti_harassment, R.drawable.ic_anti_harassment_icon));
        arrayList.add(new SubsBannerBean(18, "Cool VIP Avatar Ornaments", "Stand out in list with exclusive avatar ornaments", i == 0 ? R.drawable.ic_cool_avatar_frame_m : R.drawable.ic_cool_avatar_frame_f, i == 0 ? R.drawable.ic_cool_avatar_frame_m : R.drawable.ic_cool_avatar_frame_f, R.drawable.ic_cool_avatar_frame));
        arrayList.add(new SubsBannerBean(23, context.getResources().getString(R.string.vip_frame_title), context.getResources().getString(R.string.vip_frame_desc), i == 0 ? R.drawable.vip_cool_frame_m : R.drawable.vip_cool_frame_f, i == 0 ? R.drawable.vip_cool_frame_m : R.drawable.vip_cool_frame_f, R.drawable.ic_cool_frame));
        arrayList.add(new SubsBannerBean(22, context.getResources().getString(R.string.vip_animation_title), context.getResources().getString(R.string.vip_animation_desc), i == 0 ? R.drawable.vip_b_animation_m : R.drawable.vip_b_animation_f, i == 0 ? R.drawable.vip_b_animation_m : R.drawable.vip_b_animation_f, R.drawable.ic_privileges_animation));
        arrayList.add(new SubsBannerBean(6, context.getResources().getString(R.string.vip_banner_privacy_title), context.getResources().getString(R.string.vip_banner_privacy_desc), R.drawable.vip_b_privacy, R.drawable.vip_christmas_privacy, R.drawable.ic_privileges_privacy));
        // The Daily Awards entry (id 19) sits between the privacy and gift entries, and only when
        // i is 0.
        if (i == 0) {
            arrayList.add(new SubsBannerBean(19, "Daily Awards", "Get 2 Message Cards everyday to send free messages", R.drawable.ic_free_chat_card_m, R.drawable.ic_free_chat_card_m, R.drawable.ic_free_chat_card));
        }
        arrayList.add(new SubsBannerBean(7, context.getResources().getString(R.string.vip_banner_gift_title), context.getResources().getString(R.string.vip_banner_gift_desc), R.drawable.vip_b_gift, R.drawable.vip_christmas_gift, R.drawable.ic_privileges_gift));
        arrayList.add(new SubsBannerBean(9, context.getResources().getString(R.string.vip_banner_read_title), context.getResources().getString(R.string.vip_banner_read_desc), i == 0 ? R.drawable.vip_b_read_m : R.drawable.vip_b_read_f, R.drawable.vip_christmas_read, R.drawable.ic_privileges_read));
        arrayList.add(new SubsBannerBean(5, context.getResources().getString(R.string.vip_banner_recommend_title), context.getResources().getString(R.string.vip_banner_recommend_desc), i == 0 ? R.drawable.vip_b_recommen_m : R.drawable.vip_b_recommen_f, i == 0 ? R.drawable.vip_christmas_recommen_m : R.drawable.vip_christmas_recommen_f, R.drawable.ic_privileges_rec));
        arrayList.add(new SubsBannerBean(8, context.getResources().getString(R.string.vip_banner_hd_title), context.getResources().getString(R.string.vip_banner_hd_desc), R.drawable.vip_b_hd, R.drawable.vip_christmas_hd, R.drawable.ic_privileges_hd));
        // The like (id 2) and recall (id 3) entries are appended last, and only when i is 0.
        if (i == 0) {
            arrayList.add(new SubsBannerBean(2, context.getResources().getString(R.string.vip_banner_like_title), context.getResources().getString(R.string.vip_banner_like_desc), i == 0 ? R.drawable.vip_b_like_m : R.drawable.vip_b_like_f, i == 0 ? R.drawable.vip_christmas_like_m : R.drawable.vip_christmas_like_f, R.drawable.ic_privileges_like));
            arrayList.add(new SubsBannerBean(3, context.getResources().getString(R.string.vip_banner_recall_title), context.getResources().getString(R.string.vip_banner_recall_desc), i == 0 ? R.drawable.vip_b_recall_m : R.drawable.vip_b_recall_f, i == 0 ? R.drawable.vip_christmas_recall_m : R.drawable.vip_christmas_recall_f, R.drawable.ic_privileges_revoke));
        }
        return arrayList;
    }

    public final List<SubsBannerBean> createPrivilegesWithFooter(Context context, int i) {
        // Starts with the same first eight entries as createPrivileges, plus Daily Awards when i
        // is 0. It then ends with one summary entry in place of the remaining privileges, giving
        // 10 items when i is 0 and 9 otherwise.
        ArrayList<SubsBannerBean> arrayList = new ArrayList<>();
        arrayList.add(new SubsBannerBean(16, "Recent Visitors", "Track who read your profile timely", i == 0 ? R.drawable.ic_access_to_records_m : R.drawable.ic_access_to_records_f, i == 0 ? R.drawable.ic_access_to_records_m : R.drawable.ic_access_to_records_f, R.drawable.ic_access_to_records));
        arrayList.add(new SubsBannerBean(20, "Top Chats", "Pin top chats in message list.", i == 0 ? R.drawable.ic_top_chat_m : R.drawable.ic_top_chat_f, i == 0 ? R.drawable.ic_top_chat_m : R.drawable.ic_top_chat_f, R.drawable.ic_top_chat));
        arrayList.add(new SubsBannerBean(17, "Date Filters", "Meet suitable people more easily", R.drawable.ic_user_screening, R.drawable.ic_user_screening, R.drawable.ic_user_screening_iocn));
        arrayList.add(new SubsBannerBean(15, "Do Not Disturb Mode", "Start chatting only when you want to.", R.drawable.ic_anti_harassment, R.drawable.ic_anti_harassment, R.drawable.ic_anti_harassment_icon));
        arrayList.add(new SubsBannerBean(18, "Cool VIP Avatar Ornaments", "Stand out in list with exclusive avatar ornaments", i == 0 ? R.drawable.ic_cool_avatar_frame_m : R.drawable.ic_cool_avatar_frame_f, i == 0 ? R.drawable.ic_cool_avatar_frame_m : R.drawable.ic_cool_avatar_frame_f, R.drawable.ic_cool_avatar_frame));
        arrayList.add(new SubsBannerBean(23, context.getResources().getString(R.string.vip_frame_title), context.getResources().getString(R.string.vip_frame_desc), i == 0 ? R.drawable.vip_cool_frame_m : R.drawable.vip_cool_frame_f, i == 0 ? R.drawable.vip_cool_frame_m : R.drawable.vip_cool_frame_f, R.drawable.ic_cool_frame));
        arrayList.add(new SubsBannerBean(22, context.getResources().getString(R.string.vip_animation_title), context.getResources().getString(R.string.vip_animation_desc), i == 0 ? R.drawable.vip_b_animation_m : R.drawable.vip_b_animation_f, i == 0 ? R.drawable.vip_b_animation_m : R.drawable.vip_b_animation_f, R.drawable.ic_privileges_animation));
        arrayList.add(new SubsBannerBean(6, context.getResources().getString(R.string.vip_banner_privacy_title), context.getResources().getString(R.string.vip_banner_privacy_desc), R.drawable.vip_b_privacy, R.drawable.vip_christmas_privacy, R.drawable.ic_privileges_privacy));
        if (i == 0) {
            arrayList.add(new SubsBannerBean(19, "Daily Awards", "Get 2 Message Cards everyday to send free messages", R.drawable.ic_free_chat_card_m, R.drawable.ic_free_chat_card_m, R.drawable.ic_free_chat_card));
        }
        // The summary entry, id 21, has an empty title and -1 as its last drawable argument. Its
        // text mentions likes and recalls only when i is 0, matching the entries createPrivileges
        // adds in that case.
        arrayList.add(new SubsBannerBean(21, "", i == 0 ? "Including unlimited likes, free recalls, recommendations, message tracking, VIP gifts and HD video calls" : "Including recommendations, message tracking, VIP gifts and HD video calls", R.drawable.ic_vip_new_5, R.drawable.ic_vip_new_5, -1));
        return arrayList;
    }

    public final List<SubsBannerBean> createBannerItems(Context context, int i) {
        // Base banners in id order 5, 6, 7, 8, 9. When i is not 0, this list is returned unchanged
        // with five items.
        List<SubsBannerBean> banners = kotlin.collections.CollectionsKt.mutableListOf(new SubsBannerBean(5, context.getResources().getString(R.string.vip_banner_recommend_title), context.getResources().getString(R.string.vip_banner_recommend_desc), i == 0 ? R.drawable.vip_b_recommen_m : R.drawable.vip_b_recommen_f, i == 0 ? R.drawable.vip_christmas_recommen_m : R.drawable.vip_christmas_recommen_f, R.drawable.ic_privileges_rec), new SubsBannerBean(6, context.getResources().getString(R.string.vip_banner_privacy_title), context.getResources().getString(R.string.vip_banner_privacy_desc), R.drawable.vip_b_privacy, R.drawable.vip_christmas_privacy, R.drawable.ic_privileges_privacy), new SubsBannerBean(7, context.getResources().getString(R.string.vip_banner_gift_title), context.getResources().getString(R.string.vip_banner_gift_desc), R.drawable.vip_b_gift, R.drawable.vip_christmas_gift, R.drawable.ic_privileges_gift), new SubsBannerBean(8, context.getResources().getString(R.string.vip_banner_hd_title), context.getResources().getString(R.string.vip_banner_hd_desc), R.drawable.vip_b_hd, R.drawable.vip_christmas_hd, R.drawable.ic_privileges_hd), new SubsBannerBean(9, context.getResources().getString(R.string.vip_banner_read_title), context.getResources().getString(R.string.vip_banner_read_desc), i == 0 ? R.drawable.vip_b_read_m : R.drawable.vip_b_read_f, R.drawable.vip_christmas_read, R.drawable.ic_privileges_read));
        if (i != 0) {
            return banners;
        }
        // A copy receives the extra entries, which leaves the banners list untouched.
        ArrayList<SubsBannerBean> arrayList = new ArrayList<>(banners);
        // Inserting recall and then like at index 0 puts like first, so the order becomes 2, 3, 5,
        // 6, 7, 8, 9.
        arrayList.add(0, new SubsBannerBean(3, context.getResources().getString(R.string.vip_banner_recall_title), context.getResources().getString(R.string.vip_banner_recall_desc), i == 0 ? R.drawable.vip_b_recall_m : R.drawable.vip_b_recall_f, i == 0 ? R.drawable.vip_christmas_recall_m : R.drawable.vip_christmas_recall_f, R.drawable.ic_privileges_revoke));
        arrayList.add(0, new SubsBannerBean(2, context.getResources().getString(R.string.vip_banner_like_title), context.getResources().getString(R.string.vip_banner_like_desc), i == 0 ? R.drawable.vip_b_like_m : R.drawable.vip_b_like_f, i == 0 ? R.drawable.vip_christmas_like_m : R.drawable.vip_christmas_like_f, R.drawable.ic_privileges_like));
        int i2 = 0;
        // Direct-chat banner flag from config, parsed like the subscribe settings but with a
        // default of 0. A value of "1" or "1.5" adds entry id 10 at the end, while null, "0" or
        // "abc" add nothing. The flag is read only when i is 0, so calls with any other i never
        // get this banner.
        String dbValue = AppConfig.INSTANCE.getChatDirectConfig().getConfig("chat_direct_vip");
        Float valueOf = dbValue != null ? kotlin.text.StringsKt.toFloatOrNull(dbValue) : null;
        if (valueOf != null) {
            i2 = (int) valueOf.floatValue();
        }
        if (i2 == 1) {
            arrayList.add(new SubsBannerBean(10, context.getResources().getString(R.string.vip_banner_direct_title), context.getResources().getString(R.string.vip_banner_direct_desc), R.drawable.vip_b_direct_m, R.drawable.vip_christmas_direct, R.drawable.ic_privileges_chat));
        }
        return arrayList;
    }
}
