package app.chat.im.api;

import app.im.callback.ResultCallbacks;

/**
 * The IM service under the name the boot code uses: the same interface as ResultCallbacks, which
 * ImManager implements, so ImService.ResultCallback is ResultCallbacks.ResultCallback.
 */
public interface ImService extends ResultCallbacks {
}
