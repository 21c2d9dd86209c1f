/*
 * Pairs a user-terminal id with an icon path, both set by the constructor.
 */
package com.normezo.kwatchmanager.entities;

public class GroupIconAvailable {
    public String userterminalid;
    public String iconPath;

    public GroupIconAvailable(String id, String path) {
        userterminalid = id;
        iconPath = path;
    }
}
