/*
 * Response envelope with a message, an int code and a list of HealthInfoDataBean entries, plus a
 * nested Parcelable DataBean holding one user's health and activity figures. The outer class is
 * not Parcelable and its list does not hold DataBean. DataBean crosses a Parcel as a nameless
 * sequence of values. writeToParcel emits a fixed series of typed writes, the Parcel constructor
 * consumes the same series, and CREATOR is how the platform rebuilds instances, so the write and
 * read sides must change together.
 */
package com.normezo.kwatchmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.TextHelpers;

public class HealthInfoData {

    /**
     * Plain mutable fields set through setters. getData returns the stored list itself, so a
     * caller that edits the returned list edits this object.
     */
    private String message;
    private int code;
    private List<HealthInfoDataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HealthInfoDataBean> getData() {
        return data;
    }

    public void setData(List<HealthInfoDataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable value object. The Parcelable contract needs a public static CREATOR field, a
     * writeToParcel that writes values and a constructor that reads them back in the same
     * sequence.
     */
    public static class DataBean implements Parcelable {
        private int slove;
        private int dis;
        private int cal;
        private int stepGoal;
        private int calGoal;
        private int distanceGoal;
        private int outdoorSportTime;


        /**
         * String fields start as empty strings. The Parcel constructor overwrites them with
         * whatever readString returns, so a null written by writeString comes back as null.
         */
        private String uid = "";
        private String username = "";
        private int step;
        private int sleep;
        private int sleepScore;
        private String pic = "";

        /**
         * w is a float and weight is a double. The class keeps them as separate fields and never
         * derives one from the other.
         */
        private float w;
        /**
         * update_ts is an int while addts is a long, and the parcel code matches them with
         * writeInt/readInt and writeLong/readLong.
         */
        private int update_ts;
        private String timeZone = "";
        private String nick = "";
        private long addts;
        private String birthDay = "";
        /**
         * lastHeartRate is a float but restingHeartRate an int, so each needs its own matching
         * write and read call.
         */
        private float lastHeartRate;
        private int blos;
        private String lastCurrentTemp = "";
        private float height;
        private double weight;
        /**
         * bmi is stored as text and is never computed here from height or weight.
         */
        private String bmi = "";
        private int weekSportCount;
        private int dailyActivitysTime;
        private int restingHeartRate;
        private float weekSportTimeTotal;

        /**
         * Needed because declaring DataBean(Parcel) removes Java's implicit no-argument
         * constructor. It leaves every field at its initializer, so strings start empty and
         * numbers at zero.
         */
        public DataBean() {
        }

        /**
         * Accessors read and write fields directly with no validation. Negative numbers and null
         * strings are stored as given.
         */
        public int getSlove() {
            return slove;
        }

        public void setSlove(int slove) {
            this.slove = slove;
        }

        public int getOutdoorSportTime() {
            return outdoorSportTime;
        }

        public void setOutdoorSportTime(int outdoorSportTime) {
            this.outdoorSportTime = outdoorSportTime;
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

        public void setUpdate_ts(int update_ts) {
            this.update_ts = update_ts;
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

        public float getLastHeartRate() {
            return lastHeartRate;
        }

        public void setLastHeartRate(float lastHeartRate) {
            this.lastHeartRate = lastHeartRate;
        }

        public int getBlos() {
            return blos;
        }

        public void setBlos(int blos) {
            this.blos = blos;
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

        /**
         * Builds DataBean{...} with string values in single quotes, such as uid='u1', and numbers
         * bare, such as step=8000. blos is printed before lastHeartRate, unlike the field
         * declarations.
         */
        @Override
        public String toString() {
            return TextHelpers.newStringBuilder(
                    "DataBean{").append("slove=").append(slove).
                    append(", dis=").append(dis).append(", cal=").
                    append(cal).append(", stepGoal=").append(stepGoal).
                    append(", calGoal=").append(calGoal).append(", distanceGoal=").
                    append(distanceGoal).append(", outdoorSportTime=").append(outdoorSportTime).
                    append(", uid='").append(uid).append('\'').append(", username='").
                    append(username).append('\'').append(", step=").append(step).
                    append(", sleep=").append(sleep).append(", sleepScore=").
                    append(sleepScore).append(", pic='").append(pic).
                    append('\'').append(", w=").append(w).append(", update_ts=")
                    .append(update_ts).append(", timeZone='").append(timeZone).
                    append('\'').append(", nick='").append(nick).append('\'').
                    append(", addts=").append(addts).append(", birthDay='").
                    append(birthDay).append('\'').append(", blos=").append(blos).
                    append(", lastHeartRate=").append(lastHeartRate).append(", lastCurrentTemp='").
                    append(lastCurrentTemp).append('\'').append(", height=").append(height).
                    append(", weight=").append(weight).append(", bmi='").append(bmi).
                    append('\'').append(", weekSportCount=").append(weekSportCount).
                    append(", dailyActivitysTime=").append(dailyActivitysTime).append(", restingHeartRate=").
                    append(restingHeartRate).append(", weekSportTimeTotal=").
                    append(weekSportTimeTotal).append('}').toString();
        }

        /**
         * Platform code looks up this exact public static field to rebuild DataBean objects from a
         * Parcel. createFromParcel delegates to the Parcel constructor. newArray allocates an
         * array of the requested size whose slots all start as null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Zero means the parcel carries no file descriptors; CONTENTS_FILE_DESCRIPTOR would flag
         * that they do.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel data carries no field names, only values in sequence. Each write uses the call
         * matching the field's type: writeInt for ints, writeFloat for floats, writeLong for addts
         * and writeDouble for weight. The reader must consume the same types in the same sequence,
         * or every later field is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.slove);
            dest.writeInt(this.dis);
            dest.writeInt(this.cal);
            dest.writeInt(this.stepGoal);
            dest.writeInt(this.calGoal);
            dest.writeInt(this.distanceGoal);
            // The first string comes after six ints. Moving it, or moving any int past it, would
            // make the reader take string data as numbers.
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
            dest.writeFloat(this.lastHeartRate);
            dest.writeInt(this.blos);
            dest.writeFloat(this.height);
            // weight is the only double, so the reader must use readDouble at this position.
            // readFloat would consume 4 bytes instead of 8 and shift everything after it.
            dest.writeDouble(this.weight);
            dest.writeString(this.bmi);
            dest.writeInt(this.weekSportCount);
            dest.writeInt(this.restingHeartRate);
            dest.writeFloat(this.weekSportTimeTotal);
        }

        /**
         * Reads back in the same sequence as writeToParcel: six ints, uid, username, three ints,
         * pic, w, update_ts, nick, addts, birthDay, lastHeartRate, blos, height, weight, bmi,
         * weekSportCount, restingHeartRate, weekSportTimeTotal.
         */
        public DataBean(Parcel in) {
            this.slove = in.readInt();
            this.dis = in.readInt();
            this.cal = in.readInt();
            this.stepGoal = in.readInt();
            this.calGoal = in.readInt();
            this.distanceGoal = in.readInt();
            this.uid = in.readString();
            this.username = in.readString();
            this.step = in.readInt();
            this.sleep = in.readInt();
            this.sleepScore = in.readInt();
            this.pic = in.readString();
            this.w = in.readFloat();
            this.update_ts = in.readInt();
            this.nick = in.readString();
            // readLong pairs with writeLong for addts. An int read here would leave 4 bytes unread
            // and corrupt birthDay and the fields after it.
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
        }
    }
}
