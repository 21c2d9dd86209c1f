/*
 * Carries a flat set of profile strings, goals and measured values (steps, sleep, calories, heart
 * rate, height, weight and similar) as private fields with plain getters and setters, and
 * implements Parcelable so the whole set can be passed between Android components. writeToParcel
 * flattens every field in one fixed sequence, the Parcel constructor reads them back in that same
 * sequence, and CREATOR ties the two together for the framework. Nothing here is computed or
 * checked: each setter stores its argument as given, and toString prints every field.
 */
package com.normezo.kwatchmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthInfoDataBean implements Parcelable {
    /**
     * slove : -1
     * dis : -1
     * cal : -1
     * stepGoal : -1
     * calGoal : -1
     * distanceGoal : -1
     * outdoorSportTime : -1
     * uid :
     * username :
     * step : -1
     * sleep : -1
     * sleepScore : -1
     * pic :
     * w : -1
     * timeZone :
     * addts : -1
     * birthDay :
     * blos : -1
     * lastHeartRate : -1
     * lastCurrentTemp :
     * height : -1
     * weight : -1
     * bmi :
     * weekSportCount : -1
     * dailyActivitysTime : -1
     * restingHeartRate : -1
     * weekSportTimeTotal : -1
     */

    private int slove = -1;
    /**
     * Every numeric field starts at -1 and every String at an empty string, so a bean from the
     * no-arg constructor reports -1 or '' for anything never set; the Parcel constructor
     * overwrites all of these defaults with what was written.
     */
    private int dis = -1;
    private int cal = -1;
    private int stepGoal = -1;
    private int calGoal = -1;
    private int distanceGoal = -1;
    private int outdoorSportTime = -1;
    private String uid = "";
    private String username = "";
    private int step = -1;
    private int sleep = -1;
    private int sleepScore = -1;
    private String pic = "";
    /**
     * A float, so it travels through writeFloat/readFloat; changing its type means changing both
     * of those calls to match.
     */
    private float w = -1f;
    /**
     * Held as an int, so a value passed to setUpdate_ts must already fit in 32 bits.
     */
    private int update_ts = -1;
    private String timeZone = "";
    private String nick = "";
    /**
     * The only long field; it is parcelled with writeLong/readLong, and changing its type requires
     * changing both calls together.
     */
    private long addts = -1;
    private String birthDay = "";
    private int blos = -1;
    private float lastHeartRate = -1;
    private String lastCurrentTemp = "";
    private float height = -1;
    /**
     * The only double field, unlike height and the other measurements, which are floats; it is
     * parcelled with writeDouble/readDouble.
     */
    private double weight = -1;
    private String bmi = "";
    private int weekSportCount = -1;
    private int dailyActivitysTime = -1;
    private int restingHeartRate = -1;
    private float weekSportTimeTotal = -1;

    public int getSlove() {
        return slove;
    }

    public void setSlove(int slove) {
        this.slove = slove;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public int getCalGoal() {
        return calGoal;
    }

    public void setCalGoal(int calGoal) {
        this.calGoal = calGoal;
    }

    public int getDistanceGoal() {
        return distanceGoal;
    }

    public void setDistanceGoal(int distanceGoal) {
        this.distanceGoal = distanceGoal;
    }

    public int getOutdoorSportTime() {
        return outdoorSportTime;
    }

    public void setOutdoorSportTime(int outdoorSportTime) {
        this.outdoorSportTime = outdoorSportTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public int getUpdate_ts() {
        return update_ts;
    }

    /**
     * The argument is stored unchanged, with no range check.
     */
    public void setUpdate_ts(int timestamp) {
        this.update_ts = timestamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getAddts() {
        return addts;
    }

    public void setAddts(long addts) {
        this.addts = addts;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getBlos() {
        return blos;
    }

    public void setBlos(int blos) {
        this.blos = blos;
    }

    public float getLastHeartRate() {
        return lastHeartRate;
    }

    public void setLastHeartRate(float lastHeartRate) {
        this.lastHeartRate = lastHeartRate;
    }

    public String getLastCurrentTemp() {
        return lastCurrentTemp;
    }

    public void setLastCurrentTemp(String lastCurrentTemp) {
        this.lastCurrentTemp = lastCurrentTemp;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public int getWeekSportCount() {
        return weekSportCount;
    }

    public void setWeekSportCount(int weekSportCount) {
        this.weekSportCount = weekSportCount;
    }

    public int getDailyActivitysTime() {
        return dailyActivitysTime;
    }

    public void setDailyActivitysTime(int dailyActivitysTime) {
        this.dailyActivitysTime = dailyActivitysTime;
    }

    public int getRestingHeartRate() {
        return restingHeartRate;
    }

    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public float getWeekSportTimeTotal() {
        return weekSportTimeTotal;
    }

    public void setWeekSportTimeTotal(float weekSportTimeTotal) {
        this.weekSportTimeTotal = weekSportTimeTotal;
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcelable machinery that the flattened contents hold no file
        // descriptors, which holds because only primitives and Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.slove);
        dest.writeInt(this.dis);
        dest.writeInt(this.cal);
        dest.writeInt(this.stepGoal);
        dest.writeInt(this.calGoal);
        dest.writeInt(this.distanceGoal);
        // A String field that a setter set to null is written as null, and readString returns null
        // for it rather than restoring the '' default.
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeInt(this.step);
        dest.writeInt(this.sleep);
        dest.writeInt(this.sleepScore);
        dest.writeString(this.pic);
        dest.writeFloat(this.w);
        dest.writeInt(this.update_ts);
        dest.writeString(this.nick);
        dest.writeLong(this.addts);
        dest.writeString(this.birthDay);
        // lastHeartRate comes before blos here, the reverse of the declaration order; the Parcel
        // constructor keeps this same order.
        dest.writeFloat(this.lastHeartRate);
        dest.writeInt(this.blos);
        dest.writeFloat(this.height);
        dest.writeDouble(this.weight);
        dest.writeString(this.bmi);
        dest.writeInt(this.weekSportCount);
        dest.writeInt(this.restingHeartRate);
        dest.writeFloat(this.weekSportTimeTotal);
        // outdoorSportTime, timeZone, lastCurrentTemp and dailyActivitysTime come at the end of
        // the sequence rather than at their declared positions; only this write order, mirrored in
        // the Parcel constructor, matters.
        dest.writeInt(this.outdoorSportTime);
        dest.writeString(this.timeZone);
        dest.writeString(this.lastCurrentTemp);
        dest.writeInt(this.dailyActivitysTime);
    }

    /**
     * Keeps every field at its declared default (-1 or '').
     */
    public HealthInfoDataBean() {
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them;
     * CREATOR.createFromParcel calls this constructor.
     */
    public HealthInfoDataBean(Parcel in) {
        this.slove = in.readInt();
        this.dis = in.readInt();
        this.cal = in.readInt();
        this.stepGoal = in.readInt();
        this.calGoal = in.readInt();
        this.distanceGoal = in.readInt();
        // readString can return null here, which replaces the '' default, so callers of the String
        // getters may get null after an unparcel.
        this.uid = in.readString();
        this.username = in.readString();
        this.step = in.readInt();
        this.sleep = in.readInt();
        this.sleepScore = in.readInt();
        this.pic = in.readString();
        this.w = in.readFloat();
        this.update_ts = in.readInt();
        this.nick = in.readString();
        this.addts = in.readLong();
        this.birthDay = in.readString();
        this.lastHeartRate = in.readFloat();
        this.blos = in.readInt();
        this.height = in.readFloat();
        this.weight = in.readDouble();
        this.bmi = in.readString();
        this.weekSportCount = in.readInt();
        this.restingHeartRate = in.readInt();
        this.weekSportTimeTotal = in.readFloat();
        this.outdoorSportTime = in.readInt();
        this.timeZone = in.readString();
        this.lastCurrentTemp = in.readString();
        this.dailyActivitysTime = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this public static field by name to rebuild
     * instances. createFromParcel delegates to the Parcel constructor, and newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<HealthInfoDataBean> CREATOR = new Creator<HealthInfoDataBean>() {
        @Override
        public HealthInfoDataBean createFromParcel(Parcel source) {
            return new HealthInfoDataBean(source);
        }

        @Override
        public HealthInfoDataBean[] newArray(int size) {
            return new HealthInfoDataBean[size];
        }
    };

    @Override
    public String toString() {
        // Strings are quoted and numbers appear bare, so an untouched bean shows, e.g., slove=-1,
        // uid='' and w=-1.0; the field order here follows the declarations and has no effect on
        // parcelling.
        return "HealthInfoDataBean{" +
                "slove=" + slove +
                ", dis=" + dis +
                ", cal=" + cal +
                ", stepGoal=" + stepGoal +
                ", calGoal=" + calGoal +
                ", distanceGoal=" + distanceGoal +
                ", outdoorSportTime=" + outdoorSportTime +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", step=" + step +
                ", sleep=" + sleep +
                ", sleepScore=" + sleepScore +
                ", pic='" + pic + '\'' +
                ", w=" + w +
                ", update_ts=" + update_ts +
                ", timeZone='" + timeZone + '\'' +
                ", nick='" + nick + '\'' +
                ", addts=" + addts +
                ", birthDay='" + birthDay + '\'' +
                ", blos=" + blos +
                ", lastHeartRate=" + lastHeartRate +
                ", lastCurrentTemp='" + lastCurrentTemp + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", bmi='" + bmi + '\'' +
                ", weekSportCount=" + weekSportCount +
                ", dailyActivitysTime=" + dailyActivitysTime +
                ", restingHeartRate=" + restingHeartRate +
                ", weekSportTimeTotal=" + weekSportTimeTotal +
                '}';
    }
}
