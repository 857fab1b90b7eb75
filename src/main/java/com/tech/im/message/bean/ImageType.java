/*
 * Lists the three image variants an ImageElem can describe; each carries an int code equal to its
 * declaration position: Origin 0, Thumb 1, Large 2.
 */
package com.tech.im.message.bean;

/**
 * {@link ImageMessage}图片类型
 *
 */
public enum ImageType {
    /**
     * 原图
     */
    Origin(0),
    
    /**
     * 缩略图
     */
    Thumb(1),
    
    /**
     * 大图
     */
    Large(2);
    
    public final int value;
    
    private ImageType(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }
}
