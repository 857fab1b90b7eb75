/*
 * Connects the invite screen's view with FemaleInviteModel. The model reports lists, selection
 * info and the empty state through showUsers, addUsers, showSelection and showEmpty, and these are
 * passed on to the view when one is present. sendInvites is the outgoing flow: it asks the model
 * to confirm the chosen users. On success it signals each user, updates the shared UserSelection
 * record for the current UTC day, removes the invited users from the model and empties the
 * caller's list. Every view and model access is null-checked, so a missing one just skips that
 * step.
 */
package com.tech.chat.minoVia.presenter;

import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.minoVia.model.FemaleInviteModel;
import com.tech.mvpframework.base.BasePresenter;

import app.call.AgoraCallSignaler;
import app.event.bean.UpDataInviteLimit;
import app.user.model.UserSelection;
import app.user.view.SelectionView;
import app.user.view.UserShowCallback;
import app.user.view.UserShowView;
import app.wallet.ServerTimeSync;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FemaleInvitePresenter extends BasePresenter<UserShowCallback, SelectionView> implements UserShowView {
    @Override
    public void showUsers(List<UserShowInfo> list) {
        UserShowCallback view = this.getView();
        if (view != null) {
            view.onListLoaded(list);
        }

    }

    @Override
    public void addUsers(List<UserShowInfo> list) {
        UserShowCallback view = this.getView();
        if (view != null) {
            view.addUsers(list);
        }

    }

    @Override
    public void showEmpty() {
        // Runs three model steps in a fixed order (hide the dialog, refresh, reload the invite
        // record) and re-reads the model before each step.
        SelectionView model = this.getModel();
        if (model != null) {
            model.hideDialog();
        }

        model = this.getModel();
        if (model != null) {
            model.refresh();
        }

        SelectionView contentModel = this.getModel();
        if (contentModel != null) {
            contentModel.getInviteRecode();
        }

    }

    @Override
    public SelectionView createModel() {
        // The model is given this presenter, which implements UserShowView.
        return new FemaleInviteModel(this);
    }

    @Override
    public void showSelection(UserSelection bean) {
        UserShowCallback view = this.getView();
        if (view != null) {
            view.showInviteInfo(bean);
        }

    }

    @Override
    public void sendInvites(final ArrayList<UserShowInfo> list, final UserSelection bean, final Function1<? super Boolean, Unit> callback) {
        ArrayList<Integer> userIds = new ArrayList<>();
        Iterator iterator = list.iterator();

        // Only entries not flagged by getFemaleInviteIsMatchFriend go to confirmSelection; for
        // example, a list of three with one flagged sends two ids.
        while (iterator.hasNext()) {
            UserShowInfo info = (UserShowInfo) iterator.next();
            if (!info.getFemaleInviteIsMatchFriend()) {
                userIds.add(info.getUserId());
            }
        }

        SelectionView model = this.getModel();
        // With no model nothing is sent, and callback is never invoked.
        if (model != null) {
            final class InviteResultAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object result) {
                    if ((Boolean) result) {
                        // Every entry in list gets a signaling request here, each with 1 as the
                        // third argument.
                        for (UserShowInfo info : list) {
                            AgoraCallSignaler.INSTANCE.sendRequest(String.valueOf(info.getUserId()), info.getNickname(), 1);
                        }
                        // The previous invite time is read before it is replaced below; it is
                        // compared with server time rather than the device clock.
                        long lastInviteTime = bean.timestamp;
                        long now = ServerTimeSync.Companion.getInstance().currentServerTime();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date lastDate = new Date(lastInviteTime);
                        Date nowDate = new Date(now);
                        // The invited ids only count for the current UTC day
                        if (!format.format(lastDate).equals(format.format(nowDate))) {
                            // For example, a last invite at 23:50 UTC and now at 00:10 UTC the
                            // next day give different yyyy-MM-dd strings, so the ids start empty;
                            // two times on the same UTC day keep them.
                            bean.userIds.clear();
                        }
                        bean.timestamp = ServerTimeSync.Companion.getInstance().currentServerTime();
                        // Ids are appended without checking whether they are already present.
                        for (UserShowInfo info : list) {
                            bean.userIds.add(Integer.valueOf(info.getUserId()));
                        }
                        SelectionView saveModel = FemaleInvitePresenter.this.getModel();
                        if (saveModel != null) {
                            saveModel.upDataInviteRecode(bean);
                        }
                        // The ids are collected before list.clear() below, since clearing first
                        // would leave nothing to remove from the model.
                        ArrayList<Integer> invitedIds = new ArrayList<>();
                        Iterator invitedIterator = list.iterator();
                        while (invitedIterator.hasNext()) {
                            invitedIds.add(Integer.valueOf(((UserShowInfo) invitedIterator.next()).getUserId()));
                        }
                        SelectionView markModel = FemaleInvitePresenter.this.getModel();
                        if (markModel != null) {
                            markModel.removeUsers(invitedIds);
                        }
                        // Clears the caller's ArrayList in place, so the caller sees an empty
                        // selection afterwards.
                        list.clear();
                        UserShowCallback view = FemaleInvitePresenter.this.getView();
                        if (view != null) {
                            view.showInviteInfo(bean);
                        }
                        // Posts 20 minus the ids invited today; for example, 5 ids posts 15, and
                        // more than 20 ids would post a negative number.
                        EventBus.getDefault().post(new UpDataInviteLimit(20 - bean.userIds.size()));
                        callback.invoke(true);
                    } else {
                        // On a failed confirmation no signal is sent and no record or list is
                        // changed.
                        callback.invoke(false);
                    }
                    return Unit.INSTANCE;
                }

                InviteResultAction() {
                    super(1);
                }
            }
            model.confirmSelection(userIds, new InviteResultAction());
        }

    }
}
