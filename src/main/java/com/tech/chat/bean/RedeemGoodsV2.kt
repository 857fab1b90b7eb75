package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c
import java.util.ArrayList

/**
 * @ClassName RedeemGoodsV2
 * @Description 商品列表信息
 */
data class RedeemGoodsV2 (

    /**
     * 剩余提现次数
     */
    @c("redeem_times")
    var times : Int,

    /**
     * 提现商品列表
     */
    @c("redeem_goods_list")
    var list : ArrayList<RedeemGoodsResponse>
)
