/* Stand-in for Google Play services' Google+ API (sign-in service, not rebuilt): the entry class, whose presence tells the account SDK (QBAccountSdkApi.init) that Google sign-in is there. */
package com.google.android.gms.plus;

public final class Plus {
    private Plus() {
    }
}
