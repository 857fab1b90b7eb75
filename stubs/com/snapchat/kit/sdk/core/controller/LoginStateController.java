/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): login state listeners. */
package com.snapchat.kit.sdk.core.controller;

import java.util.ArrayList;
import java.util.List;

public class LoginStateController {
    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        void onLoginFailed();

        void onLogout();
    }

    private final List<OnLoginStateChangedListener> listeners = new ArrayList<>();

    public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    public void onLoginSucceeded() {
        for (OnLoginStateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onLoginSucceeded();
        }
    }

    public void onLoginFailed() {
        for (OnLoginStateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onLoginFailed();
        }
    }

    public void onLogout() {
        for (OnLoginStateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onLogout();
        }
    }
}
