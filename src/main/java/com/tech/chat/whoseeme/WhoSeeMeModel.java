/*
 * The network side of the visitor list. sendLike requests one page of 20 access records for the
 * stored user id. Every outcome reaches presenter.handleAccessRecords, tagged with the caller's
 * task id and refresh flag. fetchPreview returns an unsubscribed profile Observable. The ChatApi
 * service is created lazily on first use, and the user id is read from the USER_ID preference,
 * defaulting to 0.
 */
package com.tech.chat.whoseeme;

import com.tech.chat.bean.AccessRecordRequest;
import com.tech.chat.bean.AccessRecordResponse;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.visitors.contract.VisitorsPresenter;
import app.wallet.UserInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WhoSeeMeModel extends BaseModel implements VisitorsPresenter {
   /**
    * Holds the KProperty passed to Preference.getValue when reading userId in sendLike.
    */
   public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhoSeeMeModel.class), "userId", "getUserId()I"))};
   public final Lazy apiServiceDelegate;
   public final WhoSeeMePresenter presenter;
   public final Preference userIdStoreDelegate;

   public WhoSeeMeModel(WhoSeeMePresenter presenter) {
      super();
      Intrinsics.checkParameterIsNotNull(presenter, "p");
      this.presenter = presenter;
      this.userIdStoreDelegate = new Preference("USER_ID", 0);
      this.apiServiceDelegate = LazyKt.lazy(ApiServiceFactory.INSTANCE);
   }

   public final WhoSeeMePresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public void sendLike(long cursor, final boolean refresh, final int taskId) {
      LogFile.Companion.logInfo("user_info", "开始拉取谁看过我 任务id：" + taskId);

      // On success, a null response is handled like a failure: success false, cursor 0 and an
      // empty list.
      final class AccessRecordSuccess extends Lambda implements Function1 {
         AccessRecordSuccess() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            AccessRecordResponse response = (AccessRecordResponse)result;
            LogFile.Companion logger = LogFile.Companion;
            ChatUtils.sendBuilderValue(ChatUtils.newBuilderFromString("开始拉取谁看过我成功 任务id："), taskId, logger, "user_info");
            if (response != null) {
               // The response's cursor becomes the next page cursor, and getDate() supplies the
               // records.
               WhoSeeMeModel.this.getPresenter().handleAccessRecords(true, refresh, taskId, response.getCursor(), response.getDate());
            } else {
               WhoSeeMeModel.this.getPresenter().handleAccessRecords(false, refresh, taskId, 0L, new ArrayList());
            }

            return Unit.INSTANCE;
         }
      }

      // On failure, the error code is ignored. A null message throws in the check below.
      final class AccessRecordFailure extends Lambda implements Function2 {
         AccessRecordFailure() {
            super(2);
         }

         @Override
         public Object invoke(Object code, Object message) {
            Intrinsics.checkParameterIsNotNull(message, "s");
            LogFile.Companion logger = LogFile.Companion;
            ChatUtils.sendBuilderValue(ChatUtils.newBuilderFromString("开始拉取谁看过我失败 任务id："), taskId, logger, "user_info");
            // These are the same values as for a null response, so the presenter takes its failure
            // branch.
            WhoSeeMeModel.this.getPresenter().handleAccessRecords(false, refresh, taskId, 0L, new ArrayList());
            return Unit.INSTANCE;
         }
      }

      // A refresh starts from the beginning; otherwise continue from the last cursor
      ChatUtilsKt.subscribeBaseResponse(((ChatApi)this.apiServiceDelegate.getValue()).getAccessRecord(new AccessRecordRequest(!refresh && cursor != 0L ? Long.valueOf(cursor) : null, 20), ((Number)this.userIdStoreDelegate.getValue(delegatedProperties[0])).intValue()), this, null, false, new AccessRecordSuccess(), new AccessRecordFailure());
   }

   /**
    * The profile request carries getUserId20 from the UserInfo singleton, not the preference user
    * id used by sendLike. The caller subscribes to the returned Observable.
    */
   @Override
   public Observable<BaseResponse<UserPreviewInfo>> fetchPreview(int userId) {
      ProfileRequest request = new ProfileRequest(Integer.valueOf(userId), false);
      return ((ChatApi)this.apiServiceDelegate.getValue()).getUserProfile(request, UserInfo.Companion.getInstance().getUserId20());
   }
}
