/*
 * Holds one chat conversation as a serializable bean: peer or group ids, display fields, unread
 * count, draft, flags and the last message. getLastIMMessage decides which message to show. When
 * the stored last message matches isNeedFindLast, it runs one search through the message manager
 * from ImManager and keeps the first earlier message that does not match. The findLast flag is
 * shared between that method and its callbacks, so only one search runs until an error clears the
 * flag. equals and hashCode compare the same fields and leave out level, pendant, lastCallRecord
 * and findLast.
 */
package com.tech.im.conversation.bean;

import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.TextMessage;

import app.chat.listener.ChatUtilsKt;
import app.im.ImManager;
import app.im.callback.MessageCallbacks;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class Conversation implements Serializable {
    public String conversationID = "";
    public int type;
    public String userID;
    public String groupID;
    public String showName;
    public String faceUrl;
    public int unreadCount;
    public String draftText;
    /**
     * Starts as the creation time in whole seconds since the epoch, since milliseconds are divided
     * by 1000.
     */
    public long draftTimestamp = (System.currentTimeMillis() / 1000);
    public IMMessage lastMessage;
    public Object originConversation;
    public int lastClearTime;
    public boolean top;
    public int level;
    public String pendant;
    /**
     * Defaults to zero and not null, because hashCode calls rel.hashCode() without a null check.
     */
    public BigDecimal rel = new BigDecimal(0);
    public int authState;
    public int isVip;
    /**
     * Starts empty for the same reason: hashCode dereferences this list directly.
     */
    public ArrayList<Conversation> bosomFriends = new ArrayList<>();
    public String lastCallRecord = "";
    /**
     * Set once a search for an earlier message has started. After that, lastMessage is delivered
     * as it is; a failed search clears it again so that a later call can retry.
     */
    public boolean findLast=false;


    /**
     * A null message is never matched, because instanceof fails on null. A CustomMessage matches
     * when its inst is 3, 7 or 10, or when its inst_agore_inst equals "request" and its
     * request-deal flag is true.
     */
    private boolean isNeedFindLast(IMMessage message){
        if(message instanceof CustomMessage&&((((CustomMessage) message).getInst()==3)||(((CustomMessage) message).getInst()==7)||(((CustomMessage) message).getInst()==10)||(Objects.equals(((CustomMessage) message).getInst_agore_inst(),"request")&&((CustomMessage) message).getInst_agore_request_deal()))){
            return true;
        }
        // The text must equal this literal exactly, with case counted, because ignoreCase is
        // false.
        if(message instanceof TextMessage&&StringsKt.equals(((TextMessage) message).getText(),"\u300cUser Matched!\u300d", false)){
            return true;
        }
        return false;
    }

    public final String getConversationID() {
        return this.conversationID;
    }

    public final void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getUserID() {
        return this.userID;
    }

    public final void setUserID(String userID) {
        this.userID = userID;
    }

    public final String getGroupID() {
        return this.groupID;
    }

    public final void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public final String getShowName() {
        return this.showName;
    }

    public final void setShowName(String showName) {
        this.showName = showName;
    }

    public final String getFaceUrl() {
        return this.faceUrl;
    }

    public final void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final String getDraftText() {
        return this.draftText;
    }

    public final void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public final long getDraftTimestamp() {
        return this.draftTimestamp;
    }

    public final void setDraftTimestamp(long draftTimestamp) {
        this.draftTimestamp = draftTimestamp;
    }

    public final boolean getFindLast() {
        return this.findLast;
    }

    public final void setFindLast(boolean findLast) {
        this.findLast = findLast;
    }

    /**
     * Delivers the last message to show; when the stored one is a system-like message,
     * earlier messages are loaded once to find the latest displayable one.
     */
    public final void getLastIMMessage(final Function1<? super IMMessage, Unit> callback) {
        // Delivers at once when the stored message needs no search, including when it is null, or
        // when a search has already been started.
        if(!isNeedFindLast(lastMessage)||findLast) {
            callback.invoke(lastMessage);
        }else {
            // Set before loading, so later calls never start a second search while this one runs;
            // a failed search clears it again.
            findLast=true;
            MessageCallbacks messageCallbacks = ImManager.Companion.getMessageManager();
            // A search needs userID. When it is null, the stored message is delivered after
            // findLast is already set, so later calls return the stored message.
            if(userID==null){
                callback.invoke(lastMessage);
                return;
            }
            // Loads earlier messages for this userID, with the stored lastMessage as the reference
            // point. The anonymous callback below reads and writes this object's lastMessage and
            // findLast.
            ChatUtilsKt.loadMessages(messageCallbacks, userID, 10, 0, lastMessage, new MessageCallbacks.ValueCallback2<List<? extends IMMessage>>() {

                @Override
                public void onSuccess(List<? extends IMMessage> messages) {
                    // Stays null when every loaded message matches isNeedFindLast, or when the
                    // list is empty.
                    IMMessage found = null;
                    Iterator<? extends IMMessage> iterator = messages.iterator();
                    // Walks the list in the order the loader returns it and stops at the first
                    // message that needs no search.
                    while (iterator.hasNext()) {
                        IMMessage message = iterator.next();
                        if (!isNeedFindLast(message)) {
                            found = message;
                            break;
                        }
                    }
                    // The search result replaces the stored message even when it is null. Because
                    // findLast stays true after success, later calls deliver the null at once and
                    // no new search starts.
                    Conversation.this.setLastMessage(found);
                    callback.invoke(lastMessage);
                }

                // On error the stored message is delivered and findLast is cleared so a later call can retry.
                @Override
                public void onError(int code , String error) {
                    findLast=false;
                    callback.invoke(lastMessage);
                }
            }, 4, (Object)null);
        }
    }

    public final IMMessage getLastMessage() {
        return this.lastMessage;
    }

    public final void setLastMessage(IMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final Object getOriginConversation() {
        return this.originConversation;
    }

    public final void setOriginConversation(Object originConversation) {
        this.originConversation = originConversation;
    }

    public final int getLastClearTime() {
        return this.lastClearTime;
    }

    public final void setLastClearTime(int lastClearTime) {
        this.lastClearTime = lastClearTime;
    }

    public final boolean getTop() {
        return this.top;
    }

    public final void setTop(boolean top) {
        this.top = top;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getPendant() {
        return this.pendant;
    }

    public final void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public final BigDecimal getRel() {
        return this.rel;
    }

    public final void setRel(BigDecimal rel) {
        this.rel = rel;
    }

    public final int getAuthState() {
        return this.authState;
    }

    public final void setAuthState(int authState) {
        this.authState = authState;
    }

    public final int isVip() {
        return this.isVip;
    }

    public final void setVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Treats every value other than 0 and 2 as VIP, so 1 and 3 give true while 0 and 2 give false.
     */
    public final boolean getVipStatus() {
        return this.isVip != 0 && this.isVip != 2;
    }

    public final ArrayList<Conversation> getBosomFriends() {
        return this.bosomFriends;
    }

    public final void setBosomFriends(ArrayList<Conversation> bosomFriends) {
        this.bosomFriends = bosomFriends;
    }

    public final String getLastCallRecord() {
        return this.lastCallRecord;
    }

    public final void setLastCallRecord(String lastCallRecord) {
        this.lastCallRecord = lastCallRecord;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Conversation)) {
            return false;
        } else if (!Objects.equals(this.conversationID, ((Conversation)other).conversationID)) {
            return false;
        } else if (this.type != ((Conversation)other).type) {
            return false;
        } else if (!Objects.equals(this.userID, ((Conversation)other).userID)) {
            return false;
        } else if (!Objects.equals(this.groupID, ((Conversation)other).groupID)) {
            return false;
        } else if (!Objects.equals(this.showName, ((Conversation)other).showName)) {
            return false;
        } else if (!Objects.equals(this.faceUrl, ((Conversation)other).faceUrl)) {
            return false;
        } else if (this.unreadCount != ((Conversation)other).unreadCount) {
            return false;
        } else if (!Objects.equals(this.draftText, ((Conversation)other).draftText)) {
            return false;
        } else if (this.draftTimestamp != ((Conversation)other).draftTimestamp) {
            return false;
        } else if (!Objects.equals(this.lastMessage, ((Conversation)other).lastMessage)) {
            return false;
        } else if (!Objects.equals(this.originConversation, ((Conversation)other).originConversation)) {
            return false;
        } else if (this.lastClearTime != ((Conversation)other).lastClearTime) {
            return false;
        } else if (this.top != ((Conversation)other).top) {
            return false;
        } else if (!Objects.equals(this.rel, ((Conversation)other).rel)) {
            return false;
        } else if (this.authState != ((Conversation)other).authState) {
            return false;
        } else if (this.isVip != ((Conversation)other).isVip) {
            return false;
        } else {
            return Objects.equals(this.bosomFriends, ((Conversation)other).bosomFriends);
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in with the factor 31, in the same order as equals. For example, an
        // empty conversationID and type 2 give (0*31+2)*31 = 62 before userID is added. The
        // null-safe ternaries cover only the nullable fields; conversationID must not be null
        // here.
        int result = ((this.conversationID.hashCode()) * 31 + this.type) * 31;
        String value = this.userID;
        int hash = (value != null ? value.hashCode() : 0);
        result = (result + hash) * 31;
        value = this.groupID;
        hash = (value != null ? value.hashCode() : 0);
        result = (result + hash) * 31;
        value = this.showName;
        hash = (value != null ? value.hashCode() : 0);
        result = (result + hash) * 31;
        value = this.faceUrl;
        hash = (value != null ? value.hashCode() : 0);
        result = ((result + hash) * 31 + this.unreadCount) * 31;
        value = this.draftText;
        hash = (value != null ? value.hashCode() : 0);
        // Uses the Long hash, so both halves of the 64-bit timestamp affect the result.
        result = ((result + hash) * 31 + Long.valueOf(this.draftTimestamp).hashCode()) * 31;
        IMMessage message = this.lastMessage;
        int messageHash = (message != null ? message.hashCode() : 0);
        result = (result + messageHash) * 31;
        Object origin = this.originConversation;
        hash = (origin != null ? origin.hashCode() : 0);
        result = ((result + hash) * 31 + this.lastClearTime) * 31;
        // top is hashed through Boolean.hashCode, and rel is dereferenced directly, so rel must
        // not be null here.
        result = ((result + Boolean.valueOf(this.top).hashCode()) * 31 + this.rel.hashCode()) * 31;
        // bosomFriends is hashed with the list hash, which walks every nested Conversation and
        // calls its own hashCode in turn.
        return ((((result + this.authState) * 31 + this.isVip) * 31) + this.bosomFriends.hashCode());
    }
}
