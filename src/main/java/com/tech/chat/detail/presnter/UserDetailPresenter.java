/*
 * Drives the user detail screen: it builds requests, sends them through the model that createModel
 * supplies, and pushes results to UserDetailView through ChatUtilsKt subscription helpers. Every
 * model call carries the current user id, read through a Preference delegate. setFollowState keeps
 * cursor and pendingMedia across recursive page requests until enough media is gathered or the
 * pages run out. loadMoments fetches a preview only to merge its received gifts by name, while
 * fetchPreview hands the preview to a caller callback. showUserDetail opens a chat through
 * FriendChatHelper.
 */
package com.tech.chat.detail.presnter;

import com.tech.chat.bean.GiftDto;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.ReportRequest;
import com.tech.chat.bean.UserMomentRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.model.UserDetailModel;
import com.tech.chat.detail.ui.adapter.DetailMomentAdapter;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.listener.FriendChatHelper;
import app.chat.listener.ChatUtilsKt;
import app.capture.Preference;

import user.detail.contract.UserDetailApi;
import user.detail.contract.UserDetailPresenter2;
import user.detail.contract.UserDetailView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserDetailPresenter extends BasePresenter<UserDetailView, UserDetailApi> implements UserDetailPresenter2 {
    /**
     * Filled by the static initializer with the userId property reference that getUserId hands to
     * the Preference delegate.
     */
    public static final KProperty[] properties;
    /**
     * Sent with each moment request. It is set from a response only while more media is still
     * needed and is reset to null on every delivery or error.
     */
    public Long cursor;
    public final Preference userIdDelegate = new Preference<>("USER_ID", 0);
    /**
     * The view gets this same list instance, and it is cleared right after each showMoments
     * call, so the view must copy whatever it keeps.
     */
    public final ArrayList<DetailMomentAdapter.MomentDate> pendingMedia = new ArrayList<>();

    @Override
    public void showUserDetail(BaseActivity activity, UserShowInfo userShowInfo, int source) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "a");
            throw null;
        }
        if (userShowInfo == null) {
            Intrinsics.checkParameterIsNotNull(null, "userShowInfo");
            throw null;
        }
        FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
        // Null avatar and nickname become empty strings before the chat is started.
        String userId = String.valueOf(userShowInfo.getUserId());
        // The source code becomes a name. For example, 7 gives FROM_MOMENT_DETAILS.
        String from = getFromSourceName(source);
        String avatar = userShowInfo.getAvatar();
        if (avatar == null) avatar = "";
        String nickname = userShowInfo.getNickname();
        if (nickname == null) nickname = "";

        // mask 192: the last two flags take their default values
        FriendChatHelper.startChat$default(friendChatHelper, activity, userId, from, avatar, nickname, 0, false, false, 192);
    }

    @Override
    public void setFollowState(int identifier, boolean append) {
        // A fresh load (append false) drops leftover media. Recursive page calls pass true so that
        // items already gathered are kept.
        if (!append) {
            pendingMedia.clear();
        }
        UserDetailApi model = getModel();
        if (model != null) {
            Observable observable;
            Long cursor2 = cursor;
            // The stored cursor goes into the request, so a recursive call continues from the page
            // that the previous response pointed to.
            observable = model.fetchUserMoments(new UserMomentRequest(identifier, cursor2, 20), getUserId());

            if (observable != null) {
                // Collects media of the loaded moments; pages on until at least four items are gathered
                Function1 success = new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        MomentResponse response = (MomentResponse) obj;
                        // A response with a cursor and at least one moment is scanned for media.
                        // Anything else means there is no more to fetch.
                        if ((response != null ? response.getCursor() : null) != null && !response.getMoment().isEmpty()) {
                            Iterator<Moment> iterator = response.getMoment().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    // This is reached only when the whole page gave too few items:
                                    // keep its cursor and fetch the next page. Example: page one
                                    // yields an image and a video (two items); on page two a
                                    // moment with three images raises the total to five, which is
                                    // delivered.
                                    cursor = response.getCursor();
                                    setFollowState(identifier, true);
                                    break;
                                }
                                Moment moment = iterator.next();
                                Collection<String> images = moment.getImages();
                                if (images != null && !images.isEmpty()) {
                                    List<String> imageList = moment.getImages();
                                    if (imageList == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    for (String image : imageList) {
                                        pendingMedia.add(new DetailMomentAdapter.MomentDate(image, 1));
                                    }
                                    // The check runs after all images of a moment have been added,
                                    // so a delivery can hold more than four items. Once the check
                                    // is met, the rest of the page is skipped and the view is told
                                    // to append.
                                    if (pendingMedia.size() >= 4) {
                                        UserDetailView view = getView();
                                        if (view != null) {
                                            view.showMoments(pendingMedia, true);
                                        }
                                        pendingMedia.clear();
                                        cursor = null;
                                        break;
                                    }
                                }
                                CharSequence video = moment.getVideo();
                                if (video != null && video.length() != 0) {
                                    String videoUrl = moment.getVideo();
                                    if (videoUrl == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    pendingMedia.add(new DetailMomentAdapter.MomentDate(videoUrl, 2));
                                    if (pendingMedia.size() >= 4) {
                                        UserDetailView view = getView();
                                        if (view != null) {
                                            view.showMoments(pendingMedia, true);
                                        }
                                        pendingMedia.clear();
                                        cursor = null;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no more data, whatever was gathered, possibly nothing, is
                            // delivered with the caller's append flag.
                            UserDetailView view = getView();
                            if (view != null) {
                                view.showMoments(pendingMedia, append);
                            }
                            pendingMedia.clear();
                            cursor = null;
                        }
                        return Unit.INSTANCE;
                    }
                };
                Function2 error = new Function2() {
                    @Override
                    public Object invoke(Object code, Object message) {
                        ((Number) code).intValue();
                        if ((String) message == null) {
                            Intrinsics.checkParameterIsNotNull(null, "<anonymous parameter 1>");
                            throw null;
                        }
                        UserDetailView view = getView();
                        if (view != null) {
                            // On failure the partial media is still delivered and the state is
                            // reset, just as at the end of the data.
                            view.showMoments(pendingMedia, append);
                        }
                        pendingMedia.clear();
                        cursor = null;
                        return Unit.INSTANCE;
                    }
                };

                ChatUtilsKt.subscribeBaseResponse(
                        observable,
                        getModel(),
                        getView(),
                        false,
                        success,
                        error
                );
            }
        }
    }

    @Override
    public UserDetailApi createModel() {
        return new UserDetailModel();
    }

    @Override
    public void fetchPreview(int userId, Function1 callback) {
        if (callback == null) {
            Intrinsics.checkParameterIsNotNull(null, "callback");
            throw null;
        }
        UserDetailApi model = getModel();
        if (model != null) {
            int currentUserId = getUserId();
            // The request flag is false here. In loadMoments it is true only for another user's
            // profile.
            Observable observable = model.fetchUserPreview(new ProfileRequest(userId, false), currentUserId);

            if (observable != null) {
                // Either way the caller's callback receives a result: the preview on success, null
                // on error.
                ProfileLoadCallback success = new ProfileLoadCallback(callback, userId);
                ProfileErrorCallback error = new ProfileErrorCallback(callback);

                ChatUtilsKt.subscribeBaseResponse(
                        observable,
                        getModel(),
                        getView(),
                        true,
                        success,
                        error
                );
            }
        }
    }

    @Override
    public void submitReport(int userId, int type, String value, int category) {
        ReportRequest body = new ReportRequest(userId, type, value, category);
        UserDetailApi model = getModel();
        if (model != null) {
            Observable<BaseResponse<Void>> observable = model.reportUser(body, getUserId());
            if (observable != null) {
                Function1 handler = new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        Void result = (Void) value;
                        UserDetailView view = getView();
                        if (view != null) {
                            // A successful report carries no body (Void). Only the view is
                            // notified.
                            view.onReportSubmitted();
                        }
                        return Unit.INSTANCE;
                    }
                };

                ChatUtilsKt.subscribeBaseResponseWithDefaults(observable, getModel(), getView(), true, handler, null, 16);
            }
        }
    }

    @Override
    public void loadMoments(int userId) {
        UserDetailApi model = getModel();
        if (model != null) {
            int currentUserId = getUserId();
            // The second request argument is true only when userId is not the current user.
            Observable<BaseResponse<UserPreviewInfo>> observable = model.fetchUserPreview(new ProfileRequest(userId, (userId != getUserId())), currentUserId);

            if (observable != null) {
                Function1 handler = new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        UserPreviewInfo previewInfo = (UserPreviewInfo) obj;
                        if (previewInfo != null) {
                            // Gifts with equal names are merged into one entry. Each gift is
                            // searched for linearly in mergedGifts, so the work grows with the
                            // square of the list length.
                            ArrayList<GiftDto> mergedGifts = new ArrayList<>();
                            Iterable<GiftDto> giftReceived = previewInfo.getGiftReceived();
                            if (giftReceived != null) {
                                for (GiftDto gift : giftReceived) {
                                    Iterator<GiftDto> iterator = mergedGifts.iterator();
                                    GiftDto matchingGift = null;
                                    while (iterator.hasNext()) {
                                        Object current = iterator.next();
                                        // Intrinsics.areEqual also counts two null names as equal,
                                        // so gifts without a name merge together.
                                        if (Intrinsics.areEqual(((GiftDto) current).getGiftName(), gift.getGiftName())) {
                                            matchingGift = (GiftDto) current;
                                            break;
                                        }
                                    }

                                    if (matchingGift != null) {
                                        // Amounts accumulate on the first GiftDto seen for each
                                        // name, which is the response's own object. Example: rose
                                        // 2, ring 1, rose 3 gives rose 5, ring 1.
                                        matchingGift.setGiftAmount(matchingGift.getGiftAmount() + gift.getGiftAmount());
                                    } else {
                                        mergedGifts.add(gift);
                                    }
                                }
                            }

                            UserDetailView view = getView();
                            if (view != null) {
                                // A null giftReceived still shows an empty list. A null preview
                                // skips the view entirely.
                                view.showGifts(mergedGifts);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                };

                ChatUtilsKt.subscribeBaseResponseWithDefaults(observable, getModel(), getView(), false, handler, null, 16);
            }
        }
    }

    public final String getFromSourceName(int category) {
        // 7 gives FROM_MOMENT_DETAILS, 19 gives FROM_BROADCAST_GIFT, and every other value gives
        // FROM_DETAILS.
        return category != 7 ? (category != 19 ? "FROM_DETAILS" : "FROM_BROADCAST_GIFT") : "FROM_MOMENT_DETAILS";
    }

    public final int getUserId() {
        // The delegate receives the userId property reference and returns a Number, which is
        // narrowed to int.
        return ((Number) userIdDelegate.getValue(properties[0])).intValue();
    }

    static {
        // Runs once when the class loads, so properties is filled before any instance can call
        // getUserId.
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserDetailPresenter.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        KProperty[] array = new KProperty[]{
                userIdProperty
        };
        properties = array;
    }
}
