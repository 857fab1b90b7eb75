/* Stand-in for the Facebook Android SDK (sign-in service, not rebuilt): routes activity results to the registered callbacks. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
