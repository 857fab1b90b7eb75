/*
 * Drives a rotating banner of invite earnings with random figures. The banner library calls
 * onCreateHolder to get a full-size, centred, white TextView, and onBindView for each nickname in
 * the list given to the constructor. bindBannerData masks the nickname, draws a random friend
 * count and point total, and fills the invite_earn template. It then colours the name and the tail
 * of the text and swaps one character for a diamond image. Because the numbers are drawn on every
 * bind, a slide shows different figures each time it is rebound.
 */
package com.tech.chat.invite.ui;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class InviteEarnAdapter extends BannerAdapter {

    /**
     * Holds the single TextView that createBannerView builds; the slide has no other child views.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public BannerViewHolder(TextView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.textView = view;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }

    public BannerViewHolder createBannerView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextView textView = new TextView(parent.getContext());
        // -1 is MATCH_PARENT for both sides.
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        textView.setTextSize(13.0f);
        CommonExtensionsKt.setTextColorRes(textView, R.color.colorWhite);
        textView.setGravity(Gravity.CENTER);
        return new BannerViewHolder(textView);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // The banner's data list must hold Strings; the size argument is not used.
        bindBannerData((BannerViewHolder) holder, (String) data, position);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return createBannerView(parent);
    }

    public void bindBannerData(BannerViewHolder holder, String data, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        String nickName = data;
        String showNickName = "***";
        // Keeps the first character and the second-to-last one, not the last, so "Alice" becomes
        // "A***c". One or two characters give the first plus "***", and an empty string stays
        // "***".
        if (nickName.length() > 2) {
            String substring = nickName.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String substring2 = nickName.substring(nickName.length() - 2, nickName.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            showNickName = substring + showNickName + substring2;
        } else {
            int length = nickName.length();
            if (1 <= length && 2 >= length) {
                showNickName = nickName.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(showNickName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                showNickName = showNickName + "***";
            }
        }
        // The upper bound of nextInt is exclusive, so friendCount is 1 to 10.
        int friendCount = Random.Default.nextInt(1, 11);
        // Even positions draw 5 to 100 and multiply by 3.9; odd positions draw 10 to 100 and
        // multiply by 3.84. For example, an even slide drawing 20 gives 78.0, shown as 780.0 after
        // the times-ten below.
        double point = Random.Default.nextInt(position % 2 == 0 ? 5 : 10, 101) * (position % 2 == 0 ? 3.9d : 3.84d);
        TextView textView = holder.getTextView();
        String string = textView.getContext().getString(R.string.invite_earn, showNickName, Integer.valueOf(friendCount), Double.valueOf(((double) 10) * point));
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.stri\u2026endCount, earnPoint * 10)");
        SpannableString spanStr = new SpannableString(string);
        // Colours the masked name from index 0, which assumes the template begins with the
        // nickname argument.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB3D")), 0, showNickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span starts a fixed distance past the name and friend count, so its start
        // moves with their lengths, and it runs to the end of the text. If the template's wording
        // changes length, these offsets point at different characters.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB3D")), showNickName.length() + 29 + String.valueOf(friendCount).length(), string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The ImageSpan covers exactly one character at the same start offset and draws the
        // diamond in its place. It uses the application context rather than the view's.
        spanStr.setSpan(new ImageSpan(BaseApplication.Companion.getContext(), R.drawable.invite_dimond_small), showNickName.length() + 29 + String.valueOf(friendCount).length(), showNickName.length() + 30 + String.valueOf(friendCount).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanStr);
    }

    public InviteEarnAdapter(List inviteEarn) {
        super(inviteEarn);
        Intrinsics.checkNotNullParameter(inviteEarn, "mDatas");
    }
}
