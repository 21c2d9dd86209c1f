/*
 * Pairs a relation name with an int picture; the constructor takes the name first.
 */
package com.normezo.kwatchmanager.entities;

public class RelationShip {

    public int picture;
    public String name;

    public RelationShip(String name, int picture) {
        this.picture = picture;
        this.name = name;
    }
}
