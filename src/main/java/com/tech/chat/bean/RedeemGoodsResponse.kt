package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c

/**
 * @ClassName RedeemGoodsResponse
 * @Description 可兑换商品(提现档位)
 */
data class RedeemGoodsResponse (
    /** 兑换档位id **/
    @c("id")
    var id: String = "",
    /** 兑换档位名称 **/
    @c("name")
    var name: String = "",
    /** 兑换档位描述 **/
    @c("description")
    var description: String = "",
    /** 兑换档位价格 **/
    @c("price")
    var price: Float = 0.0f,

    /**
    货币类型
     */
    @c("currency")
    var currency: String = "",

    /** 兑换法币代码 **/
    @c("exchange_currency_code")
    var exchangeCurrency: String = "",
    /** 兑换档位法币换算金额 **/
    @c("exchange_price")
    var exchangePrice: Float = 0.0f,
    /** 标记 **/
    @c("mark")
    var mark: Int = 0,
    /**
     * 提现类型
     */
    @c("type")
    var type: Int = 1

)
