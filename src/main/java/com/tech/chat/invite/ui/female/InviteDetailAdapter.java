/*
 * Binds one CurrencyDetail record to each list row, turning its numeric type into a localized
 * description, its timestamp into a short date and its amount into a signed currency value.
 * bindDetail does this for every row. The type chooses a string resource, and some types fill in a
 * masked or fallback user name. The amount is scaled by the exchange rate, which is read from
 * WalletManager on every bind, so a rate change shows the next time a row is rebound. Positive and
 * non-positive amounts take separate formatting and color paths, then share one trailing-zero trim
 * before tv_point is set.
 */
package com.tech.chat.invite.ui.female;

import android.content.Context;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.CurrencyDetail;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.chat.helper.ChatUtils;
import app.wallet.WalletManager;
import app.util.ext.CommonExtensionsKt;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * List adapter whose rows use item_invite_detail_female; each item passed to convert must be a
 * CurrencyDetail.
 */
public final class InviteDetailAdapter extends BaseAdapter {
    public InviteDetailAdapter(Context context) {
        super(context, R.layout.item_invite_detail_female, null, null, null, 28);
        // A null context is rejected by the Kotlin runtime check, which throws an exception naming
        // the parameter; the throw after it is never reached.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
        // The cast assumes every item in the adapter's data is a CurrencyDetail; any other type
        // fails here with a ClassCastException.
        bindDetail(holder, (CurrencyDetail) item);
    }

    /**
     * Fills tv_detail, tv_time and tv_point for one record; both arguments are required, and a
     * null one throws before any view is touched.
     */
    public void bindDetail(CommonViewHolder commonViewHolder, CurrencyDetail currencyDetail) {
        String detailText;
        if (commonViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        } else if (currencyDetail != null) {
            // Any type without a case, such as 0, -1 to -4, 3 or 5, falls to the default
            // unknown_record text.
            switch (currencyDetail.getType()) {
                case -7:
                    detailText = getContext().getResources().getString(R.string.redeem_to_gems);
                    break;
                case -6:
                    detailText = getContext().getResources().getString(R.string.deduct_illegal_points);
                    break;
                case -5:
                    detailText = getContext().getResources().getString(R.string.redeem_to_cash);
                    break;
                case 1:
                    detailText = getContext().getResources().getString(R.string.receive_gift, currencyDetail.getTargetUsername());
                    break;
                case 2:
                    CharSequence targetUsername = currencyDetail.getTargetUsername();
                    // A missing or empty name switches to a text with no name slot, so the row
                    // never shows a blank name.
                    if (targetUsername == null || targetUsername.length() == 0) {
                        detailText = getContext().getResources().getString(R.string.receive_message_no_id);
                    } else {
                        detailText = getContext().getResources().getString(R.string.receive_message, currencyDetail.getTargetUsername());
                    }
                    break;
                case 4:
                    detailText = getContext().getResources().getString(R.string.complete_mission);
                    break;
                case 6:
                    detailText = getContext().getResources().getString(R.string.refuse_redeem);
                    break;
                case 8:
                    detailText = getContext().getResources().getString(R.string.invite_friends);
                    break;
                case 9:
                    detailText = getContext().getResources().getString(R.string.add_photos);
                    break;
                case 10:
                    detailText = getContext().getResources().getString(R.string.add_voice);
                    break;
                case 12:
                    detailText = getContext().getResources().getString(R.string.add_interest);
                    break;
                case 15:
                    // mask the name, keeping only its first and last character
                    String rechargeName = String.valueOf(currencyDetail.getTargetUsername());
                    String rechargeMasked = "***";
                    // For "Alice" the first and last characters give "A***e"; firstOrNull and
                    // lastOrNull cannot return null here because the length is above 2.
                    if (rechargeName.length() > 2) {
                        Object first = kotlin.text.StringsKt.firstOrNull((CharSequence) rechargeName);
                        Object firstText = first == null ? "" : first;
                        Object last = kotlin.text.StringsKt.lastOrNull(rechargeName);
                        Object lastText = last == null ? "" : last;
                        rechargeMasked = firstText + "***" + lastText;
                    } else {
                        int length = rechargeName.length();
                        // A one- or two-character name keeps only its first character, so "Al"
                        // becomes "A***"; an empty name leaves the bare "***".
                        if (1 <= length && 2 >= length) {
                            String substring = rechargeName.substring(0, 1);
                            Intrinsics.checkExpressionValueIsNotNull((Object) substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                            rechargeMasked = substring + "***";
                        }
                    }
                    detailText = getContext().getResources().getString(R.string.earn_recharging, rechargeMasked);
                    break;
                // Types 16 and 17 share one text and mask the name the same way as type 15, but
                // the two masking blocks are separate copies, so changing one leaves the other as
                // it is.
                case 16:
                case 17:
                    String pointName = String.valueOf(currencyDetail.getTargetUsername());
                    String pointMasked = "***";
                    if (pointName.length() > 2) {
                        Object first = kotlin.text.StringsKt.firstOrNull((CharSequence) pointName);
                        Object firstText = first == null ? "" : first;
                        Object last = kotlin.text.StringsKt.lastOrNull(pointName);
                        Object lastText = last == null ? "" : last;
                        pointMasked = firstText + "***" + lastText;
                    } else {
                        int length = pointName.length();
                        if (1 <= length && 2 >= length) {
                            String substring = pointName.substring(0, 1);
                            Intrinsics.checkExpressionValueIsNotNull((Object) substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                            pointMasked = substring + "***";
                        }
                    }
                    detailText = getContext().getResources().getString(R.string.earn_points, pointMasked);
                    break;
                default:
                    detailText = getContext().getResources().getString(R.string.unknown_record);
                    break;
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) detailText, "when (bean.type) {\n     …)\n            }\n        }");
            commonViewHolder.setText(R.id.tv_detail, detailText);
            // The datetime is read as epoch milliseconds and shown day first with a two-digit
            // year, in the device's default time zone and locale; a new formatter is built on
            // every bind.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
            commonViewHolder.setText(R.id.tv_time, simpleDateFormat.format(new Date(currencyDetail.getDatetime())));
            String amountText;
            // Only strictly positive amounts get the "+$" prefix and the add color; zero and
            // negative amounts take the else branch, so a zero amount ends up shown as "0".
            if (currencyDetail.getAmount() > 0) {
                Object[] args = new Object[1];
                double amount = currencyDetail.getAmount();
                // The amount and the rate are floats, so the product is taken at float precision
                // before it is rounded up; 5 at a rate of 0.1 gives 0.5, not 0.501.
                double rate = ((Number) WalletManager.Companion.getInstance().exchangeRatePref.getValue(WalletManager.properties[0])).floatValue();
                Double.isNaN(amount);
                Double.isNaN(rate);
                Double.isNaN(amount);
                Double.isNaN(rate);
                // The float product is turned into a string before the BigDecimal is built, so the
                // decimal holds the short float form. Rounding mode 0 is ROUND_UP, to three
                // places, and "%.4f" then adds a fourth digit that is always 0. For example, an
                // amount of 12 at a rate of 0.125 gives 1.5, which becomes 1.500, prints as
                // "+$1.5000" and is trimmed to "+$1.5".
                BigDecimal bigDecimal = new BigDecimal(String.valueOf((float) (amount * rate)));
                bigDecimal = bigDecimal.setScale(3, 0);
                args[0] = bigDecimal;
                amountText = ChatUtils.formatArgs(args, args.length, "+$%.4f", "java.lang.String.format(format, *args)");
                CommonExtensionsKt.setTextColorRes((TextView) commonViewHolder.getView(R.id.tv_point), R.color.currency_add_color);
            } else {
                Object[] args = new Object[1];
                double amount = currencyDetail.getAmount();
                double rate = ((Number) WalletManager.Companion.getInstance().exchangeRatePref.getValue(WalletManager.properties[0])).floatValue();
                Double.isNaN(amount);
                Double.isNaN(rate);
                Double.isNaN(amount);
                Double.isNaN(rate);
                // Here the double product goes straight into the BigDecimal and "%.4f" rounds it
                // to four decimals, with no prefix beyond the minus sign a negative value already
                // has. An amount of -2 at a rate of 0.125 prints "-0.2500", which the trim below
                // turns into "-0.25".
                BigDecimal bigDecimal = new BigDecimal(amount * rate);
                bigDecimal.setScale(3, 0);
                args[0] = bigDecimal;
                amountText = ChatUtils.formatArgs(args, args.length, "%.4f", "java.lang.String.format(format, *args)");
                CommonExtensionsKt.setTextColorRes((TextView) commonViewHolder.getView(R.id.tv_point), R.color.currency_minus_color);
            }
            // strip trailing zeros, then a dangling decimal point
            StringBuilder reversed = new StringBuilder((CharSequence) amountText);
            reversed.reverse();
            Intrinsics.checkExpressionValueIsNotNull(reversed, "StringBuilder(this).reverse()");
            String reversedText = reversed.toString();
            int reversedLength = reversedText.length();
            int index = 0;
            // cut starts at 1 because IntRange is inclusive, so length - cut is the index of the
            // last character kept; each leading zero in the reversed text moves that index one
            // place left.
            int cut = 1;
            while (index < reversedLength && reversedText.charAt(index) == '0') {
                cut++;
                index++;
            }
            // For "+$1.5000" the three zeros give cut 4 and the range 0..4, which leaves "+$1.5".
            String trimmed = StringsKt.substring(amountText, new IntRange(0, amountText.length() - cut));
            // When every decimal was a zero, the trimmed text ends in a point: "+$2.0000" becomes
            // "+$2." and then "+$2". Text that ends in neither a zero nor a point is kept whole.
            commonViewHolder.setText(R.id.tv_point, trimmed.charAt(trimmed.length() - 1) == '.' ? StringsKt.substring(trimmed, new IntRange(0, trimmed.length() - 2)) : trimmed);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "bean");
            throw null;
        }
    }
}
