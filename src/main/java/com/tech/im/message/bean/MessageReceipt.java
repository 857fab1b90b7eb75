/*
 * Standalone receipt holder pairing a user id with a timestamp; it does not extend IMMessage and
 * keeps Object's identity-based equals and hashCode.
 */
package com.tech.im.message.bean;

import org.jetbrains.annotations.Nullable;

/**
 * 消息回执 子Bean
 */
public final class MessageReceipt {
    
    @Nullable
    public String userID;
    
    public long timestamp;
    
    @Nullable
    public final String getUserID() {
        return userID;
    }
    
    public final void setUserID(@Nullable String userID) {
        this.userID = userID;
    }
    
    public final long getTimestamp() {
        return timestamp;
    }
    
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
