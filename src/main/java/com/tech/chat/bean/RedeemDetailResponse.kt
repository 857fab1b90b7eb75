package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c

/**
 * @ClassName RedeemDetailResponse
 * @Description 提现详情
 */
data class RedeemDetailResponse (
    /** 兑换记录ID **/
    @c("id")
    var id: Int = 0,
    /** 兑换商品ID **/
    @c("redeem_goods_id")
    var good_id: String = "",
    /** 兑换时间 **/
    @c("date")
    var date: Long = 0,
    /** 兑换状态 **/
    @c("state")
    var state: Int = 0,
    /** paypal账号 **/
    @c("paypal")
    var paypal: String = "0",
    /** 拒绝或退款原因 **/
    @c("refuse_reason")
    var refuseReason: String = "",
    /** 兑换的法币换算金额 **/
    @c("violation_amount")
    var violationAmount: Float = 0.0f,
    /** 兑换的法币类型 **/
    @c("violation_currency")
    var violationCurrency: String? = "",
    /**
        提现类型
     */
    @c("type")
    var type: Int = 0,

    /** 商品国家 **/
    @c("country")
    var country: String? = "",
    /** 提现账户信息 **/
    @c("bank_card_info")
    var bank_card_info: BankCardInfo? = null
)
