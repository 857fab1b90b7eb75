/*
 * Cancel callback for the optional update dialog that stores the offered version number as
 * ignored, so showUpdateDialog won't offer that version again.
 */
package app.image.scan;

import android.app.Activity;

import com.qb.updatesdk.bean.Version;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateVersionSaver extends Lambda implements Function0 {
    public final Version version;

    public Object invoke() {
        UpdateManager.instance.setIgnoreVersionCode(this.version.getVersion_number());
        return Unit.INSTANCE;
    }

    /**
     * The activity argument is not stored.
     */
    public UpdateVersionSaver(Activity activity, Version version) {
        super(0);
        this.version = version;
    }
}
