package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c

/**
 * @ClassName RedeemGoods
 * @Description 提现基础信息
 */
data class RedeemGoods (
    /** 兑换商品（提现档位）ID **/
    @c("redeem_goods_id")
    var goodId: String = "",
    /** 兑换账号 **/
    @c("paypal")
    var paypal: String = "",

    /**
        提现类型
     */
    @c("type")
    var type: Int = 0,
    /** 银行代码 **/
    @c("bank_code")
    var bank_code: String? = null,
    /** 银行卡名称 **/
    @c("bank_name")
    var bank_name: String? = null,
    /** 银行卡号 **/
    @c("card_number")
    var card_number: String? = null,
    /** 账户持有者姓名 **/
    @c("account_name")
    var account_name: String? = null,
    /** 国家 */
    @c("country")
    var country: String? = null
)
