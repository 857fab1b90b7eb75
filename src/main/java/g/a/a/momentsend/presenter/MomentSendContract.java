package g.a.a.momentsend.presenter;

import app.core.mvp.base.BaseModel;

/**
 * A marker interface that adds nothing to BaseModel.
 */
public interface MomentSendContract extends BaseModel {
}
