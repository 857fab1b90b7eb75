/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): verify_credentials, answered from the session's user on the main thread. */
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * verifyCredentials ignores its flags and answers from the given user, with a null user giving a
 * 401 error; unlike Retrofit, execute may run again, cancel does not stop delivery, and request
 * gives a fixed localhost URL.
 */
public class AccountService {
    private final User user;

    public AccountService(User user) {
        this.user = user;
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new UserCall(user);
    }

    static final class UserCall implements Call<User> {
        private final User user;
        private boolean executed;
        private boolean canceled;

        UserCall(User user) {
            this.user = user;
        }

        @Override
        public Response<User> execute() throws IOException {
            executed = true;
            if (user == null) {
                return Response.error(401, ResponseBody.create(MediaType.get("application/json"), "{\"errors\":[{\"code\":89}]}"));
            }
            return Response.success(user);
        }

        @Override
        public void enqueue(final Callback<User> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onResponse(UserCall.this, execute());
                    } catch (IOException e) {
                        callback.onFailure(UserCall.this, e);
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<User> clone() {
            return new UserCall(user);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://localhost/1.1/account/verify_credentials.json").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
