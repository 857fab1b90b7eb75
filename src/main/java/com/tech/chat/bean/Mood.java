/*
 * String keys for two moods, exposed as constants beside a singleton instance.
 */
package com.tech.chat.bean;

/**
 * 情绪
 */
public final class Mood {
    public static final Mood INSTANCE = new Mood();

    //活泼
    public static final String LIVELY  = "lively";
    //自闭
    public static final String AUTISTIC  = "autistic";

}
