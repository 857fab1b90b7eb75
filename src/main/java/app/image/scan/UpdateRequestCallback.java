/*
 * Update-check callback that clears UpdateManager.checking on error, so checkVersion can run
 * again.
 */
package app.image.scan;

import app.update.UpdateCallback;
import app.util.ext.CommonExtensionsKt;

public final class UpdateRequestCallback implements UpdateCallback {
    public void onError(String msg) {
        UpdateManager.checking = false;
        CommonExtensionsKt.logDebug((Object)this, "获取版本信息失败：" + msg);
    }
}
