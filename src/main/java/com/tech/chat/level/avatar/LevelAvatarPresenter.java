/*
 * Fetches the user's level info through the model, stores the level and current pendant in the
 * shared UserInfo singleton, and builds the list of pendants the user may wear from PendantCache
 * for the view. setPendant sends the chosen pendant's code through the model; on success the view
 * is told the pendant is in use, and on error only its loading state is hidden. The model comes
 * from createModel, and each step does nothing further when getModel(), the returned Observable or
 * getView() is null.
 */
package com.tech.chat.level.avatar;

import app.chat.listener.ChatUtilsKt;
import app.image.scan.PendantCache;
import app.level.avatar.AvatarApi;
import app.level.avatar.AvatarPresenter;
import app.level.avatar.AvatarView;
import app.level.avatar.LevelPendantResolver;
import app.wallet.UserInfo;

import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.reactivex.Observable;

/**
 * Presenter层
 */

public final class LevelAvatarPresenter extends BasePresenter<AvatarView, AvatarApi> implements AvatarPresenter  {

    @Override
    public void onSaveFinished() {
        AvatarApi model = getModel();
        if (model != null) {
            Observable<BaseResponse<UserLevelInfoResponse>> observableBool = model.getUserLevelInfo();
            if (observableBool != null) {
                // mask 16: the error callback takes its default value
                ChatUtilsKt.subscribeBaseResponse$default(observableBool, getModel(), getView(), false, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        UserLevelInfoResponse response = (UserLevelInfoResponse) o;
                        // A null response resets the stored level to 0 rather than leaving the old
                        // value.
                        UserInfo.companion.getInstance().setLevelFromCode(response != null ? response.getUser_level() : 0);
                        // Mask 2: the second argument of resolvePendant takes its default value; a
                        // null response passes a null pendant to the resolver.
                        UserInfo.companion.getInstance().applyPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, response != null ? response.getAvatar_pendant() : null, null, 2));
                        int level = response != null ? response.getUser_level() : 0;
                        ArrayList<LevelPendant> pendants = new ArrayList<>(8);
                        // The VIP pendant is kept in the cache map under the key "vip" and is
                        // listed first, but only for VIP users and only when the cache has it.
                        LevelPendant vipPendant = (LevelPendant) PendantCache.instance.getLevelPendants().get("vip");
                        if (UserInfo.companion.getInstance().isVipUser() && vipPendant != null) {
                            pendants.add(vipPendant);
                        }
                        // Any other pendant is offered when its level threshold is at or below the user's
                        // level and it has a non-empty image URL. For example, level 3 offers
                        // pendants of levels 0 to 3. Order follows the cache map's value
                        // iteration.
                        for (LevelPendant element : PendantCache.instance.getLevelPendants().values()) {
                            LevelPendant pendant = element;
                            // The reference check keeps the VIP entry out of the level-based loop,
                            // so it is never listed twice and never offered to non-VIP users
                            // through their level; when the cache has no VIP entry every pendant
                            // passes this check.
                            if (pendant != vipPendant && level >= pendant.getLevel()) {
                                CharSequence it = pendant.getAvatar_pendant_url();
                                if (it != null && it.length() > 0 ? true : false) {
                                    pendants.add(pendant);
                                }
                            }
                        }
                        // With no VIP pendant and no level pendant that has an image URL, the view
                        // gets the empty state instead of an empty list.
                        if (pendants.isEmpty()) {
                            AvatarView v = getView();
                            if (v != null) {
                                v.showEmpty();
                            }
                        } else {
                            AvatarView v = getView();
                            if (v != null) {
                                v.showPendantList(pendants);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }, null, 16);
            }
        }
    }

    @Override
    public void setPendant(LevelPendant pendant) {
        AvatarApi model = getModel();
        if (model != null) {
            // A null pendant is passed on as a null code; what the server does with it is up to
            // the model.
            Observable observableBool = model.usePendant(pendant != null ? pendant.getAvatar_pendant_code() : null);
            if (observableBool != null) {
                ChatUtilsKt.subscribeBaseResponse(observableBool, getModel(), getView(), true, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        AvatarView v = getView();
                        if (v != null) {
                            v.usePendantSuccess();
                        }
                        return Unit.INSTANCE;
                    }
                }, new Function2() {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        // The error callback only hides the loading indicator; the success
                        // callback does not call hideLoading here.
                        AvatarView v = getView();
                        if (v != null) {
                            v.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    @Override
    public AvatarApi createModel() {
        // A fresh LevelAvatarModel is built for each presenter; it is the AvatarApi that
        // getModel() returns above.
        return new LevelAvatarModel();
    }
}
