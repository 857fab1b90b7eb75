/* Stand-in for Google Play services sign-in (sign-in service, not rebuilt): sign-in options. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    /**
     * This default asks for no scope, email or ID, whereas Play services' DEFAULT_SIGN_IN requests
     * the user's ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new HashSet<Scope>(), false, false);

    private final Set<Scope> scopes;
    private final boolean requestEmail;
    private final boolean requestId;

    GoogleSignInOptions(Set<Scope> scopes, boolean requestEmail, boolean requestId) {
        this.scopes = scopes;
        this.requestEmail = requestEmail;
        this.requestId = requestId;
    }

    public Set<Scope> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private final Set<Scope> scopes;
        private boolean requestEmail;
        private boolean requestId;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
            requestEmail = options.requestEmail;
            requestId = options.requestId;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, requestEmail, requestId);
        }
    }
}
