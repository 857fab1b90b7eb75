package com.tech.chat.box.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.authentication.RealAuthenticationIntroActivity;
import com.tech.chat.box.redeem.RedeemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The balance shows the backend's points; Exchange opens the redeem screen with them. An unverified user's tip links its first words to verifying. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void pointsShownAndExchangeOpensRedeem() {
        BackendState.User me = Launch.signedIn();
        me.wallet.put("integral", 1200f);
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        BackendReplies.until(() -> "1200.00".equals(((TextView) screen.findViewById(R.id.tv_integral)).getText().toString()));
        assertEquals("1200.00", ((TextView) screen.findViewById(R.id.tv_integral)).getText().toString());
        Spanned tip = (Spanned) ((TextView) screen.findViewById(R.id.tv_real_auth_tips)).getText();
        ClickableSpan link = tip.getSpans(0, tip.length(), ClickableSpan.class)[0];
        assertEquals("Verify your profile", tip.subSequence(tip.getSpanStart(link), tip.getSpanEnd(link)).toString());

        screen.findViewById(R.id.tv_exchange).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1200f, Float.parseFloat(next.getStringExtra("key_point")), 0f);
    }

    @Test
    public void unverifiedUserSeesTheVerifyTipAndItsLinkOpensVerifying() {
        Launch.signedIn();
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        TextView tips = screen.findViewById(R.id.tv_real_auth_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());

        Spanned tip = (Spanned) tips.getText();
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tips);
        assertEquals(RealAuthenticationIntroActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
