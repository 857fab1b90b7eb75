/*
 * Empty model that satisfies MomentSendContract, so MomentSendPresenter.createModel has a
 * BaseModel to return.
 */
package com.tech.chat.momentsend.model;

import com.tech.mvpframework.base.BaseModel;

import g.a.a.momentsend.presenter.MomentSendContract;

public final class MomentSendModel extends BaseModel implements MomentSendContract {
}
