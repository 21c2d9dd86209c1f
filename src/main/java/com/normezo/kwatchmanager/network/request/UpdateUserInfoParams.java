/*
 * Holds a user's profile fields and an optional upload file name; it does not extend BaseParams.
 * The constructor derives fileextraname from filename and leaves it null when filename is null.
 */
package com.normezo.kwatchmanager.network.request;

public class UpdateUserInfoParams {
   public  String  userid;
   public  String userkey;
   private String syschannel="示例-示例";
   private String name;
   private String address;
   private String area;
   private String description;
   private int sex;
   private int age;
   public String filename;
   public String fileextraname;

    public UpdateUserInfoParams(String userid, String userkey, String name, String address, String area, String description, int sex, int age,String filename) {
        this.userid = userid;
        this.userkey = userkey;
        this.name = name;
        this.address = address;
        this.area = area;
        this.description = description;
        this.sex = sex;
        this.age = age;
        this.filename=filename;
        if (filename!=null){
            // Takes the text after the last dot: "a.b.jpg" gives "jpg". With no dot, lastIndexOf
            // returns -1, so "photo" gives the whole name "photo", and "" gives "".
            this.fileextraname=filename.substring(filename.lastIndexOf(".")+1);
        }

    }
}
