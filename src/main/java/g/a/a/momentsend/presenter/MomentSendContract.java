package g.a.a.momentsend.presenter;

import app.login.Presenter;

/**
 * A marker interface that adds nothing to Presenter, the contract BaseModel implements.
 */
public interface MomentSendContract extends Presenter {
}
