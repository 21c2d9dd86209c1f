/*
 * Describes one contact as a Parcelable: display name, icon Uri, an int category, relation, phone
 * number, user and care ids, a phone id and whether it is the user's own entry. Fields are public
 * and set directly after the empty constructor, and writeToParcel and the Parcel constructor must
 * handle them in the same order.
 */
package com.normezo.kwatchmanager.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {
    /**
     * Category codes 1 to 4; nothing here checks that category holds one of them, and an empty
     * instance has 0, which matches none.
     */
    public static final int CATEGORY_ADMIN = 1;
    public static final int CATEGORY_BACKUP_ADMIN = 2;
    public static final int CATEGORY_OTHERS = 3;
    public static final int CATEGORY_FRIEND = 4;

    public String displayName;
    public Uri icon;
    public int category;
    public String relation;

    public String phonenumber;
    public String username;
    public String careuserid;
    public String careuserkey;
    public String phoneid;
    public boolean isSelf;

    public Contact() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        // The Uri is written as a nested Parcelable and read back with Uri's class loader.
        dest.writeParcelable(this.icon, flags);
        dest.writeInt(this.category);
        dest.writeString(this.relation);
        dest.writeString(this.phonenumber);
        dest.writeString(this.username);
        dest.writeString(this.careuserid);
        dest.writeString(this.careuserkey);
        dest.writeString(this.phoneid);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; adding a field to one side without
     * the other shifts every later value.
     */
    public Contact(Parcel in) {
        this.displayName = in.readString();
        this.icon = in.readParcelable(Uri.class.getClassLoader());
        this.category = in.readInt();
        this.relation = in.readString();
        this.phonenumber = in.readString();
        this.username = in.readString();
        this.careuserid = in.readString();
        this.careuserkey = in.readString();
        this.phoneid = in.readString();
        this.isSelf = in.readByte() != 0;
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
