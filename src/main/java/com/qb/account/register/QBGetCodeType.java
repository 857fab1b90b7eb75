package com.qb.account.register;

/**
 * 验证码类型
 */
public enum QBGetCodeType {
    LOGIN("login");

    private final String type;

    QBGetCodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
