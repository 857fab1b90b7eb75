/*
 * Base view for moment screens: a LoginView that can drop a deleted moment by its id.
 */
package app.moment.contract;

import app.login.LoginView;

public interface MomentItemView extends LoginView {
    void notifyMomentDeleted(long momentId);
}
