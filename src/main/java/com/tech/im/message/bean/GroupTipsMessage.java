/*
 * Group tips message bean with type code 7; it adds no fields and inherits equals and hashCode
 * from the base.
 */
package com.tech.im.message.bean;

/**
 * 群消息 子Bean
 *
 */
public final class GroupTipsMessage extends IMMessage {
    
    public GroupTipsMessage() {
        super(7);
    }
    
}
