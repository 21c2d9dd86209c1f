/*
 * Holds message counts, last message text and last message time for group and single chats as
 * public fields that start at 0 and empty strings, so they read sensibly before anything is
 * assigned.
 */
package com.normezo.kwatchmanager.bean;

public class TerChat {
    public int groupChatCount = 0;
    public String lastGroupMessage = "";
    public String lastGroupMessageDatetime = "";
    public int singleChatCount = 0;
    public String lastSingleMessage = "";
    public String lastSingleMessageDatetime = "";

}
