package com.normezo.kwatchmanager.entities;

/**
 * One row of the TEST table (see TestDao).
 */
public class Test {
    private Long _id;
    private String name;

    public Test() {
    }

    public Test(Long _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
