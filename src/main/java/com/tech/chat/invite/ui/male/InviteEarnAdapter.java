/*
 * Feeds a rotating banner with one styled line per list entry. createHolder builds a centred white
 * text view for each slide, and bindData fills it: it masks the entry's string, adds a random
 * count and a random amount, tints the name and the tail, and puts a small diamond image into the
 * tail. The banner library calls onCreateHolder and onBindView, which only forward to those two
 * methods.
 */
package com.tech.chat.invite.ui.male;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ext.CommonExtensionsKt;

import java.util.List;

import kotlin.random.Random;

public final class InviteEarnAdapter extends BannerAdapter<String, InviteEarnAdapter.BannerViewHolder> {

    public InviteEarnAdapter(List<String> mDatas) {
        super(mDatas);
        if (mDatas == null) {
            throw null;
        }
    }

    /**
     * The slide view is built in code with no layout file; it fills the whole slide, so the
     * centring below applies to the full banner area.
     */
    public BannerViewHolder createHolder(ViewGroup parent) {
        if (parent == null) {
            throw null;
        }
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setTextSize(13.0f);
        CommonExtensionsKt.setTextColorRes(tv, R.color.colorWhite);
        // The text is centred both ways in the slide.
        tv.setGravity(Gravity.CENTER);
        return new BannerViewHolder(tv);
    }

    @Override
    public void onBindView(BannerViewHolder bannerViewHolder, String str, int i, int i10) {
        // The last argument, the banner size, is not used; the position is passed on because
        // bindData picks the amount formula by its parity.
        bindData(bannerViewHolder, str, i);
    }

    @Override public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup);
    }

    public void bindData(BannerViewHolder bannerViewHolder, String str, int i) {
        if (bannerViewHolder == null) {
            throw null;
        }
        if (str == null) {
            throw null;
        }
        // Masked name: first character, "***", then the character before the last one
        String maskedName = "***";
        // Example: "Alice" gives "A***c", "Al" gives "A***", and an empty string keeps the plain
        // "***".
        if (str.length() > 2) {
            String substring = str.substring(0, 1);
            String beforeLast = str.substring(str.length() - 2, str.length() - 1);
            maskedName = substring + "***" + beforeLast;
        } else if (1 <= str.length() && 2 >= str.length()) {
            String firstChar = str.substring(0, 1);
            maskedName = firstChar + "***";
        }
        // The count runs from 1 to 10. The amount is 3.9 times 5..100 on even positions and 3.84
        // times 10..100 on odd ones, so both change on every rebind.
        int nextInt = Random.Default.nextInt(1, 11);
        double amount = i % 2 == 0 ? 3.9d * Random.Default.nextInt(5, 101) : 3.84d * Random.Default.nextInt(10, 101);
        Context context = bannerViewHolder.getTextView().getContext();
        TextView textView = bannerViewHolder.getTextView();
        // The amount is multiplied by ten before formatting, so a draw of 3.9 × 20 = 78.0 is
        // formatted as 780.0.
        String string = context.getString(R.string.invite_earn, maskedName, Integer.valueOf(nextInt), Double.valueOf(amount * 10.0d));
        SpannableString createSpannable = new SpannableString(string);
        createSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB3D")), 0, maskedName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The tail colour and the one-character image both start 29 characters past the masked
        // name and the count's digits, an offset tied to the wording of invite_earn. With "A***c"
        // and a count of 7, that is 5 + 1 + 29 = 35: the image covers index 35 to 36 and the
        // colour runs from 35 to the end.
        createSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB3D")), String.valueOf(nextInt).length() + maskedName.length() + 29, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        createSpannable.setSpan(new ImageSpan(BaseApplication.Companion.getInstance(), R.drawable.invite_dimond_small), String.valueOf(nextInt).length() + maskedName.length() + 29, String.valueOf(nextInt).length() + maskedName.length() + 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(createSpannable);
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public BannerViewHolder(TextView textView) {
            super(textView);
            if (textView == null) {
                throw null;
            }
            this.textView = textView;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }
}
