/*
 * Callback for the update dialogs that opens the offered version's URL with an ACTION_VIEW intent,
 * started from the stored activity.
 */
package app.image.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.qb.updatesdk.bean.Version;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateLinkAction extends Lambda implements Function0 {
    /**
     * Held as Object and cast to Activity and Version only when invoked, so the constructor
     * arguments must be of those types.
     */
    public final Object activity;
    public final Object version;
    /**
     * UpdateManager passes 0 from the forced-update dialog and 1 from the normal one; both cases
     * run the same steps.
     */
    public final int type;

    public final Object invoke() {
        Intent intent;
        Uri uri;
        Activity launcher;
        switch(this.type) {
        case 0:
            uri = Uri.parse(((Version)this.version).getUrl());
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            launcher = (Activity)this.activity;
            launcher.startActivity(intent);
            return Unit.INSTANCE;
        case 1:
            uri = Uri.parse(((Version)this.version).getUrl());
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            launcher = (Activity)this.activity;
            launcher.startActivity(intent);
            return Unit.INSTANCE;
        default:
            throw (RuntimeException)null;
        }
    }

    public UpdateLinkAction(int type, Object activity, Object version) {
        super(0);
        this.type = type;
        this.activity = activity;
        this.version = version;
    }
}
