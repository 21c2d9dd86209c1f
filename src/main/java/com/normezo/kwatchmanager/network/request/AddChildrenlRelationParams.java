/*
 * Carries the fields for the command "addchildrenlrelationhandler", each set once through the
 * constructor. The fields are private with no accessors, so anything that reads them must do so
 * reflectively.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class AddChildrenlRelationParams  extends BaseParams{
    private String cmd = "addchildrenlrelationhandler";
    private String userkey;
    private String userid;
    private String childrenname;
    private String birthday;
    private String grade;
    private String relation;
    private int height;
    private int weight;
    private int gender;

    /**
     * Argument order differs from field order. After userid come the strings birthday, grade,
     * relation and childrenname, then the ints height, weight and gender.
     */
    public AddChildrenlRelationParams(String userkey,String userid,String birthday,String grade,String relation,String childrenname,int height,int weight,int gender)
    {
        this.userkey = userkey;
        this.userid= userid;
        this.birthday = birthday;
        this.relation = relation;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.grade = grade;
        this.childrenname = childrenname;


    }
}
