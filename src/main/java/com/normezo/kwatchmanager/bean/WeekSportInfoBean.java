/*
 * Holds one user's weekly sport summary and carries it across Android Parcel boundaries. It covers
 * steps, running, rope skipping, one-minute rope skipping and one-minute sit-ups. The totals and
 * sums are flat int and long fields, and each "best" record is a nested Parcelable. writeToParcel
 * writes the fields in a fixed sequence, and both the Parcel constructor and readFromParcel read
 * them back in exactly that sequence. Any field added, removed or reordered must therefore change
 * all three places together, or every later value is misread. Each nested class follows the same
 * rule for its own fields.
 */
package com.normezo.kwatchmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeekSportInfoBean implements Parcelable {

    /**
     * userId and exportKey start as empty strings, so a freshly built bean writes "" rather than
     * null. A Parcel can still carry null if the field is later set to null.
     */
    public String userId = "";

    public String exportKey = "";

    public long exportTime = 0;//导出时间

    public long lastUpdatedTime = 0;//最后更新时间

    public int activity = 0;

    /**
     * No default is set, so this stays null until assigned. writeStringList writes a null list as
     * a -1 length, and createStringArrayList turns that back into null, so null survives the round
     * trip.
     */
    public List<String> sleepaccdate;

    public List<String> activityaccdate;

    //      步数活动记录
    public int stpsum = 0;//代步数之和

    public int stptimesum = 0;//代步时间之和

    public List<String> stpaccdate;

    //      跑步活动记录
    public int runsum = 0;//代跑步数之和

    public int runtimesum = 0;//代跑步时间之和

    /**
     * Null until assigned. writeParcelable writes a null marker for it, and readParcelable returns
     * null on the other side.
     */
    public Longestrun longestrun;//最长跑

    //      跳绳活动记录
    public int ropesum = 0;//代跳绳数之和

    public int ropetimesum = 0;//代跳绳时间之和

    public Bestrope bestrope;

    //      1分钟跳绳记录
    public int oneminsropesum = 0;//代1分钟跳绳总次数

    public int oneminsropetimesum = 0;//代1分钟跳绳总时间

    public Oneminsbestrope oneminsbestrope;//1分钟跳绳最佳记录

    //      1分钟仰卧起坐记录
    public int oneminssitupsum = 0;//代1分钟仰卧起坐总次数

    public int oneminssituptimesum = 0;//代1分钟仰卧起坐总时间

    public Oneminsbestsitup oneminsbestsitup;//1分钟仰卧起坐最佳记录

    public WeekSportInfoBean() {
    }

    /**
     * Refills this existing instance from the Parcel instead of creating a new one. It reads the
     * same sequence as the Parcel constructor, so the two must be kept identical.
     */
    public void readFromParcel(Parcel source) {
        this.userId = source.readString();
        this.exportKey = source.readString();
        this.exportTime = source.readLong();
        this.lastUpdatedTime = source.readLong();
        this.activity = source.readInt();
        this.sleepaccdate = source.createStringArrayList();
        this.activityaccdate = source.createStringArrayList();
        this.stpsum = source.readInt();
        this.stptimesum = source.readInt();
        this.stpaccdate = source.createStringArrayList();
        this.runsum = source.readInt();
        this.runtimesum = source.readInt();
        // readParcelable needs a class loader that can see the nested class, because
        // writeParcelable stored the class name ahead of the fields.
        this.longestrun = (Longestrun)source.readParcelable(Longestrun.class.getClassLoader());
        this.ropesum = source.readInt();
        this.ropetimesum = source.readInt();
        this.bestrope = (Bestrope)source.readParcelable(Bestrope.class.getClassLoader());
        this.oneminsropesum = source.readInt();
        this.oneminsropetimesum = source.readInt();
        this.oneminsbestrope = (Oneminsbestrope)source.readParcelable(Oneminsbestrope.class.getClassLoader());
        this.oneminssitupsum = source.readInt();
        this.oneminssituptimesum = source.readInt();
        this.oneminsbestsitup = (Oneminsbestsitup)source.readParcelable(Oneminsbestsitup.class.getClassLoader());
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. For example, after the two strings come exportTime and
     * then lastUpdatedTime as longs. Swapping those two lines without swapping the reads would
     * silently exchange the two timestamps.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.exportKey);
        dest.writeLong(this.exportTime);
        dest.writeLong(this.lastUpdatedTime);
        dest.writeInt(this.activity);
        dest.writeStringList(this.sleepaccdate);
        dest.writeStringList(this.activityaccdate);
        dest.writeInt(this.stpsum);
        dest.writeInt(this.stptimesum);
        dest.writeStringList(this.stpaccdate);
        dest.writeInt(this.runsum);
        dest.writeInt(this.runtimesum);
        // The flags value is passed through unchanged so the nested writer sees the same write
        // context as the outer object.
        dest.writeParcelable(this.longestrun, flags);
        dest.writeInt(this.ropesum);
        dest.writeInt(this.ropetimesum);
        dest.writeParcelable(this.bestrope, flags);
        dest.writeInt(this.oneminsropesum);
        dest.writeInt(this.oneminsropetimesum);
        dest.writeParcelable(this.oneminsbestrope, flags);
        dest.writeInt(this.oneminssitupsum);
        dest.writeInt(this.oneminssituptimesum);
        dest.writeParcelable(this.oneminsbestsitup, flags);
    }

    /**
     * Used by CREATOR when the platform rebuilds the bean. It reads the fields in exactly the
     * order writeToParcel wrote them.
     */
    public WeekSportInfoBean(Parcel in) {
        this.userId = in.readString();
        this.exportKey = in.readString();
        this.exportTime = in.readLong();
        this.lastUpdatedTime = in.readLong();
        this.activity = in.readInt();
        this.sleepaccdate = in.createStringArrayList();
        this.activityaccdate = in.createStringArrayList();
        this.stpsum = in.readInt();
        this.stptimesum = in.readInt();
        this.stpaccdate = in.createStringArrayList();
        this.runsum = in.readInt();
        this.runtimesum = in.readInt();
        this.longestrun = (Longestrun ) in.readParcelable(Longestrun .class.getClassLoader());
        this.ropesum = in.readInt();
        this.ropetimesum = in.readInt();
        this.bestrope = (Bestrope ) in.readParcelable(Bestrope .class.getClassLoader());
        this.oneminsropesum = in.readInt();
        this.oneminsropetimesum = in.readInt();
        this.oneminsbestrope = (Oneminsbestrope ) in.readParcelable(Oneminsbestrope .class.getClassLoader());
        this.oneminssitupsum = in.readInt();
        this.oneminssituptimesum = in.readInt();
        this.oneminsbestsitup = (Oneminsbestsitup ) in.readParcelable(Oneminsbestsitup .class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when unparcelling. It must stay public static
     * final, and be called CREATOR, for readParcelable and typed-list reads to work.
     */
    public static final Creator<WeekSportInfoBean> CREATOR = new Creator<WeekSportInfoBean>() {
        @Override
        public WeekSportInfoBean createFromParcel(Parcel source) {
            return new WeekSportInfoBean(source);
        }

        @Override
        public WeekSportInfoBean[] newArray(int size) {
            return new WeekSportInfoBean[size];
        }
    };

    /**
     * Record for the longest run. It is written as one long followed by two ints, and both read
     * paths must consume them in that same order.
     */
    public static class Longestrun implements Parcelable {
         
        public long time = 0;//跑步记录时间

        public int dis = 0;//跑步距离

        public int dur = 0;//跑步时长

        public Longestrun() {
        }

        /**
         * Refills this instance in the same long, int, int order that writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            this.time = source.readLong();
            this.dis = source.readInt();
            this.dur = source.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
            dest.writeInt(this.dis);
            dest.writeInt(this.dur);
        }

        /**
         * Rebuilds the record by reading one long and two ints, in the order they were written.
         */
        public Longestrun(Parcel in) {
            this.time = in.readLong();
            this.dis = in.readInt();
            this.dur = in.readInt();
        }

        public static final Creator<Longestrun> CREATOR = new Creator<Longestrun>() {
            @Override
            public Longestrun createFromParcel(Parcel source) {
                return new Longestrun(source);
            }

            @Override
            public Longestrun[] newArray(int size) {
                return new Longestrun[size];
            }
        };
    }

    /**
     * Record for the best rope-skipping session, with the same long, int, int layout as
     * Longestrun.
     */
    public static class Bestrope implements Parcelable {
         
        public long time = 0;//跳绳记录时间

        public int num = 0;//代跳绳次数

        public int dur = 0;//跳绳时间

        public Bestrope() {
        }

        /**
         * Refills this instance in the same order that writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            this.time = source.readLong();
            this.num = source.readInt();
            this.dur = source.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
            dest.writeInt(this.num);
            dest.writeInt(this.dur);
        }

        /**
         * Rebuilds the record from a Parcel in the order it was written.
         */
        public Bestrope(Parcel in) {
            this.time = in.readLong();
            this.num = in.readInt();
            this.dur = in.readInt();
        }

        public static final Creator<Bestrope> CREATOR = new Creator<Bestrope>() {
            @Override
            public Bestrope createFromParcel(Parcel source) {
                return new Bestrope(source);
            }

            @Override
            public Bestrope[] newArray(int size) {
                return new Bestrope[size];
            }
        };
    }

    /**
     * Best one-minute rope record. It has no duration field, so only one long and one int are
     * written and read.
     */
    public static class Oneminsbestrope implements Parcelable {
         
        public long time = 0;//一分钟跳绳记录时间

        public int num = 0;//代跳绳次数

        public Oneminsbestrope() {
        }

        /**
         * Reads exactly two values, time then num. Reading a third value would consume data
         * belonging to the outer bean.
         */
        public void readFromParcel(Parcel source) {
            this.time = source.readLong();
            this.num = source.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
            dest.writeInt(this.num);
        }

        /**
         * Rebuilds the record from a Parcel, reading time then num.
         */
        public Oneminsbestrope(Parcel in) {
            this.time = in.readLong();
            this.num = in.readInt();
        }

        public static final Creator<Oneminsbestrope> CREATOR = new Creator<Oneminsbestrope>() {
            @Override
            public Oneminsbestrope createFromParcel(Parcel source) {
                return new Oneminsbestrope(source);
            }

            @Override
            public Oneminsbestrope[] newArray(int size) {
                return new Oneminsbestrope[size];
            }
        };
    }

    /**
     * Best one-minute sit-up record, with the same two-value layout as Oneminsbestrope.
     */
    public static class Oneminsbestsitup implements Parcelable {
         
        public long time = 0;//一分钟仰卧起坐记录时间

        public int num = 0;//代仰卧起坐次数

        public Oneminsbestsitup() {
        }

        /**
         * Reads time then num, matching the order writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            this.time = source.readLong();
            this.num = source.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
            dest.writeInt(this.num);
        }

        /**
         * Rebuilds the record from a Parcel, reading time then num.
         */
        public Oneminsbestsitup(Parcel in) {
            this.time = in.readLong();
            this.num = in.readInt();
        }

        public static final Creator<Oneminsbestsitup> CREATOR = new Creator<Oneminsbestsitup>() {
            @Override
            public Oneminsbestsitup createFromParcel(Parcel source) {
                return new Oneminsbestsitup(source);
            }

            @Override
            public Oneminsbestsitup[] newArray(int size) {
                return new Oneminsbestsitup[size];
            }
        };
    }
}
