/*
 * Confirmation dialog for sending a gift. The constructor inflates the layout and attaches the OK
 * and close listeners. showGift then fills the views for a given gift id and count: icon, name,
 * live badge, total diamond cost and total temperature. The OK handler reads the public
 * sendListener, so that field must be set before the user taps OK or the tap is only tracked.
 */
package app.gift.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;

import app.chat.helper.ChatUtils;
import app.gift.send.GiftManager;
import app.image.scan.ImageLoader;
import app.wallet.UserInfo;

import java.math.BigDecimal;
import java.util.Arrays;

public final class GiftSendDialog extends Dialog {

    /**
     * GiftSendOkListener reads this field on OK; while it is null, OK does nothing but track the
     * click.
     */
    public GiftSendDialog.GiftSendListener sendListener;

    @SuppressLint({"SetTextI18n"})
    public final void showGift(int giftId, int sum) {
        ImageLoader.Companion imageLoader = ImageLoader.Companion;
        Context context = this.getContext();
        String giftEffect = GiftManager.INSTANCE.getGiftEffect(giftId);
        View iconView = this.findViewById(R.id.iv_gift_icon);
        // Static default-arguments form of the call; 184 marks the parameters left at their defaults
        ImageLoader.Companion.loadImage$default(imageLoader, context, giftEffect, (ImageView) iconView, null, 0, 0, false, false, 184);
        GiftVo vo = GiftManager.INSTANCE.getGiftOrDefault(giftId);
        TextView liveView = (TextView) this.findViewById(com.tech.chat.R.id.tv_gift_live);
        // The live label shows only when the effect type is 1.
        liveView.setVisibility(vo.getEffectType() == 1 ? View.VISIBLE : View.GONE);
        TextView nameView = (TextView) this.findViewById(com.tech.chat.R.id.tv_gift_name);
        nameView.setText(vo.getName());
        View view = this.findViewById(R.id.tv_diamond);
        ((TextView) view).setText(String.valueOf((int) (GiftManager.INSTANCE.getGiftPrice(giftId) * sum)));
        view = this.findViewById(R.id.tv_temperature);
        TextView temperatureView = (TextView) view;
        StringBuilder builder = ChatUtils.newBuilderWithChar('+');
        // The temperature is the per-gift degree times sum, shown with two decimals after a
        // leading plus: 0.5 × 3 gives "+1.50".
        BigDecimal degree = GiftManager.INSTANCE.getGiftDegree(giftId).multiply(new BigDecimal(sum));
        Object[] args = new Object[1];
        args[0] = degree;

        String formatted = String.format("%.2f", Arrays.copyOf(args, args.length));
        temperatureView.setText(builder.append(formatted).toString());
        // When gender2 is 1, both the temperature text and its icon are hidden, and nothing in
        // this method shows them again.
        if (UserInfo.Companion.getInstance().getGender2() == 1) {
            view = this.findViewById(R.id.tv_temperature);
            ((TextView) view).setVisibility(View.GONE);
            view = this.findViewById(R.id.iv_temperature);
            ((ImageView) view).setVisibility(View.GONE);
        }

    }

    public GiftSendDialog(Context c) {
        super(c, R.style.SecondSureDialog);
        this.setContentView(R.layout.dialog_chat_request_gift_send);
        TextView tv_ok = (TextView) this.findViewById(com.tech.chat.R.id.tv_ok);
        tv_ok.setOnClickListener(new GiftSendOkListener(this));
        ImageView iv_request_gift_close = (ImageView) this.findViewById(com.tech.chat.R.id.iv_request_gift_close);
        iv_request_gift_close.setOnClickListener(new GiftSendCloseListener(this));
    }

    public interface GiftSendListener {
    }
}
