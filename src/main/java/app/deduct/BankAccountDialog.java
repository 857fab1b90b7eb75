/*
 * A confirmation dialog that lists label/value pairs and shows the cash amount for one goods id,
 * with that amount drawn in colour and bold. The constructor does all setup in order: window style
 * and size, the content layout, the list with its adapter and divider decoration, both button
 * listeners, and the cash text. The caller assigns onSureListener after construction. Tapping sure
 * runs it, when set, and then dismisses, while cancel only dismisses.
 */
package app.deduct;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.box.bank.BankDetailAdapter;
import com.tech.chat.box.bank.ItemDirection;

import java.util.List;

import app.chat.helper.ChatUtils;
import app.redeem.data.RedeemViewModel;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BankAccountDialog extends Dialog implements View.OnClickListener {
    public final String goodsId;
    public final List<Pair<String, String>> items;
    /**
     * Run by the sure button before the dialog closes; if it is left null, sure only dismisses.
     */
    public Function0<Unit> onSureListener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each button is looked up again and compared with the clicked view, so a click from any
        // other view leaves the dialog open and is only tracked.
        if (Intrinsics.areEqual(view, (Button) findViewById(com.tech.chat.R.id.btn_cancel))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (Button) findViewById(com.tech.chat.R.id.btn_sure))) {
            Function0<Unit> function0 = this.onSureListener;
            if (function0 != null) {
                function0.invoke();
            }
            dismiss();
        }
        // Every click reaches this tracking call, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BankAccountDialog(Context context, List<Pair<String, String>> list, String str) {
        super(context, R.style.SecondSureDialog);
        this.items = list;
        this.goodsId = str;
        // Touches outside the window don't close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_bank_account);
        Window window = getWindow();
        // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height, and the window is centred; with no
        // window all of this is skipped.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(attributes);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(com.tech.chat.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(com.tech.chat.R.id.recycler_view);
        recyclerView2.setAdapter(new BankDetailAdapter(this.items));
        ((RecyclerView) findViewById(com.tech.chat.R.id.recycler_view)).addItemDecoration(new ItemDirection());
        ((Button) findViewById(com.tech.chat.R.id.btn_cancel)).setOnClickListener(this);
        ((Button) findViewById(com.tech.chat.R.id.btn_sure)).setOnClickListener(this);
        // The cast drops any fraction of the price for goodsId, e.g. 12.9 gives "12". The '$'
        // prefix then turns it into "$12".
        String num = Integer.toString((int) RedeemViewModel.Companion.getInstance().getExchangePrice(str));
        StringBuilder sb = new StringBuilder();
        sb.append('$');
        sb.append(num);
        num = sb.toString();
        String string = context.getString(R.string.redeem_bank_dialog_cash, new Object[]{num});
        SpannableString createSpannable = ChatUtils.createSpannable(string, "context.getString(R.stri\u2026bank_dialog_cash, redeem)", string);
        // Colour and bold both use the range of the first occurrence of num in the formatted text.
        // For a text such as "You will get $12 cash", num "$12" starts at 13, so both spans cover
        // 13 to 16.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFBF31"));
        // The span covers num.length() characters starting at the
        // offset StringsKt.indexOf returns.
        createSpannable.setSpan(foregroundColorSpan, StringsKt.indexOf(string, num, 0, false), num.length() + StringsKt.indexOf(string, num, 0, false), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Style 1 is Typeface.BOLD, so the amount is bold as well as coloured.
        StyleSpan styleSpan = new StyleSpan(1);
        createSpannable.setSpan(styleSpan, StringsKt.indexOf(string, num, 0, false), num.length() + StringsKt.indexOf(string, num, 0, false), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_cash);
        textView.setText(createSpannable);
    }
}
