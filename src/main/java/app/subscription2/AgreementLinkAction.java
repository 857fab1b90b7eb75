/*
 * Zero-argument callback that opens WebViewActivity with a URL and a title, both read from string
 * resources through the stored Context: linkType 0 uses the privacy URL and type 1 uses the
 * agreement URL. VipHelper.setupPolicyLinks creates one action for each link and wraps it in a
 * CallbackClickableSpan, so tapping the link text calls invoke.
 */
package app.subscription2;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.chat.widget.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Opens the privacy policy (0) or the user terms (1) in a web view.
public final class AgreementLinkAction extends Lambda<Unit> implements Function0<Unit> {
    public final int linkType;
    /**
     * Declared as Object but cast to Context on every invoke, so it must hold a Context or invoke
     * throws ClassCastException.
     */
    public final Object launchContext;

    public AgreementLinkAction(int i, Object obj) {
        // The Kotlin Lambda base takes the arity, here 0 to match Function0.
        super(0);
        this.linkType = i;
        this.launchContext = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.linkType;
        if (i == 0) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            Context context = (Context) this.launchContext;
            String privacyUrl = context.getResources().getString(R.string.privacy_url);
            companion.start(context, privacyUrl, ((Context) this.launchContext).getResources().getString(R.string.subscription_privacy_policy));
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            WebViewActivity.Companion companion2 = WebViewActivity.Companion;
            Context context2 = (Context) this.launchContext;
            String agreementUrl = context2.getResources().getString(R.string.agreement_url);
            companion2.start(context2, agreementUrl, ((Context) this.launchContext).getResources().getString(R.string.setting_user_terms));
            return Unit.INSTANCE;
        }
    }
}
