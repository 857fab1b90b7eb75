/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): the REST client; the account service answers for the active session. */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService(session == null ? null : session.getUser());
    }
}
