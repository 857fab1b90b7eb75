/*
 * Turns an instruction string into exactly one call on a DeepLinkCallback, or none when the string
 * is empty. Strings made of a known prefix, a colon and digits are tested first, in a fixed order,
 * and get their numeric tail passed on, either as a string or parsed to an int. Anything else is
 * looked up as an exact keyword. Unknown keywords, and numeric tails that fail to parse, go to
 * onOtherInstruction so the caller still sees the raw text.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class DeepLinkRouter {
    public static final DeepLinkRouter INSTANCE = new DeepLinkRouter();

    /**
     * ins and callback must be non-null or the method throws. extra is only passed on to the
     * subscription-guide callbacks.
     */
    public final void route(String ins, long extra, DeepLinkCallback callback) {
        if (ins == null) {
            Intrinsics.checkParameterIsNotNull(null, "ins");
            throw null;
        } else if (callback != null) {
            boolean isEmpty = false;
            if (ins.length() == 0) {
                isEmpty = true;
            }
            // An empty instruction returns without any callback, not even onOtherInstruction.
            if (isEmpty) {
                return;
            }
            // matches() needs the whole string to fit, and the digits may be absent: "moment:"
            // matches and passes "" on. The prefix patterns are tried before the keyword switch,
            // so "moment:12" calls onMoment("12"), while the bare "moment" falls through to
            // onMomentTab.
            if (Pattern.compile("withdraw_paypal:[0-9]*").matcher(ins).matches()) {
                callback.onWithdrawPaypal(StringsKt.replace(ins, "withdraw_paypal:", "", false));
            } else if (Pattern.compile("moment:[0-9]*").matcher(ins).matches()) {
                callback.onMoment(StringsKt.replace(ins, "moment:", "", false));
            } else if (Pattern.compile("gift_pack:[0-9]*").matcher(ins).matches()) {
                callback.onGiftPack(StringsKt.replace(ins, "gift_pack:", "", false));
            } else if (Pattern.compile("detail_page:[0-9]*").matcher(ins).matches()) {
                // parseId returns null on an empty or too-large tail. For example, "detail_page:"
                // or "detail_page:99999999999" goes to onOtherInstruction with the full string.
                Integer detailId = parseId(StringsKt.replace(ins, "detail_page:", "", false));
                if (detailId != null) {
                    callback.onDetailPage(detailId);
                } else {
                    callback.onOtherInstruction(ins);
                }
            } else if (Pattern.compile("topic_moment_id:[0-9]*").matcher(ins).matches()) {
                Integer momentId = parseId(StringsKt.replace(ins, "topic_moment_id:", "", false));
                if (momentId != null) {
                    callback.onTopicMoment(momentId);
                } else {
                    callback.onOtherInstruction(ins);
                }
            } else {
                // Each case returns at once. Only the default case breaks out and reaches the
                // onOtherInstruction call below.
                switch (ins) {
                    case "me_setting":
                        callback.onMeSetting();
                        return;
                    case "me_verification":
                        callback.onMeVerification();
                        return;
                    case "me_wallet":
                        callback.onMeWallet();
                        return;
                    case "subscription_guide_1":
                        // The subscription_guide variants map to guide types 1, 3 and 4 by suffix.
                        // The plain key below maps to 2.
                        callback.onSubscriptionGuide(1, extra);
                        return;
                    case "subscription_guide_3":
                        callback.onSubscriptionGuide(3, extra);
                        return;
                    case "subscription_guide_4":
                        callback.onSubscriptionGuide(4, extra);
                        return;
                    case "me_setting_feedback":
                        callback.onFeedback();
                        return;
                    case "subscription_guide":
                        callback.onSubscriptionGuide(2, extra);
                        return;
                    case "invite":
                        callback.onInvite();
                        return;
                    case "me_tab":
                        callback.onMeTab();
                        return;
                    case "moment":
                        callback.onMomentTab();
                        return;
                    case "qvideo":
                        callback.onQuickVideo();
                        return;
                    case "chat_likeyou":
                        callback.onChatLikeYou();
                        return;
                    case "purchase_packs_v1.36":
                        callback.onPurchasePacks();
                        return;
                    case "match_pageshow":
                        // Both match_pageshow and match_matched lead to onMatch.
                        callback.onMatch();
                        return;
                    case "subscription":
                        callback.onSubscription();
                        return;
                    case "medal_set_page":
                        callback.onMedalSetPage();
                        return;
                    case "post_moment":
                        callback.onPostMoment();
                        return;
                    case "subscription_guide_v1.36":
                        callback.onSubscriptionGuidePage();
                        return;
                    case "me_edit":
                        callback.onMeEdit();
                        return;
                    case "subscription_christmas_2020":
                        callback.onChristmasSubscription();
                        return;
                    case "pay_page":
                        callback.onPayPage();
                        return;
                    case "chat_tab":
                        callback.onChatTab();
                        return;
                    case "match_matched":
                        callback.onMatch();
                        return;
                    case "goto_app_store":
                        callback.onGotoAppStore();
                        return;
                    case "meete_star_apply":
                        callback.onStarApply();
                        return;
                    default:
                        break;
                }
                // Reached only for keywords the switch does not list.
                callback.onOtherInstruction(ins);
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "callback");
            throw null;
        }
    }

    /**
     * Integer.valueOf overflows past Integer.MAX_VALUE, and that case, like an empty string, is
     * caught and returned as null.
     */
    private static Integer parseId(String digits) {
        try {
            return Integer.valueOf(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Receiver for DeepLinkRouter.route. Each route call invokes at most one of these methods.
     */
    public static interface DeepLinkCallback {
        void onMeTab();

        void onDetailPage(int detailId);

        void onSubscriptionGuide(int guideType, long extra);

        void onOtherInstruction(String ins);

        void onMeWallet();

        void onTopicMoment(int momentId);

        void onMoment(String momentId);

        void onChatLikeYou();

        void onWithdrawPaypal(String amount);

        void onMeVerification();

        void onGiftPack(String packId);

        void onGotoAppStore();

        void onMedalSetPage();

        void onInvite();

        void onMeSetting();

        void onMatch();

        void onQuickVideo();

        void onSubscriptionGuidePage();

        void onChristmasSubscription();

        void onMeEdit();

        void onStarApply();

        void onPayPage();

        void onPurchasePacks();

        void onChatTab();

        void onMomentTab();

        void onPostMoment();

        void onFeedback();

        void onSubscription();
    }
}
