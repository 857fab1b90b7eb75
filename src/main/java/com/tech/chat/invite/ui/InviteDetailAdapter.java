/*
 * Turns each CurrencyDetail record into one row of a currency history list. The base adapter calls
 * convert for each item, and convert forwards to bindDetail. bindDetail picks a description string
 * from the record's numeric type and masks the other user's name for the recharge and points
 * types. It then formats the timestamp as a day/month/year date and shows the amount in one of two
 * colours, chosen by its sign. No state is kept between rows; every value comes from the bean and
 * the context's resources.
 */
package com.tech.chat.invite.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.CurrencyDetail;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.util.ext.CommonExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class InviteDetailAdapter extends BaseAdapter {
    public InviteDetailAdapter(Context context) {
        // Rows are inflated from item_invite_detail, so that layout must contain tv_detail,
        // tv_time, tv_side and tv_point, because bindDetail looks each of them up by id.
        super(context, R.layout.item_invite_detail, null, null, null, 28);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // com.tech.mvpframework.adapter.BaseAdapter
    public void convert(CommonViewHolder holder, Object item, int position) {
        // The cast assumes every element of the list is a CurrencyDetail; any other element type
        // fails here with a ClassCastException.
        bindDetail(holder, (CurrencyDetail) item);
    }

    /**
     * Only types 1, 2, 15, 16 and 17 put the target username into the text; the other known codes
     * use fixed strings.
     */
    public void bindDetail(CommonViewHolder holder, CurrencyDetail bean) {
        String str;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bean, "bean");
        int mType = bean.getType();
        if (mType == -7) {
            str = getContext().getResources().getString(R.string.redeem_to_gems);
        } else if (mType == -6) {
            str = getContext().getResources().getString(R.string.deduct_illegal_points);
        } else if (mType == -5) {
            str = getContext().getResources().getString(R.string.redeem_to_cash);
        } else if (mType == 1) {
            str = getContext().getResources().getString(R.string.receive_gift, bean.getTargetUsername());
        } else if (mType == 2) {
            CharSequence targetUsername = bean.getTargetUsername();
            // An empty or missing name picks a template with no name slot instead of inserting a
            // blank.
            if (targetUsername == null || targetUsername.length() == 0) {
                str = getContext().getResources().getString(R.string.receive_message_no_id);
            } else {
                str = getContext().getResources().getString(R.string.receive_message, bean.getTargetUsername());
            }
        } else if (mType == 4) {
            str = getContext().getResources().getString(R.string.complete_mission);
        } else if (mType == 6) {
            str = getContext().getResources().getString(R.string.refuse_redeem);
        } else if (mType == 12) {
            str = getContext().getResources().getString(R.string.add_interest);
        } else {
            switch (mType) {
                case 8:
                    str = getContext().getResources().getString(R.string.invite_friends);
                    break;
                case 9:
                    str = getContext().getResources().getString(R.string.add_photos);
                    break;
                case 10:
                    str = getContext().getResources().getString(R.string.add_voice);
                    break;
                default:
                    switch (mType) {
                        case 15:
                            // Masks the name so only its edges show. More than two characters keep
                            // the first and last around "***", so "Alice" becomes "A***e". One or
                            // two characters keep the first plus "***", so "Al" becomes "A***". An
                            // empty name stays "***".
                            String mNickName = String.valueOf(bean.getTargetUsername());
                            String showNickName = "***";
                            if (mNickName.length() > 2) {
                                Object first = kotlin.text.StringsKt.firstOrNull((CharSequence) mNickName);
                                if (first == null) {
                                    first = "";
                                }
                                Object last = kotlin.text.StringsKt.lastOrNull(mNickName);
                                if (last == null) {
                                    last = "";
                                }
                                showNickName = first + showNickName + last;
                            } else {
                                int length = mNickName.length();
                                if (1 <= length && 2 >= length) {
                                    showNickName = mNickName.substring(0, 1);
                                    Intrinsics.checkNotNullExpressionValue(showNickName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    showNickName = showNickName + "***";
                                }
                            }
                            str = getContext().getResources().getString(R.string.earn_recharging, showNickName);
                            break;
                        case 16:
                        case 17:
                            // Same masking as the type 15 branch; types 16 and 17 share the
                            // earn_points template.
                            String mNickName2 = String.valueOf(bean.getTargetUsername());
                            String showNickName2 = "***";
                            if (mNickName2.length() > 2) {
                                Object first2 = kotlin.text.StringsKt.firstOrNull((CharSequence) mNickName2);
                                if (first2 == null) {
                                    first2 = "";
                                }
                                Object last2 = kotlin.text.StringsKt.lastOrNull(mNickName2);
                                if (last2 == null) {
                                    last2 = "";
                                }
                                showNickName2 = first2 + showNickName2 + last2;
                            } else {
                                int length2 = mNickName2.length();
                                if (1 <= length2 && 2 >= length2) {
                                    showNickName2 = mNickName2.substring(0, 1);
                                    Intrinsics.checkNotNullExpressionValue(showNickName2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    showNickName2 = showNickName2 + "***";
                                }
                            }
                            str = getContext().getResources().getString(R.string.earn_points, showNickName2);
                            break;
                        default:
                            // Every code not matched above, such as 0, 3 or 11, gets the generic
                            // unknown_record text instead of failing.
                            str = getContext().getResources().getString(R.string.unknown_record);
                            break;
                    }
            }
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) str, "when (bean.type) {\n     \u2026)\n            }\n        }");
        holder.setText(R.id.tv_detail, str);
        // getDatetime is passed to Date(long), so it is read as milliseconds since the epoch.
        // Formatting uses the device's default time zone and a two-digit year.
        holder.setText(R.id.tv_time, new SimpleDateFormat("dd/MM/yy").format(new Date(bean.getDatetime())));
        String structTxt;
        // Only strictly positive amounts count as a gain. Zero takes the else branch and is shown
        // as "0.00" in the minus colour.
        if (bean.getAmount() > 0) {
            holder.setVisibility(R.id.tv_side, View.VISIBLE);
            // A positive amount gets a dollar sign and two decimals, so 12.5 shows as "$12.50".
            // The decimal separator follows the default locale.
            String format = String.format("$%.2f", Arrays.copyOf(new Object[]{bean.getAmount()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            structTxt = format;
            CommonExtensionsKt.setTextColorRes((TextView) holder.getView(R.id.tv_point), R.color.currency_add_color);
        } else {
            // INVISIBLE keeps tv_side's space, so the row layout does not shift.
            holder.setVisibility(R.id.tv_side, View.INVISIBLE);
            // No dollar sign is added here, and a negative amount keeps its own minus sign, so -3
            // shows as "-3.00".
            String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{bean.getAmount()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
            structTxt = format2;
            CommonExtensionsKt.setTextColorRes((TextView) holder.getView(R.id.tv_point), R.color.currency_minus_color);
        }
        ((TextView) holder.getView(R.id.tv_point)).setText(structTxt);
    }
}
