/*
 * Holds one business message as four public strings for title, content, the url to open and the
 * display type, all set by the only constructor; toString prints them, each quoted.
 */
package com.normezo.kwatchmanager.entities;

public class BusinessMessage {
    public String title;            // 标题
    public String content;          // 主体内容
    public String openurl;          // 打开的url
    public String opentype;         // 业务消息显示类型

    public BusinessMessage(String title, String content, String openurl, String opentype) {
        this.title = title;
        this.content = content;
        this.openurl = openurl;
        this.opentype = opentype;
    }

    /**
     * Null fields print as the word null, e.g. openurl='null'.
     */
    @Override
    public String toString() {
        return "BusinessMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", openurl='" + openurl + '\'' +
                ", opentype='" + opentype + '\'' +
                '}';
    }
}
