/*
 * Pairs an image resource id with a text resource id for one entry; both fields are public and
 * mutable.
 */
package com.normezo.kwatchmanager.bean;

/**
 * 自定义表情vo
 *
 */
public class CustomEmojiBean {
    /**
     * 表情图片资源
     */
    public int imageResourseId;
    /**
     * 表情文字资源
     */
    public int textResourseId;

    public CustomEmojiBean(int imageResourseId, int textResourseId) {
        this.imageResourseId = imageResourseId;
        this.textResourseId = textResourseId;
    }

}
