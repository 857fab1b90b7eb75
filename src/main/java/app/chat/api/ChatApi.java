/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, from whose annotations
 * Retrofit builds the implementation at runtime. Nearly every method POSTs a request object as the
 * body, converted by the Retrofit instance's converter, with the caller's id as the user_id query
 * parameter. The result is a cold RxJava Observable of BaseResponse<T>, so no request goes out
 * until it is subscribed, and each new subscription sends the call again. A few methods differ:
 * registration takes a path segment, login has no user_id, the two Google payment calls return
 * Single<PayResponse> without the wrapper, and the feedback call is a GET built from a query map.
 */
package app.chat.api;

import com.tech.chat.bean.AccessRecordRequest;
import com.tech.chat.bean.AccessRecordResponse;
import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.AuthenticationRequest;
import com.tech.chat.bean.BlackUserActionRequest;
import com.tech.chat.bean.BlackUserRequest;
import com.tech.chat.bean.BlackUserResponse;
import com.tech.chat.bean.CallConfigRequest;
import com.tech.chat.bean.CallConfigResponse;
import com.tech.chat.bean.CallLogResponse;
import com.tech.chat.bean.ChatCallLogRequest;
import com.tech.chat.bean.CommentListRequest;
import com.tech.chat.bean.CommentListResponse;
import com.tech.chat.bean.CommentResponse;
import com.tech.chat.bean.CompleteMissionRequest;
import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.DataInviteUsersRequest;
import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.chat.bean.DegreesRequest;
import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.DirectFriendRequest;
import com.tech.chat.bean.DirectFriendResponse;
import com.tech.chat.bean.DuplicateMessageRequest;
import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.bean.ExchangeResponse;
import com.tech.chat.bean.FemaleGuider;
import com.tech.chat.bean.FriendPaid;
import com.tech.chat.bean.GetAdvertisementRequest;
import com.tech.chat.bean.GiftBags;
import com.tech.chat.bean.GiftBroadcastRequest;
import com.tech.chat.bean.GiftGivingRecordRequest;
import com.tech.chat.bean.GiftGivingRecordResponse;
import com.tech.chat.bean.GiftPackRequest;
import com.tech.chat.bean.GiftPacksResponse;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.GoodsDeliveryResponse;
import com.tech.chat.bean.GoodsRequest;
import com.tech.chat.bean.ImageScanRequest;
import com.tech.chat.bean.ImageScanResponse;
import com.tech.chat.bean.InspireAdsResponse;
import com.tech.chat.bean.InviteDetailResponse;
import com.tech.chat.bean.InviteUsersResponse;
import com.tech.chat.bean.LevelRecordRequest;
import com.tech.chat.bean.LikeMeRequest;
import com.tech.chat.bean.ListMatchingUserRequest;
import com.tech.chat.bean.ListMatchingUserResponse;
import com.tech.chat.bean.LoginResponse;
import com.tech.chat.bean.MaleGetMatchRequest;
import com.tech.chat.bean.MaleGetMatchResponse;
import com.tech.chat.bean.MatchActionRequest;
import com.tech.chat.bean.MatchFriendResponse;
import com.tech.chat.bean.MatchLimitVo;
import com.tech.chat.bean.MatchPoolRequest;
import com.tech.chat.bean.MatchRequest;
import com.tech.chat.bean.MeetsStarApplyResponse;
import com.tech.chat.bean.MeetsStarQualifyResponse;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.bean.MomentCommentReplyRequest;
import com.tech.chat.bean.MomentCommentRequest;
import com.tech.chat.bean.MomentDetailRequest;
import com.tech.chat.bean.MomentLikeRequest;
import com.tech.chat.bean.MomentNotifyRequest;
import com.tech.chat.bean.MomentNotifyResponse;
import com.tech.chat.bean.MomentPublishRequest;
import com.tech.chat.bean.MomentPublishResponse;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.bean.MomentSquareRequest;
import com.tech.chat.bean.OrdersRequest;
import com.tech.chat.bean.Page;
import com.tech.chat.bean.PayMessageListRequest;
import com.tech.chat.bean.PayMessageListResponse;
import com.tech.chat.bean.PayMessageReadRequest;
import com.tech.chat.bean.PayResponse;
import com.tech.chat.bean.PendantRequest;
import com.tech.chat.bean.PreOderRequest;
import com.tech.chat.bean.PriceRequest;
import com.tech.chat.bean.PriceResponse;
import com.tech.chat.bean.PriceSettingRequest;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.PunishmentInfoResponse;
import com.tech.chat.bean.RankRequest;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.bean.RecommendConfig;
import com.tech.chat.bean.RecommendConfigRequest;
import com.tech.chat.bean.RecommendRequest;
import com.tech.chat.bean.RecommendUserRequest;
import com.tech.chat.bean.RecommendUserResponse;
import com.tech.chat.bean.RedeemDetailRequest;
import com.tech.chat.bean.RedeemDetailResponse;
import com.tech.chat.bean.RedeemGoodsV2;
import com.tech.chat.bean.RedeemRecordItem;
import com.tech.chat.bean.RedeemRecordRequest;
import com.tech.chat.bean.RegisterRequest;
import com.tech.chat.bean.RelationDegreeThreshold;
import com.tech.chat.bean.RelationDegreeVo;
import com.tech.chat.bean.ReportRequest;
import com.tech.chat.bean.SaveCallConfigRequest;
import com.tech.chat.bean.SaveMoodRequest;
import com.tech.chat.bean.SendOrReplyRequest;
import com.tech.chat.bean.SensitiveWord;
import com.tech.chat.bean.SensitiveWordsRequest;
import com.tech.chat.bean.SpeedMaleAction;
import com.tech.chat.bean.SubsInfoResponse;
import com.tech.chat.bean.SubscriptionRequest;
import com.tech.chat.bean.SubscriptionStatusRequest;
import com.tech.chat.bean.SubscriptionStatusResponse;
import com.tech.chat.bean.SystemTimeResponse;
import com.tech.chat.bean.TagsResponse;
import com.tech.chat.bean.TopicDetailRequest;
import com.tech.chat.bean.TopicDetailResponse;
import com.tech.chat.bean.TopicsMomentsRequest;
import com.tech.chat.bean.TopicsRequest;
import com.tech.chat.bean.TopicsResponse;
import com.tech.chat.bean.UpgradeRuleResponse;
import com.tech.chat.bean.UploadAppInfoRequest;
import com.tech.chat.bean.UploadConversation;
import com.tech.chat.bean.UploadConversationRequest;
import com.tech.chat.bean.UploadSubsGuideRequest;
import com.tech.chat.bean.UploadUserSourceRequest;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.chat.bean.UserLevelRecordResponse;
import com.tech.chat.bean.UserMomentRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserSettingRequest;
import com.tech.chat.bean.UserSettingResponse;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.bean.UserSigResponse;
import com.tech.chat.bean.UserTagResponse;
import com.tech.chat.bean.ValidateInviteCodeRequest;
import com.tech.chat.bean.VerifyOderRequest;
import com.tech.chat.bean.WalletResponse;
import com.tech.chat.bean.accessRecordUnreadResponse;
import com.tech.chat.bean.getWhoIsFriendPaidRequest;
import com.tech.chat.bean.topicsMomentsResponse;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

/**
 * 服务端 HTTP 接口
 */
public interface ChatApi {


    /**
     *  删除通话记录
     */
    @POST("/api/v1/chat/call_log/clear")
    Observable<BaseResponse<Object>> clearCallLog(@Body BaseRequest request,
                                         @Query("user_id") int userId);


    /**
     *  自动打招呼
     */
    @POST("/api/v1/auto_greet")
    Observable<BaseResponse<Object>> autoGreet(@Body BaseRequest request,
                                      @Query("user_id") int userId);

    /**
     *  查询申请标签的资格
     */
    @POST("/api/v1/user/tag/meete_star/qualify")
    Observable<BaseResponse<MeetsStarQualifyResponse>> qualifyMeetStar(@Body BaseRequest request,
                                                              @Query("user_id") int userId);

    /**
     *  升级规则
     */
    @POST("/api/v1/user/level/upgrade_rules")
    Observable<BaseResponse<UpgradeRuleResponse>> getUpgradeRules(@Body BaseRequest request,
                                                         @Query("user_id") int userId);

    /**
     *  获取货币兑换信息
     */
    @POST("/api/v1/currency/exchange")
    Observable<BaseResponse<List<ExchangeResponse>>> getCurrencyExchange(@Body BaseRequest request,
                                                                @Query("user_id") int userId);

    /**
     *  获取匹配次数
     */
    @POST("/api/v1/match/limit")
    Observable<BaseResponse<MatchLimitVo>> getMatchLimit(@Body BaseRequest request,
                                                @Query("user_id") int userId);

    /**
     *  获取好感度阈值设置
     */
    @POST("/api/v1/relation_degree/threshold")
    Observable<BaseResponse<RelationDegreeThreshold>> getRelationDegreeThreshold(@Body BaseRequest request,
                                                                        @Query("user_id") int userId);

    /**
     *  申请标签
     */
    @POST("/api/v1/user/tag/meete_star/apply")
    Observable<BaseResponse<MeetsStarApplyResponse>> applyMeetStar(@Body BaseRequest request,
                                                          @Query("user_id") int userId);

    /**
     *  获取用户设置信息
     */
    @POST("/api/v1/user/getConfig")
    Observable<BaseResponse<UserSettingResponse>> getUserSetting(@Body BaseRequest request,
                                                        @Query("user_id") int userId);

    /**
     *  访问记录
     */
    @POST("/api/v1/user/profile/access_record")
    Observable<BaseResponse<AccessRecordResponse>> getAccessRecord(@Body AccessRecordRequest request,
                                                          @Query("user_id") int userId);

    /**
     *  增加资产
     */
    @POST("/api/v1/add_assets")
    Observable<BaseResponse<AddAssestResponse>> addAssets(@Body AddAssetsRequest request,
                                                 @Query("user_id") int userId);

    /**
     * 提交活体认证
     */
    @POST("/api/v1/user/live_authenticate")
    Observable<BaseResponse<Object>> liveAuthenticate(@Body AuthenticationRequest request,
                                             @Query("user_id") int userId);

    /**
     * Changes a user's black-list entry as described by the BlackUserActionRequest. The payload is
     * typed as Object, so the caller gets nothing typed back beyond the BaseResponse wrapper.
     * listBlackUsers reads the list back through the sibling black_list path.
     */
    @POST("/api/v1/black_list/action")
    Observable<BaseResponse<Object>> actionBlackUser(@Body BlackUserActionRequest request,
                                            @Query("user_id") int userId);

    /**
     * Read side of the black_list endpoints, returning one BlackUserResponse for the query in the
     * request rather than a bare list. It pairs with actionBlackUser, which posts changes under
     * the same black_list prefix.
     */
    @POST("/api/v1/black_list/users")
    Observable<BaseResponse<BlackUserResponse>> listBlackUsers(@Body BlackUserRequest request,
                                                      @Query("user_id") int userId);

    /**
     * Reads the call settings that saveCallConfig writes. This path has no leading slash, so
     * Retrofit resolves it against the base URL's own path, while the slash-prefixed paths resolve
     * from the host root. Both call-config paths use the same form.
     */
    @POST("api/v1/user/call_config")
    Observable<BaseResponse<CallConfigResponse>> getCallConfig(@Body CallConfigRequest request,
                                                      @Query("user_id") int userId);

    /**
     *  获取通话记录
     */
    @POST("/api/v1/chat/call_log")
    Observable<BaseResponse<CallLogResponse>> getCallLog(@Body ChatCallLogRequest request,
                                                @Query("user_id") int userId);

    /**
     *  动态评论列表
     */
    @POST("/api/v1/moment_comment/list")
    Observable<BaseResponse<CommentListResponse>> listMomentComments(@Body CommentListRequest request,
                                                            @Query("user_id") int userId);

    /**
     *  完成app互动任务
     */
    @POST("/api/v2/missions/done")
    Observable<BaseResponse<Void>> completeMission(@Body CompleteMissionRequest request,
                                          @Query("user_id") int userId);

    /**
     *  获取货币明细
     */
    @POST("/api/v1/currency/details")
    Observable<BaseResponse<Page<CurrencyDetail>>> getCurrencyDetails(@Body CurrencyDetailsRequest request,
                                                             @Query("user_id") int userId);

    /**
     * Posts the counts held in DataInviteUsersRequest under the upload prefix, which it shares
     * with uploadConversation and uploadConversationEntrance. Like them, it returns an untyped
     * payload, so only the BaseResponse wrapper carries anything the caller can read.
     */
    @POST("/api/v1/upload/invite_user_media_count")
    Observable<BaseResponse<Object>> uploadInviteUserMediaCount(@Body DataInviteUsersRequest request,
                                                       @Query("user_id") int userId);

    /**
     * 扣除资产
     */
    @POST("/api/v1/deduct_assets")
    Observable<BaseResponse<DeductAssetsResponse>> deductAssets(@Body DeductAssetsRequest request,
                                                       @Query("user_id") int userId);


    /**
     *  获取好感度列表
     */
    @POST("/api/v1/relation_degree")
    Observable<BaseResponse<List<RelationDegreeVo>>> getRelationDegrees(@Body DegreesRequest request,
                                                               @Query("user_id") int userId);

    /**
     * Deletes the moment identified in DeleteMomentRequest. The user_id query works as elsewhere:
     * the int is always sent, so an id of 0 goes out as user_id=0 and is never omitted.
     */
    @POST("/api/v1/moments/delete")
    Observable<BaseResponse<Object>> deleteMoment(@Body DeleteMomentRequest request, @Query("user_id")  int userId);

    /**
     * 直接匹配好友
     */
    @POST("/api/v1/match/direct_friend")
    Observable<BaseResponse<DirectFriendResponse>> matchDirectFriend(@Body DirectFriendRequest request, @Query("user_id") int userId);


    /**
     * 检测重复消息的调用
     */
    @POST("/api/v1/trigger/duplicate_message")
    Observable<BaseResponse<Object>> triggerDuplicateMessage(@Body DuplicateMessageRequest request, @Query("user_id") int userId);

    /**
     *  编辑个人信息
     */
    @POST("/api/v1/user/saveUserInfo")
    Observable<BaseResponse<Object>> saveUserInfo(@Body EditUserProfileRequest request,
                                         @Query("user_id") int userId);

    /**
     *  触发助手
     */
    @POST("/api/v1/assistant/trigger")
    Observable<BaseResponse<Object>> triggerAssistant(@Body FemaleGuider request,
                                             @Query("user_id") int userId);

    /**
     *  获取app广告
     */
    @POST("/api/v1/app_advertisement")
    Observable<BaseResponse<List<AdsResponse>>> getAppAdvertisements(@Body GetAdvertisementRequest request,
                                                            @Query("user_id") int userId);

    /**
     *  礼物广播
     */
    @POST("/api/v1/app/broadcast")
    Observable<BaseResponse<Object>> broadcastGift(@Body GiftBroadcastRequest request,
                                          @Query("user_id") int userId);

    /**
     *  获取礼物赠送记录
     * */
    @POST("/api/v1/gift_giving_records")
    Observable<BaseResponse<List<GiftGivingRecordResponse>>> getGiftGivingRecords(@Body GiftGivingRecordRequest request,
                                                                         @Query("user_id") int userId);


    /**
     *  获取礼物包
     */
    @POST("/api/v1/gift_packs")
    Observable<BaseResponse<GiftPacksResponse>> getGiftPacks(@Body GiftPackRequest request,
                                                    @Query("user_id") int userId);

    /**
     * Posts a GoodsRequest to the goods path and parses the reply as a GoodsDeliveryResponse. The
     * wrapper is an Observable of BaseResponse like the rest, so HTTP failures reach the
     * subscriber as onError.
     */
    @POST("/api/v1/goods")
    Observable<BaseResponse<GoodsDeliveryResponse>> getGoodsDelivery(@Body GoodsRequest request,
                                                            @Query("user_id") int userId);

    /**
     *  图片扫描
     */
    @POST("/api/v1/user/image_scan")
    Observable<BaseResponse<ImageScanResponse>> scanImage(@Body ImageScanRequest request,
                                                 @Query("user_id") int userId);

    /**
     *  等级经验记录
     */
    @POST("/api/v1/user/level/experience")
    Observable<BaseResponse<UserLevelRecordResponse>> getLevelExperience(@Body LevelRecordRequest request,
                                                                @Query("user_id") int userId);

    /**
     *  喜欢我的用户
     */
    @POST("/api/v1/match/like_me")
    Observable<BaseResponse<List<UserShowInfo>>> getLikeMe(@Body LikeMeRequest request,
                                                  @Query("user_id") int userId);

    /**
     *  获取匹配中的用户列表
     */
    @POST("api/v1/user/list_matching_user")
    Observable<BaseResponse<ListMatchingUserResponse>> listMatchingUsers(@Body ListMatchingUserRequest request,
                                                                @Query("user_id") int userId);

    /**
     *  音视频匹配
     */
    @POST("/api/v1/media_match")
    Observable<BaseResponse<MaleGetMatchResponse>> getMediaMatch(@Body MaleGetMatchRequest request,
                                                        @Query("user_id") int userId);

    /**
     * Sends one match action and gets back a Boolean payload. Because Boolean is a boxed type, the
     * value can be null, so a caller that unboxes it directly must handle a missing payload first.
     */
    @POST("/api/v1/match/action")
    Observable<BaseResponse<Boolean>> actionMatch(@Body MatchActionRequest request,
                                         @Query("user_id") int userId);

    /**
     * Posts the MatchPoolRequest to the match pool. The payload is Object, so the request's effect
     * is judged only by the BaseResponse wrapper and not by any returned data.
     */
    @POST("/api/v1/match_pool")
    Observable<BaseResponse<Object>> postMatchPool(@Body MatchPoolRequest request,
                                          @Query("user_id") int userId);

    /**
     * Fetches match candidates as a List<UserShowInfo>. getLikeMe and getRecommendUsers return the
     * same element type, so code that handles one list can take the others.
     */
    @POST("/api/v1/match")
    Observable<BaseResponse<List<UserShowInfo>>> getMatches(@Body MatchRequest request,
                                                   @Query("user_id") int userId);

    /**
     * Posts a reply to an existing comment and returns the created CommentResponse. It uses the
     * same response type as commentMoment, so both results can be put into the list that
     * listMomentComments loads.
     */
    @POST("/api/v1/moment_comment/reply")
    Observable<BaseResponse<CommentResponse>> replyMomentComment(@Body MomentCommentReplyRequest request,
                                                        @Query("user_id") int userId);

    /**
     * Adds a top-level comment to a moment. It shares the moment_comment prefix and the
     * CommentResponse result with replyMomentComment; the request type decides which kind of
     * comment is created.
     */
    @POST("/api/v1/moment_comment")
    Observable<BaseResponse<CommentResponse>> commentMoment(@Body MomentCommentRequest request,
                                                   @Query("user_id") int userId);

    /**
     * Loads one moment by the id in MomentDetailRequest. It is parsed into MomentResponse, the
     * same type returned by getMomentPlaza and getMomentViews, so a single detail and the feed
     * calls share one response shape.
     */
    @POST("/api/v1/moments/detail")
    Observable<BaseResponse<MomentResponse>> getMomentDetail(@Body MomentDetailRequest request,
                                                    @Query("user_id") int userId);

    /**
     * Sends a like for the moment in MomentLikeRequest. The payload is untyped, so the caller has
     * to update any like count itself rather than reading it back from the response.
     */
    @POST("/api/v1/moments/like")
    Observable<BaseResponse<Object>> likeMoment(@Body MomentLikeRequest request,
                                       @Query("user_id") int userId);

    /**
     * Fetches moment notifications as a MomentNotifyResponse. The unread badge count comes from a
     * separate call, getMomentNotifyUnread, which returns only an Integer.
     */
    @POST("/api/v1/moment_notify")
    Observable<BaseResponse<MomentNotifyResponse>> getMomentNotify(@Body MomentNotifyRequest request,
                                                          @Query("user_id") int userId);

    /**
     * Publishes the moment in MomentPublishRequest and returns a MomentPublishResponse rather than
     * an untyped payload, so the caller gets structured data about the new post.
     */
    @POST("/api/v1/moments/publish")
    Observable<BaseResponse<MomentPublishResponse>> publishMoment(@Body MomentPublishRequest request,
                                                         @Query("user_id") int userId);

    /**
     * Loads the public moment feed from a MomentSquareRequest. The result is the same
     * MomentResponse type used by getMomentDetail and getMomentViews.
     */
    @POST("/api/v1/moments/plaza")
    Observable<BaseResponse<MomentResponse>> getMomentPlaza(@Body MomentSquareRequest request,
                                                   @Query("user_id") int userId);

    /**
     * Creates pre-orders under /api/v1 inside the usual BaseResponse wrapper with an untyped
     * payload. It is a different endpoint from createGooglePreOrder, which uses a v2 path and
     * returns PayResponse directly.
     */
    @POST("/api/v1/pre/orders")
    Observable<BaseResponse<Object>> createPreOrders(@Body OrdersRequest request,
                                            @Query("user_id") int userId);

    /**
     * Lists paid messages as a List<PayMessageListResponse>, while readPayMessage posts the
     * matching read state. sendOrReplyPayMessage posts new or reply messages under the same
     * pay_message prefix.
     */
    @POST("/api/v1/pay_message/list")
    Observable<BaseResponse<List<PayMessageListResponse>>> listPayMessages(@Body PayMessageListRequest request,
                                                                  @Query("user_id") int userId);

    /**
     * Marks the paid message named in PayMessageReadRequest as read. The payload is Object, so the
     * caller only sees whether the wrapped call succeeded.
     */
    @POST("/api/v1/pay_message/read")
    Observable<BaseResponse<Object>> readPayMessage(@Body PayMessageReadRequest request,
                                           @Query("user_id") int userId);

    /**
     * 更新等级挂件
     */
    @POST("/api/v1/user/level/pendant")
    Observable<BaseResponse<Void>> setLevelPendant(@Body PendantRequest request,
                                          @Query("user_id") int userId);

    /**
     * 获取价格
     */
    @POST("/api/v1/price")
    Observable<BaseResponse<PriceResponse>> getPrice(@Body PriceRequest request,
                                            @Query("user_id") int userId);

    /**
     *  设置价格
     */
    @POST("/api/v1/price/settings")
    Observable<BaseResponse<Object>> setPriceSettings(@Body PriceSettingRequest request,
                                             @Query("user_id") int userId);

    /**
     * Loads a user's profile for the target given in ProfileRequest, while the query carries the
     * caller's own id. The result is a UserPreviewInfo.
     */
    @POST("/api/v1/user/profile")
    Observable<BaseResponse<UserPreviewInfo>> getUserProfile(@Body ProfileRequest request,
                                                    @Query("user_id") int userId);

    /**
     *  获取排行榜
     */
    @POST("/api/v1/ranking")
    Observable<BaseResponse<ArrayList<RankingVo>>> getRanking(@Body RankRequest request,
                                                     @Query("user_id") int userId);

    /**
     *  保存app推荐页设置
     */
    @POST("/api/v1/user/saveRecommendConfig")
    Observable<BaseResponse<Void>> saveRecommendConfig(@Body RecommendConfigRequest request,
                                              @Query("user_id") int userId);


    /**
     *  获取推荐页用户
     */
    @POST("/api/v1/recommend/users")
    Observable<BaseResponse<List<UserShowInfo>>> getRecommendUsers(@Body RecommendRequest request,
                                                         @Query("user_id") int userId);

    /**
     * Returns platform-recommended users wrapped in one RecommendUserResponse, unlike
     * getRecommendUsers, which returns a bare List<UserShowInfo> from a different recommend path.
     */
    @POST("/api/v1/recommend/platform_users")
    Observable<BaseResponse<RecommendUserResponse>> getRecommendPlatformUsers(@Body RecommendUserRequest request,
                                                                     @Query("user_id") int userId);


    /**
     *  获取兑换详情
     */
    @POST("/api/v1/redeem_goods/records/details")
    Observable<BaseResponse<RedeemDetailResponse>> getRedeemDetail(@Body RedeemDetailRequest request,
                                                          @Query("user_id") int userId);

    /**
     *  获取兑换记录
     */
    @POST("/api/v1/redeem_goods/records")
    Observable<BaseResponse<Page<RedeemRecordItem>>> getRedeemRecords(@Body RedeemRecordRequest request,
                                                             @Query("user_id") int userId);

    /**
     *  注册
     */
    @POST("/api/v1/user/register/{register_type}")
    Observable<BaseResponse<LoginResponse>> registerUser(@Body RegisterRequest request,
                                                @Path("register_type") String registerType);

    /**
     *  举报用户
     */
    @POST("/api/v1/prosecute")
    Observable<BaseResponse<Void>> submitReport(@Body ReportRequest request,
                                       @Query("user_id") int userId);

    /**
     *  保存通话设置
     */
    @POST("api/v1/user/save_call_config")
    Observable<BaseResponse<Object>> saveCallConfig(@Body SaveCallConfigRequest request,
                                           @Query("user_id") int userId);

    /**
     * Saves the mood carried in SaveMoodRequest through the same user save path family as
     * saveUserInfo. The untyped payload means no stored value comes back.
     */
    @POST("/api/v1/user/save_mood")
    Observable<BaseResponse<Object>> saveMood(@Body SaveMoodRequest request,
                                     @Query("user_id") int userId);

    /**
     *  发送或回复付费消息
     */
    @POST("/api/v1/pay_message/send_or_reply")
    Observable<BaseResponse<Object>> sendOrReplyPayMessage(@Body SendOrReplyRequest request,
                                                  @Query("user_id") int userId);

    /**
     *  触发敏感词
     */
    @POST("/api/v1/trigger/sensitive_words")
    Observable<BaseResponse<Object>> triggerSensitiveWords(@Body SensitiveWordsRequest request,
                                                  @Query("user_id") int userId);

    /**
     *  音视频匹配操作
     */
    @POST("/api/v1/media_match/action")
    Observable<BaseResponse<Object>> actionMediaMatch(@Body SpeedMaleAction request,
                                             @Query("user_id") int userId);

    /**
     *  订阅
     */
    @POST("/api/v1/subscription")
    Observable<BaseResponse<Object>> subscribe(@Body SubscriptionRequest request,
                                      @Query("user_id") int userId);

    /**
     *  批量获取用户订阅状态
     */
    @POST("/api/v1/subscription/status")
    Observable<BaseResponse<SubscriptionStatusResponse[]>> getSubscriptionStatus(@Body SubscriptionStatusRequest request,
                                                                        @Query("user_id") int userId);

    /**
     *  话题详情
     */
    @POST("/api/v1/topics/detail")
    Observable<BaseResponse<TopicDetailResponse>> getTopicDetail(@Body TopicDetailRequest request,
                                                        @Query("user_id") int userId);

    /**
     * Lists the moments posted under a topic. The response type is topicsMomentsResponse, used as
     * declared, and getTopicDetail supplies the topic's own details from a sibling path.
     */
    @POST("/api/v1/topics/moments")
    Observable<BaseResponse<topicsMomentsResponse>> getTopicMoments(@Body TopicsMomentsRequest request,
                                                           @Query("user_id") int userId);

    /**
     * Lists topics according to the TopicsRequest and returns one TopicsResponse object rather
     * than a raw list.
     */
    @POST("/api/v1/topics")
    Observable<BaseResponse<TopicsResponse>> getTopics(@Body TopicsRequest request,
                                              @Query("user_id") int userId);

    /**
     * Uploads the app information in UploadAppInfoRequest to the refresh-config path. The
     * BaseResponse<Void> payload can only be null, so success is read from the wrapper alone.
     */
    @POST("/api/v1/user/refreshUserAppConfig")
    Observable<BaseResponse<Void>> refreshUserAppConfig(@Body UploadAppInfoRequest request,
                                               @Query("user_id") int userId);

    /**
     * 上传会话
     */
    @POST("/api/v1/upload/conversation")
    Observable<BaseResponse<Object>> uploadConversation(@Body UploadConversation request,
                                               @Query("user_id") int userId);

    /**
     * 上传会话入口
     */
    @POST("/api/v1/upload/conversation_entrance")
    Observable<BaseResponse<Object>> uploadConversationEntrance(@Body UploadConversationRequest request,
                                                       @Query("user_id") int userId);

    /**
     *  上传订阅引导信息
     */
    @POST("/api/v1/subscription/guide")
    Observable<BaseResponse<Object>> uploadSubscriptionGuide(@Body UploadSubsGuideRequest request,
                                                    @Query("user_id") int userId);

    /**
     * 上传用户来源
     */
    @POST("/api/v1/user/source")
    Observable<BaseResponse<Object>> uploadUserSource(@Body UploadUserSourceRequest request,
                                             @Query("user_id") int userId);

    /**
     * Loads moments for the UserMomentRequest from the views path. It returns the same
     * MomentResponse type as the plaza and detail calls.
     */
    @POST("/api/v1/moments/views")
    Observable<BaseResponse<MomentResponse>> getMomentViews(@Body UserMomentRequest request,
                                                   @Query("user_id") int userId);

    /**
     * Writes user settings. It is the write side of getUserSetting, which reads /user/getConfig,
     * but it takes a UserSettingRequest and returns a Void payload.
     */
    @POST("/api/v1/user/saveConfig")
    Observable<BaseResponse<Void>> saveUserConfig(@Body UserSettingRequest request,
                                         @Query("user_id") int userId);

    /**
     * Checks an invite code. The payload type Unit is used as declared.
     */
    @POST("/api/v1/validate/invite_code")
    Observable<BaseResponse<Unit>> validateInviteCode(@Body ValidateInviteCodeRequest request,
                                          @Query("user_id") int userId);

    /**
     * Fetches paid-friend entries as an ArrayList<FriendPaid> from a getWhoIsFriendPaidRequest. It
     * shares the match/friends prefix with getMatchFriends.
     */
    @POST("/api/v1/match/friends/paid")
    Observable<BaseResponse<ArrayList<FriendPaid>>> getFriendsPaid(@Body getWhoIsFriendPaidRequest request,
                                                          @Query("user_id") int userId);


    /**
     * Logs in with only a BaseRequest body and no user_id query, and is one of the two methods
     * here without one. It returns the same LoginResponse type as registerUser.
     */
    @POST("/api/v1/user/login")
    Observable<BaseResponse<LoginResponse>> login(@Body BaseRequest request);

    /**
     * Loads invite details as an InviteDetailResponse, sending only the common BaseRequest body
     * and the user_id.
     */
    @POST("/api/v1/invite/details")
    Observable<BaseResponse<InviteDetailResponse>> getInviteDetail(@Body BaseRequest request,
                                                          @Query("user_id") int userId);

    /**
     * Starts a Google purchase on the v2 path. It returns Single<PayResponse> without a
     * BaseResponse wrapper, so the Single emits exactly one PayResponse or an error, and a non-2xx
     * HTTP status arrives as an HttpException.
     */
    @POST("/api/v2/google/preorder")
    Single<PayResponse> createGooglePreOrder(@Body PreOderRequest body);


    /**
     * Verifies a Google product purchase through the v2 google path. It shares the unwrapped
     * Single<PayResponse> result with createGooglePreOrder, so callers handle both replies in the
     * same way.
     */
    @POST("/api/v2/google/verification/product")
    Single<PayResponse> verifyGoogleProduct(@Body VerifyOderRequest body);


    /**
     * Issues the only GET here. Each map entry becomes a query parameter, and Retrofit rejects a
     * null key or value with IllegalArgumentException. The body is read as a plain String with no
     * BaseResponse wrapper, so the caller parses it.
     */
    @GET("/userfeedback/interface/clientfeedbackdes.jsp")
    Single<String> getClientFeedbackDescription(@QueryMap Map<String, String> params);

    /**
     *  减免好感度
     */
    @POST("/api/v1/relation_degree/reduct")
    Observable<BaseResponse<List<RelationDegreeVo>>> reduceRelationDegree(@Body DegreesRequest request,
                                                                 @Query("user_id")int userId);

    /**
     *  助手引导
     */
    @POST("/api/v1/assistant/guider")
    Observable<BaseResponse<Object>> triggerAssistantGuider(@Body FemaleGuider request,
                                                   @Query("user_id")int userId);

    /**
     *  获取礼物列表
     * */
    @POST("/api/v1/gifts")
    Observable<BaseResponse<List<GiftVo>>> getGifts(@Body BaseRequest request,
                                           @Query("user_id")int userId);


    /**
     * Requests a user signature as a UserSigResponse, sending only the common BaseRequest body and
     * the user_id.
     */
    @POST("/api/v1/user/genUserSig")
    Observable<BaseResponse<UserSigResponse>> getUserSig(@Body BaseRequest request,
                                                @Query("user_id")int userId);

    /**
     * Reports that the user's app is up, before its IM connection is made again.
     */
    @POST("/api/v1/user/sync_status")
    Observable<BaseResponse<Object>> syncStatus(@Body BaseRequest request,
                                                @Query("user_id")int userId);

    /**
     *  获取兑换列表
     */
    @POST(" /api/v2/redeem_goods")
    Observable<BaseResponse<RedeemGoodsV2>> listRedeemGoods(@Body BaseRequest request,
                                                   @Query("user_id")int userId);

    /**
     * Loads matched friends as one MatchFriendResponse. getFriendsPaid uses the longer
     * match/friends/paid path for paid entries.
     */
    @POST("/api/v1/match/friends")
    Observable<BaseResponse<MatchFriendResponse>> getMatchFriends(@Body BaseRequest request,
                                                         @Query("user_id")int userId);

    /**
     * Loads level data as a UserLevelInfoResponse. The query name comes from the annotation, not
     * the parameter, so user_id here is sent exactly like userId in the other methods.
     */
    @POST("/api/v1/user/level")
    Observable<BaseResponse<UserLevelInfoResponse>> getUserLevel(@Body BaseRequest request,   @Query("user_id")int user_id);
    /**
     *  获取钱包信息
     *
     * */
    @POST("/api/v1/wallet")
    Observable<BaseResponse<WalletResponse>> getWallet(@Body BaseRequest request,
                                              @Query("user_id")int userId);


    /**
     * 获取敏感词信息
     * */
    @POST("/api/v1/sensitive_words")
    Observable<BaseResponse<List<SensitiveWord>>> getSensitiveWords(@Body BaseRequest request,
                                                           @Query("user_id")int userId);

    /**
     *  将访问记录全部标为已读
     */
    @POST("/api/v1/user/profile/access_record/read_all")
    Observable<BaseResponse<Object>> markAccessRecordsRead(@Body BaseRequest request,
                                                  @Query("user_id")int userId);

    /**
     *  查询取消我匹配的人
     */
    @POST("/api/v1/match/cancel_me")
    Observable<BaseResponse<Integer[]>> getCancelMeMatches(@Body BaseRequest request,
                                                  @Query("user_id")int userId);

    /**
     *  获取未读访问记录
     */
    @POST("/api/v1/user/profile/access_record/unread")
    Observable<BaseResponse<accessRecordUnreadResponse>> getUnreadAccessRecord(@Body BaseRequest request,
                                                                      @Query("user_id")int userId);

    /**
     *  获取用户标签
     */
    @POST("/api/v1/user/tag")
    Observable<BaseResponse<UserTagResponse>> getUserTag(@Body BaseRequest request,
                                                @Query("user_id")int userId);

    /**
     *  获取未读通知数
     */
    @POST("/api/v1/moment_notify/unread")
    Observable<BaseResponse<Integer>> getMomentNotifyUnread(@Body BaseRequest request,
                                                   @Query("user_id")int userId);

    /**
     *  拉取app互动任务
     */
    @POST("/api/v2/missions")
    Observable<BaseResponse<List<MissionV2>>> getMissions(@Body BaseRequest request,
                                                 @Query("user_id") int userId);

    /**
     *  领取每日签到奖励
     */
    @POST("/api/v2/missions/sign_reward")
    Observable<BaseResponse<DailyCheckResponse>> claimSignReward(@Body BaseRequest request,
                                                        @Query("user_id") int userId);

    /**
     * Logs the user out. The BaseResponse<Void> payload can only be null, so the caller reads only
     * the wrapper to judge the outcome.
     */
    @POST("/api/v1/user/logout")
    Observable<BaseResponse<Void>> logout(@Body BaseRequest request,
                                 @Query("user_id") int userId);

    /**
     *  获取处罚信息
     */
    @POST("/api/v1/violation/punishment_info")
    Observable<BaseResponse<PunishmentInfoResponse>> getPunishmentInfo(@Body BaseRequest request,
                                                              @Query("user_id") int userId);

    /**
     *  获取邀请用户
     */
    @POST("/api/v1/recommend/invite_users")
    Observable<BaseResponse<InviteUsersResponse>> getInviteUsers(@Body BaseRequest request,
                                                        @Query("user_id") int userId);

    /**
     *  获取激励广告信息
     */
    @POST("/api/v1/inspire_advertisement/info")
    Observable<BaseResponse<InspireAdsResponse>> getInspireAdsInfo(@Body BaseRequest request,
                                                          @Query("user_id") int userId);

    /**
     * Posts to the logoff endpoint, which is separate from logout and returns an Object payload.
     * Its path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @POST("api/v1/user/logoff")
    Observable<BaseResponse<Object>> logoff(@Body BaseRequest request,
                                   @Query("user_id")int userId);

    /**
     *  查询订阅引导信息
     */
    @POST("/api/v1/subscription/guide/info")
    Observable<BaseResponse<SubsInfoResponse>> getSubsGuideInfo(@Body BaseRequest request,
                                                       @Query("user_id") int userId);


    /**
     *  查询时间
     */
    @POST("/api/v1/times")
    Observable<BaseResponse<SystemTimeResponse>> getSystemTime(@Body BaseRequest request,
                                                      @Query("user_id")  int userId);

    /**
     * Reads the recommend-page settings as a RecommendConfig. saveRecommendConfig is the write
     * side and posts a RecommendConfigRequest with a Void payload.
     */
    @POST("/api/v1/user/getRecommendConfig")
    Observable<BaseResponse<RecommendConfig>> getRecommendConfig(@Body BaseRequest request,
                                                        @Query("user_id")int userId);

    /**
     *  查询我取消匹配的人
     */
    @POST("/api/v1/match/me_cancel")
    Observable<BaseResponse<Integer[]>> getMeCancelMatches(@Body BaseRequest request,
                                                  @Query("user_id") int userId);

    /**
     *  礼物包列表
     */
    @POST("/api/v1/gift_bags")
    Observable<BaseResponse<List<GiftBags>>> getGiftBags(@Body BaseRequest request,
                                                @Query("user_id")int userId);

    /**
     *  用户标签
     */
    @POST("/api/v1/user/tag")
    Observable<BaseResponse<TagsResponse>> getTags(@Body BaseRequest request,
                                          @Query("user_id")int userId);
}
