/*
 * View contract extending LoginView that receives a loaded subscription status.
 */
package app.subscription;

import com.tech.chat.bean.SubscriptionStatusResponse;

import app.login.LoginView;

public interface SubscriptionView2 extends LoginView {

    void onStatusLoaded(SubscriptionStatusResponse status);
}
