/*
 * Pairs a relation label with an icon resource id; isChecked is not set by the constructor, starts
 * false and is a public field to be toggled directly.
 */
package com.normezo.kwatchmanager.bean;

public class WatchRelationInfo {

    public String relation;

    public int iconRes;

    public boolean isChecked;

    public WatchRelationInfo(int iconRes, String relation) {
        this.iconRes = iconRes;
        this.relation = relation;
    }
}
