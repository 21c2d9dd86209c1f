/*
 * Pairs a content string with an int type code; TYPE_TEXT and TYPE_EMOJI supply the two codes, and
 * the constructor stores both fields without checking the type against them.
 */
package com.normezo.kwatchmanager.bean;

public class IMContentText {
    public static int TYPE_TEXT = 1;
    public static int TYPE_EMOJI = 2;
    //type这里,暂用1标识文本,用2标识emoji图标
    public String content;
    public int type;

    public IMContentText(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
