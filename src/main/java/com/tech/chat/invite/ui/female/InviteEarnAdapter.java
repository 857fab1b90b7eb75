/*
 * Feeds a rotating banner with one line of text per name in its list, each line showing a masked
 * name, a friend count and a point figure. The banner library calls onCreateHolder to get a plain
 * full-size TextView and onBindView for each page. bindBannerText masks the name, draws both
 * numbers at random on every bind and colors two ranges of the resulting string. Because the
 * numbers are drawn at bind time, a page that is rebound later shows different values.
 */
package com.tech.chat.invite.ui.female;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.youth.banner.adapter.BannerAdapter;

import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class InviteEarnAdapter extends BannerAdapter<String, InviteEarnAdapter.BannerViewHolder> {

    /**
     * Holds the single TextView that makes up each banner page; that view is both the holder's
     * root and its only content.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public TextView view;

        public BannerViewHolder(TextView textView) {
            super(textView);
            if (textView != null) {
                this.view = textView;
            } else {
                Intrinsics.checkParameterIsNotNull(null, "view");
                throw null;
            }
        }

        public final TextView getView() {
            return this.view;
        }
    }

    public InviteEarnAdapter(List<String> list) {
        super(list);
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(null, "mDatas");
            throw null;
        }
    }

    public BannerViewHolder createView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            TextView textView = new TextView(viewGroup.getContext());
            // -1 for both sizes is MATCH_PARENT, so the text fills the page, and Gravity.CENTER
            // centers it on both axes.
            textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            textView.setTextSize(13.0f);
            CommonExtensionsKt.setTextColorRes(textView, R.color.colorWhite);
            textView.setGravity(Gravity.CENTER);
            return new BannerViewHolder(textView);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        bindBannerText(holder, data, position);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createView(parent);
    }

    public void bindBannerText(BannerViewHolder bannerViewHolder, String data, int position) {
        if (bannerViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        } else if (data != null) {
            // mask the name, keeping only a couple of its characters
            String maskedName = "***";
            // The kept tail is the second-to-last character, so for "Alice" the pieces "A", "***"
            // and "c" are passed to ChatUtils.concatThreeStrings.
            if (data.length() > 2) {
                String substring = data.substring(0, 1);
                Intrinsics.checkExpressionValueIsNotNull((Object) substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                String substring2 = data.substring(data.length() - 2, data.length() - 1);
                Intrinsics.checkExpressionValueIsNotNull((Object) substring2, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                maskedName = ChatUtils.concatThreeStrings(substring, maskedName, substring2);
            } else {
                int length = data.length();
                // A one- or two-character name keeps its first character in front of the mask; an
                // empty name stays "***".
                if (1 <= length && 2 >= length) {
                    String substring3 = data.substring(0, 1);
                    Intrinsics.checkExpressionValueIsNotNull((Object) substring3, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    maskedName = substring3 + maskedName;
                }
            }
            // The upper bound of nextInt is exclusive, so the friend count is 1 to 10.
            int friendCount = Random.Default.nextInt(1, 11);
            double earnPoint;
            // Even positions draw 5 to 100 and scale by 3.9, giving 19.5 to 390.0; odd positions
            // draw 10 to 100 and scale by 3.84, giving 38.4 to 384.0.
            if (position % 2 == 0) {
                earnPoint = (double) Random.Default.nextInt(5, 101);
                Double.isNaN(earnPoint);
                earnPoint *= 3.9d;
            } else {
                earnPoint = (double) Random.Default.nextInt(10, 101);
                Double.isNaN(earnPoint);
                earnPoint *= 3.84d;
            }
            TextView textView = bannerViewHolder.getView();
            String string = textView.getContext().getString(R.string.invite_earn_female, new Object[]{maskedName, Integer.valueOf(friendCount), Double.valueOf(earnPoint)});
            SpannableString createSpannable = ChatUtils.createSpannable(string, "context.getString(R.stri…, friendCount, earnPoint)", string);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDB3D"));
            // Colors the first maskedName.length() characters, for example five for "A***c".
            createSpannable.setSpan(foregroundColorSpan, 0, maskedName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFDB3D"));
            // The second span's start grows with the masked name's length and the digit count of
            // friendCount, and the span runs to the end of the text; for "A***c" and a count of 7
            // it starts at 35.
            createSpannable.setSpan(foregroundColorSpan2, maskedName.length() + 29 + String.valueOf(friendCount).length(), string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(createSpannable);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "data");
            throw null;
        }
    }
}
