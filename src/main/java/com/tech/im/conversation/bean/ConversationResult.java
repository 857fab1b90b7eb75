/*
 * Carries one page of conversations together with a sequence value and a finished flag. The list
 * starts empty rather than null.
 */
package com.tech.im.conversation.bean;

import java.util.ArrayList;
import java.util.List;

public final class ConversationResult {
    public List<Conversation> counversationList = new ArrayList();
    public long nextSeq;
    public boolean isFinshed;

    public final List<Conversation> getCounversationList() {
        return this.counversationList;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public final void setCounversationList(List<Conversation> counversationList) {
        this.counversationList = counversationList;
    }

    public final long getNextSeq() {
        return this.nextSeq;
    }

    public final void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    public final boolean isFinshed() {
        return this.isFinshed;
    }

    public final void setFinshed(boolean isFinshed) {
        this.isFinshed = isFinshed;
    }
}
