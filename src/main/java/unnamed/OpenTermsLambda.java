/*
 * Opens a legal page in WebViewActivity from a Context held as an Object. Index 0 loads the
 * privacy URL, titled with the privacy-policy string, and index 1 loads the agreement URL, titled
 * with the user-terms string. Both the URL and the title are read from string resources through
 * the context's Resources.
 */
package unnamed;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.chat.widget.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenTermsLambda extends Lambda implements Function0 {
    public final int index;
    /**
     * Must be a Context, or the cast in invoke throws ClassCastException.
     */
    public final Object context;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
            }
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            Context context = (Context) this.context;
            String url = context.getResources().getString(R.string.agreement_url);
            // Throws if getString returned null, before any start; only the URL is checked, and
            // the title string is passed unchecked.
            Intrinsics.checkExpressionValueIsNotNull(url, "context.resources.getStr\u2026g(R.string.agreement_url)");
            companion.start(context, url, ((Context) this.context).getResources().getString(R.string.setting_user_terms));
            return Unit.INSTANCE;
        }
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Context context = (Context) this.context;
        String url = context.getResources().getString(R.string.privacy_url);
        Intrinsics.checkExpressionValueIsNotNull(url, "context.resources.getString(R.string.privacy_url)");
        companion.start(context, url, ((Context) this.context).getResources().getString(R.string.subscription_privacy_policy));
        return Unit.INSTANCE;
    }

    public OpenTermsLambda(int i, Object context) {
        super(0);
        this.index = i;
        this.context = context;
    }
}
