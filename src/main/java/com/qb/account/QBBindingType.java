/*
 * Names the two directions of linking a mobile number with a third-party open ID, each mapped to
 * an uppercase identifier string.
 */
package com.qb.account;

//绑定类型
public enum QBBindingType {
    //手机号绑定第三方openid
    MOBILETOOPENID("MOBILE_TO_OPEN_ID"),
    //第三方openid绑定手机号
    OPENIDTOMOBILE("OPEN_ID_TO_MOBILE");

    public final String type;

    QBBindingType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
