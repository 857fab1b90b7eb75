/*
 * Shows a confirmation dialog for sending a recommended gift: the constructor fills the icon,
 * name, price, degree, recommendation text and live label from the GiftVo, then wires close and
 * OK. Close dismisses; OK passes the same gift to giftSendListener, which the caller sets through
 * setGiftSendListener before the user taps. When the current user's getGender2() is 1, the
 * temperature text, icon and background are hidden whatever the gift holds.
 */
package com.tech.chat.chat.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.GiftVo;

import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.chat.helper.ChatUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecGiftSendDialog extends AppCompatDialog {

    /**
     * Callback run on OK with the constructor's gift; while it is null, OK only records the
     * analytics click.
     */
    public Function1<? super GiftVo, Unit> giftSendListener;

    public final void setGiftSendListener(Function1<? super GiftVo, Unit> listener) {
        this.giftSendListener = listener;
    }

    /**
     * The unchecked cast narrows the stored wildcard type; invoking it with a GiftVo still works
     * for any listener that accepts a supertype of GiftVo.
     */
    @SuppressWarnings("unchecked")
    public final Function1<GiftVo, Unit> getGiftSendListener() {
        return (Function1<GiftVo, Unit>) this.giftSendListener;
    }

    public RecGiftSendDialog(final Context context, GiftVo gift) {
        super(context, R.style.SecondSureDialog);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        setContentView(R.layout.dialog_chat_rec_send_gift);
        ((ImageView) findViewById(com.tech.chat.R.id.iv_rec_gift_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) findViewById(com.tech.chat.R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // The listener is read at tap time, so one set after construction is still used;
                // OK doesn't dismiss, which leaves closing to the listener or the close button.
                Function1<GiftVo, Unit> listener = getGiftSendListener();
                if (listener != null) {
                    listener.invoke(gift);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // With a null gift nothing is filled in and the layout defaults stay, but OK still hands
        // null to the listener.
        if (gift != null) {
            ImageView giftIcon = (ImageView) this.findViewById(com.tech.chat.R.id.iv_gift_icon);
            Intrinsics.checkExpressionValueIsNotNull(giftIcon, "iv_gift_icon");
            ChatUtilsKt.loadEffect(giftIcon, gift.getEffect(), null, false, 2);
            TextView tv_gift_name = (TextView) this.findViewById(com.tech.chat.R.id.tv_gift_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_gift_name, "tv_gift_name");
            tv_gift_name.setText(gift.getName());
            TextView textView = (TextView) this.findViewById(com.tech.chat.R.id.tv_diamond);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_diamond");
            textView.setText(String.valueOf(gift.getPrice()));
            TextView temperatureView = (TextView) this.findViewById(com.tech.chat.R.id.tv_temperature);
            // The temperature text is the builder from newBuilderChar, given '+', with the degree
            // appended at two decimals, so a degree of 1.5 appends "1.50". String.format uses the
            // default locale here, so the separator may be a comma.
            StringBuilder builder = ChatUtils.newBuilderChar(temperatureView, "tv_temperature", '+');
            Object[] formatArgs = {gift.getDegree()};
            String degreeText = String.format("%.2f", Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(degreeText, "java.lang.String.format(format, *args)");
            temperatureView.setText(builder.append(degreeText).toString());
            ((TextView) this.findViewById(com.tech.chat.R.id.tv_rec_content)).setText(gift.getRecContent());
            textView = (TextView) this.findViewById(com.tech.chat.R.id.tv_gift_live);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_gift_live");
            // The live label shows only for a non-zero effect type.
            textView.setVisibility(gift.getEffectType() == 0 ? View.GONE : View.VISIBLE);

        }

        // This check runs after the gift block, so the views are hidden even when a gift filled
        // the temperature text.
        if (UserInfo.Companion.getInstance().getGender2() == 1) {
            TextView temperatureText = (TextView) this.findViewById(com.tech.chat.R.id.tv_temperature);
            Intrinsics.checkExpressionValueIsNotNull(temperatureText, "tv_temperature");
            temperatureText.setVisibility(View.GONE);
            ImageView temperatureIcon = (ImageView) this.findViewById(com.tech.chat.R.id.iv_temperature);
            Intrinsics.checkExpressionValueIsNotNull(temperatureIcon, "iv_temperature");
            temperatureIcon.setVisibility(View.GONE);
            View temperatureBackground = this.findViewById(com.tech.chat.R.id.view_temperature);
            Intrinsics.checkExpressionValueIsNotNull(temperatureBackground, "view_temperature");
            temperatureBackground.setVisibility(View.GONE);
        }

    }
}
