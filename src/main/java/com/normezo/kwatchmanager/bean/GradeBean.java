package com.normezo.kwatchmanager.bean;

/**
 * A school grade as offered in the grade picker: its name and the number stored for it.
 */
public class GradeBean {
    private final String name;
    private final int type;

    public GradeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
