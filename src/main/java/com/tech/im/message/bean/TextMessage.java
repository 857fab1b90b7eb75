/*
 * Text message bean with type code 0 that adds a single nullable text body and extends the base
 * equals and hashCode with it.
 */
package com.tech.im.message.bean;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 文本消息 子Bean
 */
public final class TextMessage extends IMMessage {
    
    @Nullable
    public String text;
    
    public TextMessage() {
        super(0);
    }
    
    @Nullable
    public final String getText() {
        return text;
    }
    
    public final void setText(@Nullable String text) {
        this.text = text;
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextMessage)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            // Intrinsics.areEqual treats two null texts as equal, so two otherwise equal beans
            // with no text match.
            return Intrinsics.areEqual(text, ((TextMessage)other).text);
        }
    }
    
    @Override
    public int hashCode() {
        // The base hash times 31 has the text's String hash added, or 0 when the text is null.
        int result = super.hashCode() * 31;
        String value = text;
        int textHash;
        if (value != null) {
            textHash = value.hashCode();
        } else {
            textHash = 0;
        }

        return result + textHash;
    }
}
