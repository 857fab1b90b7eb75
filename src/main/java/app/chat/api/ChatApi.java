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

import d1.l0.a;
import d1.l0.e;
import d1.l0.l;
import d1.l0.p;
import d1.l0.q;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import v0.b.k;
import v0.b.r;

import y0.o;

/**
 * 服务端 HTTP 接口
 */
public interface ChatApi {


    /**
     *  删除通话记录
     */
    @l("/api/v1/chat/call_log/clear")
    k<BaseResponse<Object>> clearCallLog(@a BaseRequest request,
                                         @q("user_id") int userId);


    /**
     *  自动打招呼
     */
    @l("/api/v1/auto_greet")
    k<BaseResponse<Object>> autoGreet(@a BaseRequest request,
                                      @q("user_id") int userId);

    /**
     *  查询申请标签的资格
     */
    @l("/api/v1/user/tag/meete_star/qualify")
    k<BaseResponse<MeetsStarQualifyResponse>> qualifyMeetStar(@a BaseRequest request,
                                                              @q("user_id") int userId);

    /**
     *  升级规则
     */
    @l("/api/v1/user/level/upgrade_rules")
    k<BaseResponse<UpgradeRuleResponse>> getUpgradeRules(@a BaseRequest request,
                                                         @q("user_id") int userId);

    /**
     *  获取货币兑换信息
     */
    @l("/api/v1/currency/exchange")
    k<BaseResponse<List<ExchangeResponse>>> getCurrencyExchange(@a BaseRequest request,
                                                                @q("user_id") int userId);

    /**
     *  获取匹配次数
     */
    @l("/api/v1/match/limit")
    k<BaseResponse<MatchLimitVo>> getMatchLimit(@a BaseRequest request,
                                                @q("user_id") int userId);

    /**
     *  获取好感度阈值设置
     */
    @l("/api/v1/relation_degree/threshold")
    k<BaseResponse<RelationDegreeThreshold>> getRelationDegreeThreshold(@a BaseRequest request,
                                                                        @q("user_id") int userId);

    /**
     *  申请标签
     */
    @l("/api/v1/user/tag/meete_star/apply")
    k<BaseResponse<MeetsStarApplyResponse>> applyMeetStar(@a BaseRequest request,
                                                          @q("user_id") int userId);

    /**
     *  获取用户设置信息
     */
    @l("/api/v1/user/getConfig")
    k<BaseResponse<UserSettingResponse>> getUserSetting(@a BaseRequest request,
                                                        @q("user_id") int userId);

    /**
     *  访问记录
     */
    @l("/api/v1/user/profile/access_record")
    k<BaseResponse<AccessRecordResponse>> getAccessRecord(@a AccessRecordRequest request,
                                                          @q("user_id") int userId);

    /**
     *  增加资产
     */
    @l("/api/v1/add_assets")
    k<BaseResponse<AddAssestResponse>> addAssets(@a AddAssetsRequest request,
                                                 @q("user_id") int userId);

    /**
     * 提交活体认证
     */
    @l("/api/v1/user/live_authenticate")
    k<BaseResponse<Object>> liveAuthenticate(@a AuthenticationRequest request,
                                             @q("user_id") int userId);

    /**
     * Adds or removes a blacklist entry according to the request body. The reply has no typed
     * payload, so callers can only check the BaseResponse status.
     */
    @l("/api/v1/black_list/action")
    k<BaseResponse<Object>> actionBlackUser(@a BlackUserActionRequest request,
                                            @q("user_id") int userId);

    /**
     * Reads the current user's blacklist. The paging or filter fields travel in BlackUserRequest,
     * and user_id goes in the query like the other calls.
     */
    @l("/api/v1/black_list/users")
    k<BaseResponse<BlackUserResponse>> listBlackUsers(@a BlackUserRequest request,
                                                      @q("user_id") int userId);

    /**
     * Reads the call settings that saveCallConfig writes. Like saveCallConfig, listMatchingUsers
     * and logoff, the path has no leading slash, unlike the rest of this interface. Keep that form
     * as it is when editing.
     */
    @l("api/v1/user/call_config")
    k<BaseResponse<CallConfigResponse>> getCallConfig(@a CallConfigRequest request,
                                                      @q("user_id") int userId);

    /**
     *  获取通话记录
     */
    @l("/api/v1/chat/call_log")
    k<BaseResponse<CallLogResponse>> getCallLog(@a ChatCallLogRequest request,
                                                @q("user_id") int userId);

    /**
     *  动态评论列表
     */
    @l("/api/v1/moment_comment/list")
    k<BaseResponse<CommentListResponse>> listMomentComments(@a CommentListRequest request,
                                                            @q("user_id") int userId);

    /**
     *  完成app互动任务
     */
    @l("/api/v2/missions/done")
    k<BaseResponse<Void>> completeMission(@a CompleteMissionRequest request,
                                          @q("user_id") int userId);

    /**
     *  获取货币明细
     */
    @l("/api/v1/currency/details")
    k<BaseResponse<Page<CurrencyDetail>>> getCurrencyDetails(@a CurrencyDetailsRequest request,
                                                             @q("user_id") int userId);

    /**
     * Reports invite media counts. The reply payload is untyped and not read as a bean.
     */
    @l("/api/v1/upload/invite_user_media_count")
    k<BaseResponse<Object>> uploadInviteUserMediaCount(@a DataInviteUsersRequest request,
                                                       @q("user_id") int userId);

    /**
     * 扣除资产
     */
    @l("/api/v1/deduct_assets")
    k<BaseResponse<DeductAssetsResponse>> deductAssets(@a DeductAssetsRequest request,
                                                       @q("user_id") int userId);


    /**
     *  获取好感度列表
     */
    @l("/api/v1/relation_degree")
    k<BaseResponse<List<RelationDegreeVo>>> getRelationDegrees(@a DegreesRequest request,
                                                               @q("user_id") int userId);

    /**
     * Deletes one of the current user's moments. Only the BaseResponse status matters here.
     */
    @l("/api/v1/moments/delete")
    k<BaseResponse<Object>> deleteMoment(@a DeleteMomentRequest request, @q("user_id")  int userId);

    /**
     * 直接匹配好友
     */
    @l("/api/v1/match/direct_friend")
    k<BaseResponse<DirectFriendResponse>> matchDirectFriend(@a DirectFriendRequest request, @q("user_id") int userId);


    /**
     * 检测重复消息的调用
     */
    @l("/api/v1/trigger/duplicate_message")
    k<BaseResponse<Object>> triggerDuplicateMessage(@a DuplicateMessageRequest request, @q("user_id") int userId);

    /**
     *  编辑个人信息
     */
    @l("/api/v1/user/saveUserInfo")
    k<BaseResponse<Object>> saveUserInfo(@a EditUserProfileRequest request,
                                         @q("user_id") int userId);

    /**
     *  触发助手
     */
    @l("/api/v1/assistant/trigger")
    k<BaseResponse<Object>> triggerAssistant(@a FemaleGuider request,
                                             @q("user_id") int userId);

    /**
     *  获取app广告
     */
    @l("/api/v1/app_advertisement")
    k<BaseResponse<List<AdsResponse>>> getAppAdvertisements(@a GetAdvertisementRequest request,
                                                            @q("user_id") int userId);

    /**
     *  礼物广播
     */
    @l("/api/v1/app/broadcast")
    k<BaseResponse<Object>> broadcastGift(@a GiftBroadcastRequest request,
                                          @q("user_id") int userId);

    /**
     *  获取礼物赠送记录
     * */
    @l("/api/v1/gift_giving_records")
    k<BaseResponse<List<GiftGivingRecordResponse>>> getGiftGivingRecords(@a GiftGivingRecordRequest request,
                                                                         @q("user_id") int userId);


    /**
     *  获取礼物包
     */
    @l("/api/v1/gift_packs")
    k<BaseResponse<GiftPacksResponse>> getGiftPacks(@a GiftPackRequest request,
                                                    @q("user_id") int userId);

    /**
     * Returns goods delivery data for the request in GoodsRequest. Do not confuse it with the
     * redeem_goods calls, which use separate paths and types.
     */
    @l("/api/v1/goods")
    k<BaseResponse<GoodsDeliveryResponse>> getGoodsDelivery(@a GoodsRequest request,
                                                            @q("user_id") int userId);

    /**
     *  图片扫描
     */
    @l("/api/v1/user/image_scan")
    k<BaseResponse<ImageScanResponse>> scanImage(@a ImageScanRequest request,
                                                 @q("user_id") int userId);

    /**
     *  等级经验记录
     */
    @l("/api/v1/user/level/experience")
    k<BaseResponse<UserLevelRecordResponse>> getLevelExperience(@a LevelRecordRequest request,
                                                                @q("user_id") int userId);

    /**
     *  喜欢我的用户
     */
    @l("/api/v1/match/like_me")
    k<BaseResponse<List<UserShowInfo>>> getLikeMe(@a LikeMeRequest request,
                                                  @q("user_id") int userId);

    /**
     *  获取匹配中的用户列表
     */
    @l("api/v1/user/list_matching_user")
    k<BaseResponse<ListMatchingUserResponse>> listMatchingUsers(@a ListMatchingUserRequest request,
                                                                @q("user_id") int userId);

    /**
     *  音视频匹配
     */
    @l("/api/v1/media_match")
    k<BaseResponse<MaleGetMatchResponse>> getMediaMatch(@a MaleGetMatchRequest request,
                                                        @q("user_id") int userId);

    /**
     * Sends a like or pass style action on a match. The payload is a Boolean, so callers must
     * handle true, false and a missing value.
     */
    @l("/api/v1/match/action")
    k<BaseResponse<Boolean>> actionMatch(@a MatchActionRequest request,
                                         @q("user_id") int userId);

    /**
     * Posts into the match pool. The reply payload is untyped.
     */
    @l("/api/v1/match_pool")
    k<BaseResponse<Object>> postMatchPool(@a MatchPoolRequest request,
                                          @q("user_id") int userId);

    /**
     * Returns candidates as UserShowInfo, the same type that getLikeMe and getRecommendUsers
     * return. Changes to that bean affect all three lists.
     */
    @l("/api/v1/match")
    k<BaseResponse<List<UserShowInfo>>> getMatches(@a MatchRequest request,
                                                   @q("user_id") int userId);

    /**
     * Replies to an existing comment. It returns the same CommentResponse as commentMoment, so
     * both can feed one comment list.
     */
    @l("/api/v1/moment_comment/reply")
    k<BaseResponse<CommentResponse>> replyMomentComment(@a MomentCommentReplyRequest request,
                                                        @q("user_id") int userId);

    /**
     * Adds a top-level comment on a moment. Replies go through replyMomentComment instead.
     */
    @l("/api/v1/moment_comment")
    k<BaseResponse<CommentResponse>> commentMoment(@a MomentCommentRequest request,
                                                   @q("user_id") int userId);

    /**
     * Loads one moment. It shares MomentResponse with getMomentPlaza and getMomentViews, so that
     * bean must cover the single, plaza and per-user cases.
     */
    @l("/api/v1/moments/detail")
    k<BaseResponse<MomentResponse>> getMomentDetail(@a MomentDetailRequest request,
                                                    @q("user_id") int userId);

    /**
     * Likes a moment. Only the BaseResponse status is returned.
     */
    @l("/api/v1/moments/like")
    k<BaseResponse<Object>> likeMoment(@a MomentLikeRequest request,
                                       @q("user_id") int userId);

    /**
     * Reads moment notifications. The unread count comes separately from getMomentNotifyUnread.
     */
    @l("/api/v1/moment_notify")
    k<BaseResponse<MomentNotifyResponse>> getMomentNotify(@a MomentNotifyRequest request,
                                                          @q("user_id") int userId);

    /**
     * Publishes a moment and returns MomentPublishResponse, unlike the other moment writes, which
     * return untyped replies.
     */
    @l("/api/v1/moments/publish")
    k<BaseResponse<MomentPublishResponse>> publishMoment(@a MomentPublishRequest request,
                                                         @q("user_id") int userId);

    /**
     * The path says plaza while the request type says square. Both refer to this one endpoint.
     */
    @l("/api/v1/moments/plaza")
    k<BaseResponse<MomentResponse>> getMomentPlaza(@a MomentSquareRequest request,
                                                   @q("user_id") int userId);

    /**
     * Creates orders before payment. It is separate from the Google preorder call, which uses the
     * v2 path and an unwrapped reply.
     */
    @l("/api/v1/pre/orders")
    k<BaseResponse<Object>> createPreOrders(@a OrdersRequest request,
                                            @q("user_id") int userId);

    /**
     * Lists paid messages as a plain List inside BaseResponse. An empty list and a null payload
     * should both be expected.
     */
    @l("/api/v1/pay_message/list")
    k<BaseResponse<List<PayMessageListResponse>>> listPayMessages(@a PayMessageListRequest request,
                                                                  @q("user_id") int userId);

    /**
     * Marks a paid message as read. The reply payload is untyped.
     */
    @l("/api/v1/pay_message/read")
    k<BaseResponse<Object>> readPayMessage(@a PayMessageReadRequest request,
                                           @q("user_id") int userId);

    /**
     * 更新等级挂件
     */
    @l("/api/v1/user/level/pendant")
    k<BaseResponse<Void>> setLevelPendant(@a PendantRequest request,
                                          @q("user_id") int userId);

    /**
     * 获取价格
     */
    @l("/api/v1/price")
    k<BaseResponse<PriceResponse>> getPrice(@a PriceRequest request,
                                            @q("user_id") int userId);

    /**
     *  设置价格
     */
    @l("/api/v1/price/settings")
    k<BaseResponse<Object>> setPriceSettings(@a PriceSettingRequest request,
                                             @q("user_id") int userId);

    /**
     * Loads another user's profile. The target goes in ProfileRequest, while user_id stays the
     * caller's own id.
     */
    @l("/api/v1/user/profile")
    k<BaseResponse<UserPreviewInfo>> getUserProfile(@a ProfileRequest request,
                                                    @q("user_id") int userId);

    /**
     *  获取排行榜
     */
    @l("/api/v1/ranking")
    k<BaseResponse<ArrayList<RankingVo>>> getRanking(@a RankRequest request,
                                                     @q("user_id") int userId);

    /**
     *  保存app推荐页设置
     */
    @l("/api/v1/user/saveRecommendConfig")
    k<BaseResponse<Void>> saveRecommendConfig(@a RecommendConfigRequest request,
                                              @q("user_id") int userId);


    /**
     *  获取推荐页用户
     */
    @l("/api/v1/recommend/users")
    k<BaseResponse<List<UserShowInfo>>> getRecommendUsers(@a RecommendRequest request,
                                                         @q("user_id") int userId);

    /**
     * Returns platform users wrapped in RecommendUserResponse. That wrapper differs from the plain
     * UserShowInfo list returned by getRecommendUsers.
     */
    @l("/api/v1/recommend/platform_users")
    k<BaseResponse<RecommendUserResponse>> getRecommendPlatformUsers(@a RecommendUserRequest request,
                                                                     @q("user_id") int userId);


    /**
     *  获取兑换详情
     */
    @l("/api/v1/redeem_goods/records/details")
    k<BaseResponse<RedeemDetailResponse>> getRedeemDetail(@a RedeemDetailRequest request,
                                                          @q("user_id") int userId);

    /**
     *  获取兑换记录
     */
    @l("/api/v1/redeem_goods/records")
    k<BaseResponse<Page<RedeemRecordItem>>> getRedeemRecords(@a RedeemRecordRequest request,
                                                             @q("user_id") int userId);

    /**
     *  注册
     */
    @l("/api/v1/user/register/{register_type}")
    k<BaseResponse<LoginResponse>> registerUser(@a RegisterRequest request,
                                                @p("register_type") String registerType);

    /**
     *  举报用户
     */
    @l("/api/v1/prosecute")
    k<BaseResponse<Void>> submitReport(@a ReportRequest request,
                                       @q("user_id") int userId);

    /**
     *  保存通话设置
     */
    @l("api/v1/user/save_call_config")
    k<BaseResponse<Object>> saveCallConfig(@a SaveCallConfigRequest request,
                                           @q("user_id") int userId);

    /**
     * Saves the user's mood text. The reply payload is untyped.
     */
    @l("/api/v1/user/save_mood")
    k<BaseResponse<Object>> saveMood(@a SaveMoodRequest request,
                                     @q("user_id") int userId);

    /**
     *  发送或回复付费消息
     */
    @l("/api/v1/pay_message/send_or_reply")
    k<BaseResponse<Object>> sendOrReplyPayMessage(@a SendOrReplyRequest request,
                                                  @q("user_id") int userId);

    /**
     *  触发敏感词
     */
    @l("/api/v1/trigger/sensitive_words")
    k<BaseResponse<Object>> triggerSensitiveWords(@a SensitiveWordsRequest request,
                                                  @q("user_id") int userId);

    /**
     *  音视频匹配操作
     */
    @l("/api/v1/media_match/action")
    k<BaseResponse<Object>> actionMediaMatch(@a SpeedMaleAction request,
                                             @q("user_id") int userId);

    /**
     *  订阅
     */
    @l("/api/v1/subscription")
    k<BaseResponse<Object>> subscribe(@a SubscriptionRequest request,
                                      @q("user_id") int userId);

    /**
     *  批量获取用户订阅状态
     */
    @l("/api/v1/subscription/status")
    k<BaseResponse<SubscriptionStatusResponse[]>> getSubscriptionStatus(@a SubscriptionStatusRequest request,
                                                                        @q("user_id") int userId);

    /**
     *  话题详情
     */
    @l("/api/v1/topics/detail")
    k<BaseResponse<TopicDetailResponse>> getTopicDetail(@a TopicDetailRequest request,
                                                        @q("user_id") int userId);

    /**
     * Moments under one topic. The response type name starts lowercase and is used as it stands.
     */
    @l("/api/v1/topics/moments")
    k<BaseResponse<topicsMomentsResponse>> getTopicMoments(@a TopicsMomentsRequest request,
                                                           @q("user_id") int userId);

    /**
     * Lists topics. The details of one topic come from getTopicDetail.
     */
    @l("/api/v1/topics")
    k<BaseResponse<TopicsResponse>> getTopics(@a TopicsRequest request,
                                              @q("user_id") int userId);

    /**
     * Uploads app information in UploadAppInfoRequest. The reply is Void, so only the status is
     * meaningful.
     */
    @l("/api/v1/user/refreshUserAppConfig")
    k<BaseResponse<Void>> refreshUserAppConfig(@a UploadAppInfoRequest request,
                                               @q("user_id") int userId);

    /**
     * 上传会话
     */
    @l("/api/v1/upload/conversation")
    k<BaseResponse<Object>> uploadConversation(@a UploadConversation request,
                                               @q("user_id") int userId);

    /**
     * 上传会话入口
     */
    @l("/api/v1/upload/conversation_entrance")
    k<BaseResponse<Object>> uploadConversationEntrance(@a UploadConversationRequest request,
                                                       @q("user_id") int userId);

    /**
     *  上传订阅引导信息
     */
    @l("/api/v1/subscription/guide")
    k<BaseResponse<Object>> uploadSubscriptionGuide(@a UploadSubsGuideRequest request,
                                                    @q("user_id") int userId);

    /**
     * 上传用户来源
     */
    @l("/api/v1/user/source")
    k<BaseResponse<Object>> uploadUserSource(@a UploadUserSourceRequest request,
                                             @q("user_id") int userId);

    /**
     * Lists moments filtered by user through UserMomentRequest. It returns the same MomentResponse
     * as the plaza feed.
     */
    @l("/api/v1/moments/views")
    k<BaseResponse<MomentResponse>> getMomentViews(@a UserMomentRequest request,
                                                   @q("user_id") int userId);

    /**
     * Writes the settings that getUserSetting reads from /api/v1/user/getConfig. The two request
     * and response beans must stay in step.
     */
    @l("/api/v1/user/saveConfig")
    k<BaseResponse<Void>> saveUserConfig(@a UserSettingRequest request,
                                         @q("user_id") int userId);

    /**
     * Checks an invite code. The payload type o is used as declared.
     */
    @l("/api/v1/validate/invite_code")
    k<BaseResponse<o>> validateInviteCode(@a ValidateInviteCodeRequest request,
                                          @q("user_id") int userId);

    /**
     * Asks which matched friends have paid. The reply is an ArrayList of FriendPaid.
     */
    @l("/api/v1/match/friends/paid")
    k<BaseResponse<ArrayList<FriendPaid>>> getFriendsPaid(@a getWhoIsFriendPaidRequest request,
                                                          @q("user_id") int userId);


    /**
     * One of the few calls here with no user_id query, since the caller has no id yet. Its
     * LoginResponse type is the same one registerUser returns.
     */
    @l("/api/v1/user/login")
    k<BaseResponse<LoginResponse>> login(@a BaseRequest request);

    /**
     * Reads invite details with only the base request and user_id.
     */
    @l("/api/v1/invite/details")
    k<BaseResponse<InviteDetailResponse>> getInviteDetail(@a BaseRequest request,
                                                          @q("user_id") int userId);

    /**
     * Uses the v2 path, takes no user_id, and returns PayResponse without the BaseResponse
     * wrapper. Callers read the status from PayResponse itself.
     */
    @l("/api/v2/google/preorder")
    r<PayResponse> createGooglePreOrder(@a PreOderRequest body);


    /**
     * Verifies a Google product purchase. Like the preorder call, it takes no user_id and returns
     * an unwrapped PayResponse.
     */
    @l("/api/v2/google/verification/product")
    r<PayResponse> verifyGoogleProduct(@a VerifyOderRequest body);


    /**
     * The only call here outside /api, and it is declared with a different annotation. Parameters
     * go as a Map rather than a body and user_id, and the reply is a raw String, so no
     * BaseResponse parsing applies.
     */
    @e("/userfeedback/interface/clientfeedbackdes.jsp")
    r<String> getClientFeedbackDescription(@d1.l0.r Map<String, String> params);

    /**
     *  减免好感度
     */
    @l("/api/v1/relation_degree/reduct")
    k<BaseResponse<List<RelationDegreeVo>>> reduceRelationDegree(@a DegreesRequest request,
                                                                 @q("user_id")int userId);

    /**
     *  助手引导
     */
    @l("/api/v1/assistant/guider")
    k<BaseResponse<Object>> triggerAssistantGuider(@a FemaleGuider request,
                                                   @q("user_id")int userId);

    /**
     *  获取礼物列表
     * */
    @l("/api/v1/gifts")
    k<BaseResponse<List<GiftVo>>> getGifts(@a BaseRequest request,
                                           @q("user_id")int userId);


    /**
     * Fetches the user signature. It needs only the base request and user_id.
     */
    @l("/api/v1/user/genUserSig")
    k<BaseResponse<UserSigResponse>> getUserSig(@a BaseRequest request,
                                                @q("user_id")int userId);

    /**
     *  获取兑换列表
     */
    @l(" /api/v2/redeem_goods")
    k<BaseResponse<RedeemGoodsV2>> listRedeemGoods(@a BaseRequest request,
                                                   @q("user_id")int userId);

    /**
     * Reads matched friends. It is distinct from getFriendsPaid, which narrows matched friends to
     * those who paid.
     */
    @l("/api/v1/match/friends")
    k<BaseResponse<MatchFriendResponse>> getMatchFriends(@a BaseRequest request,
                                                         @q("user_id")int userId);

    /**
     * The Java parameter is named user_id here, but it binds to the same "user_id" query key as
     * every other method.
     */
    @l("/api/v1/user/level")
    k<BaseResponse<UserLevelInfoResponse>> getUserLevel(@a BaseRequest request,   @q("user_id")int user_id);
    /**
     *  获取钱包信息
     *
     * */
    @l("/api/v1/wallet")
    k<BaseResponse<WalletResponse>> getWallet(@a BaseRequest request,
                                              @q("user_id")int userId);


    /**
     * 获取敏感词信息
     * */
    @l("/api/v1/sensitive_words")
    k<BaseResponse<List<SensitiveWord>>> getSensitiveWords(@a BaseRequest request,
                                                           @q("user_id")int userId);

    /**
     *  将访问记录全部标为已读
     */
    @l("/api/v1/user/profile/access_record/read_all")
    k<BaseResponse<Object>> markAccessRecordsRead(@a BaseRequest request,
                                                  @q("user_id")int userId);

    /**
     *  查询取消我匹配的人
     */
    @l("/api/v1/match/cancel_me")
    k<BaseResponse<Integer[]>> getCancelMeMatches(@a BaseRequest request,
                                                  @q("user_id")int userId);

    /**
     *  获取未读访问记录
     */
    @l("/api/v1/user/profile/access_record/unread")
    k<BaseResponse<accessRecordUnreadResponse>> getUnreadAccessRecord(@a BaseRequest request,
                                                                      @q("user_id")int userId);

    /**
     *  获取用户标签
     */
    @l("/api/v1/user/tag")
    k<BaseResponse<UserTagResponse>> getUserTag(@a BaseRequest request,
                                                @q("user_id")int userId);

    /**
     *  获取未读通知数
     */
    @l("/api/v1/moment_notify/unread")
    k<BaseResponse<Integer>> getMomentNotifyUnread(@a BaseRequest request,
                                                   @q("user_id")int userId);

    /**
     *  拉取app互动任务
     */
    @l("/api/v2/missions")
    k<BaseResponse<List<MissionV2>>> getMissions(@a BaseRequest request,
                                                 @q("user_id") int userId);

    /**
     *  领取每日签到奖励
     */
    @l("/api/v2/missions/sign_reward")
    k<BaseResponse<DailyCheckResponse>> claimSignReward(@a BaseRequest request,
                                                        @q("user_id") int userId);

    /**
     * Ends the session at /user/logout. Unlike logoff, it returns Void.
     */
    @l("/api/v1/user/logout")
    k<BaseResponse<Void>> logout(@a BaseRequest request,
                                 @q("user_id") int userId);

    /**
     *  获取处罚信息
     */
    @l("/api/v1/violation/punishment_info")
    k<BaseResponse<PunishmentInfoResponse>> getPunishmentInfo(@a BaseRequest request,
                                                              @q("user_id") int userId);

    /**
     *  获取邀请用户
     */
    @l("/api/v1/recommend/invite_users")
    k<BaseResponse<InviteUsersResponse>> getInviteUsers(@a BaseRequest request,
                                                        @q("user_id") int userId);

    /**
     *  获取激励广告信息
     */
    @l("/api/v1/inspire_advertisement/info")
    k<BaseResponse<InspireAdsResponse>> getInspireAdsInfo(@a BaseRequest request,
                                                          @q("user_id") int userId);

    /**
     * A separate endpoint from logout (/user/logoff versus /user/logout), and its path has no
     * leading slash. Do not merge the two.
     */
    @l("api/v1/user/logoff")
    k<BaseResponse<Object>> logoff(@a BaseRequest request,
                                   @q("user_id")int userId);

    /**
     *  查询订阅引导信息
     */
    @l("/api/v1/subscription/guide/info")
    k<BaseResponse<SubsInfoResponse>> getSubsGuideInfo(@a BaseRequest request,
                                                       @q("user_id") int userId);


    /**
     *  查询时间
     */
    @l("/api/v1/times")
    k<BaseResponse<SystemTimeResponse>> getSystemTime(@a BaseRequest request,
                                                      @q("user_id")  int userId);

    /**
     * Reads the settings that saveRecommendConfig writes. The RecommendConfig bean has to match
     * what that save sends.
     */
    @l("/api/v1/user/getRecommendConfig")
    k<BaseResponse<RecommendConfig>> getRecommendConfig(@a BaseRequest request,
                                                        @q("user_id")int userId);

    /**
     *  查询我取消匹配的人
     */
    @l("/api/v1/match/me_cancel")
    k<BaseResponse<Integer[]>> getMeCancelMatches(@a BaseRequest request,
                                                  @q("user_id") int userId);

    /**
     *  礼物包列表
     */
    @l("/api/v1/gift_bags")
    k<BaseResponse<List<GiftBags>>> getGiftBags(@a BaseRequest request,
                                                @q("user_id")int userId);

    /**
     *  用户标签
     */
    @l("/api/v1/user/tag")
    k<BaseResponse<TagsResponse>> getTags(@a BaseRequest request,
                                          @q("user_id")int userId);
}
