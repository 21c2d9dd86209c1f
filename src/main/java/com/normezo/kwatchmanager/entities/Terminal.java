/*
 * Holds one terminal's profile, chat counters, contact numbers, feature switches and health data,
 * and lets it be flattened into an Android Parcel and rebuilt from one. writeToParcel writes the
 * fields in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in
 * the same sequence with matching types. Adding, removing or reordering a field on one side and
 * not the other shifts every later read and corrupts the copy. Declared defaults hold only until
 * the Parcel constructor overwrites them, except for the two fields that are never written.
 */
package com.normezo.kwatchmanager.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.bean.HealthInfoDataBean;

public class Terminal implements Parcelable {

    public int pipiNoticeUnReadMessageCount;  // 派比的消息数量
    /**
     * String fields start as empty strings rather than null, so a fresh instance can be shown
     * without null checks. After unparceling they hold whatever was written, which is null if null
     * was written.
     */
    public String lastSingleMessageDatetime = "";
    public String lastGroupMessageDatetime = "";
    public String lastGroupMessage = "";
    public String lastSingleMessage = "";
    public int singleChatCount;    // 单聊聊天消息的数量
    public int groupChatCount;    // 群聊聊天消息的数量
    public Uri groupIcon;    // 群组头像
    public int groupIsDistrub;    // 群组是否免打扰
    public int isowner;    // 监护关系
    public String terminalid = "";
    public String childrenid = "";
    public String onlyterminalid = "";
    public String userterminalid = "";
    public String videoterminalid = "";
    public String imei = "";
    public Uri icon;    // 头像
    public String icon_url = "";
    public String name = "";
    public String relation = "";
    public String birthday = "";
    public int height;
    public String weight;
    public int gender;
    public int mobiletype;
    public String mobile = "";
    public String mobile2 = "";
    public String areacode = "";
    public String areacode2 = "";
    public int whitenum;
    public int confirmstate;
    public int antioff;
    public int pedometer;
    public int schpower;
    public int shake;
    /**
     * Some switches start at 1 and others at 0. These defaults apply only to instances built with
     * the no-arg constructor, because the Parcel constructor overwrites each of them.
     */
    public int volume = 1;
    public int wechat = 1;
    /**
     * Kept as a single string and never split or parsed in this class.
     */
    public String workmode = "2@1";
    public int call_vol = 1;
    public int ring_vol = 1;
    public String camera = "";
    public int monitor = 1;
    public int check_bill = 1;
    public int time_set;
    public int make_call = 1;
    public int search_terminal = 1;
    public int alarm = 1;
    public int silent = 1;
    public int behavior_mode;
    public int url_download;
    public int voice_notice;
    public int q_a;
    public int gps = 1;
    public int reboot;
    public int relatives = 1;
    public int heart_rate;// 心率
    public int video_jf;
    public int wifi_setting;
    public int temperature;// 温度
    public int blood_pressure;// 血压检测
    public int blood_oxygen;// 血氧检测
    public int app_manage;// 应用管理
    public int appmarket;// 应用商店
    public String createtime = "";
    /**
     * writeToParcel does not write it, so a copy read from a parcel always has the empty string
     * here, whatever the sender held.
     */
    public String phoneuserimageurl = "";
    public String grade = "";
    public String age = "";
    /**
     * Also left out of the parcel, so an unparceled copy holds 0.
     */
    public float ageHM = 0;    // hm的年龄逻辑
    public String cid = "";
    public String terminal_type = "";
    public String terminal_product_name = "";
    public String terminal_product_id = "";
    public boolean isSelected;//是否被选中
    public String terver = "";// 版本
    /**
     * May be null; a null is carried through the parcel and comes back as null.
     */
    public HealthInfoDataBean healthData; // 健康数据
    /**
     * Starts at Integer.MIN_VALUE, which differs from the 0 an uninitialised int field would hold.
     */
    public int netWorkStatus = Integer.MIN_VALUE; // 网络状态

    /**
     * Leaves every field at its declared default, so an instance can be built by assignment.
     */
    public Terminal() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each readInt, readString,
     * readParcelable or readByte must line up with the matching write, or later fields receive the
     * bytes of other fields.
     */
    public Terminal(Parcel in) {
        pipiNoticeUnReadMessageCount = in.readInt();
        lastSingleMessageDatetime = in.readString();
        lastGroupMessageDatetime = in.readString();
        lastGroupMessage = in.readString();
        lastSingleMessage = in.readString();
        singleChatCount = in.readInt();
        groupChatCount = in.readInt();
        // Uri's class loader is passed so the platform can find Uri's creator; a null written on
        // the other side comes back as null.
        groupIcon = in.readParcelable(Uri.class.getClassLoader());
        groupIsDistrub = in.readInt();
        isowner = in.readInt();
        terminalid = in.readString();
        childrenid = in.readString();
        onlyterminalid = in.readString();
        userterminalid = in.readString();
        videoterminalid = in.readString();
        imei = in.readString();
        icon = in.readParcelable(Uri.class.getClassLoader());
        icon_url = in.readString();
        name = in.readString();
        relation = in.readString();
        birthday = in.readString();
        height = in.readInt();
        weight = in.readString();
        gender = in.readInt();
        mobiletype = in.readInt();
        mobile = in.readString();
        mobile2 = in.readString();
        areacode = in.readString();
        areacode2 = in.readString();
        whitenum = in.readInt();
        confirmstate = in.readInt();
        antioff = in.readInt();
        pedometer = in.readInt();
        schpower = in.readInt();
        shake = in.readInt();
        volume = in.readInt();
        wechat = in.readInt();
        workmode = in.readString();
        call_vol = in.readInt();
        ring_vol = in.readInt();
        camera = in.readString();
        monitor = in.readInt();
        check_bill = in.readInt();
        time_set = in.readInt();
        make_call = in.readInt();
        search_terminal = in.readInt();
        alarm = in.readInt();
        silent = in.readInt();
        behavior_mode = in.readInt();
        url_download = in.readInt();
        voice_notice = in.readInt();
        q_a = in.readInt();
        gps = in.readInt();
        reboot = in.readInt();
        relatives = in.readInt();
        heart_rate = in.readInt();
        video_jf = in.readInt();
        wifi_setting = in.readInt();
        temperature = in.readInt();
        blood_pressure = in.readInt();
        blood_oxygen = in.readInt();
        app_manage = in.readInt();
        appmarket = in.readInt();
        createtime = in.readString();
        grade = in.readString();
        age = in.readString();
        cid = in.readString();
        terminal_type = in.readString();
        terminal_product_name = in.readString();
        terminal_product_id = in.readString();
        // The boolean travels as one byte; any non-zero value reads as true, which matches the 1
        // or 0 that is written.
        isSelected = in.readByte() != 0;
        terver = in.readString();
        netWorkStatus = in.readInt();
        // Read last because it is written last; HealthInfoDataBean's class loader is passed so its
        // own creator is found.
        healthData = in.readParcelable(HealthInfoDataBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {
        @Override
        public Terminal createFromParcel(Parcel in) {
            return new Terminal(in);
        }

        @Override
        public Terminal[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new Terminal[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pipiNoticeUnReadMessageCount);
        dest.writeString(lastSingleMessageDatetime);
        dest.writeString(lastGroupMessageDatetime);
        dest.writeString(lastGroupMessage);
        dest.writeString(lastSingleMessage);
        dest.writeInt(singleChatCount);
        dest.writeInt(groupChatCount);
        dest.writeParcelable(groupIcon, flags);
        dest.writeInt(groupIsDistrub);
        dest.writeInt(isowner);
        dest.writeString(terminalid);
        dest.writeString(childrenid);
        dest.writeString(onlyterminalid);
        dest.writeString(userterminalid);
        dest.writeString(videoterminalid);
        dest.writeString(imei);
        dest.writeParcelable(icon, flags);
        dest.writeString(icon_url);
        dest.writeString(name);
        dest.writeString(relation);
        dest.writeString(birthday);
        dest.writeInt(height);
        dest.writeString(weight);
        dest.writeInt(gender);
        dest.writeInt(mobiletype);
        dest.writeString(mobile);
        dest.writeString(mobile2);
        dest.writeString(areacode);
        dest.writeString(areacode2);
        dest.writeInt(whitenum);
        dest.writeInt(confirmstate);
        dest.writeInt(antioff);
        dest.writeInt(pedometer);
        dest.writeInt(schpower);
        dest.writeInt(shake);
        dest.writeInt(volume);
        dest.writeInt(wechat);
        dest.writeString(workmode);
        dest.writeInt(call_vol);
        dest.writeInt(ring_vol);
        dest.writeString(camera);
        dest.writeInt(monitor);
        dest.writeInt(check_bill);
        dest.writeInt(time_set);
        dest.writeInt(make_call);
        dest.writeInt(search_terminal);
        dest.writeInt(alarm);
        dest.writeInt(silent);
        dest.writeInt(behavior_mode);
        dest.writeInt(url_download);
        dest.writeInt(voice_notice);
        dest.writeInt(q_a);
        dest.writeInt(gps);
        dest.writeInt(reboot);
        dest.writeInt(relatives);
        dest.writeInt(heart_rate);
        dest.writeInt(video_jf);
        dest.writeInt(wifi_setting);
        dest.writeInt(temperature);
        dest.writeInt(blood_pressure);
        dest.writeInt(blood_oxygen);
        dest.writeInt(app_manage);
        dest.writeInt(appmarket);
        dest.writeString(createtime);
        dest.writeString(grade);
        dest.writeString(age);
        dest.writeString(cid);
        dest.writeString(terminal_type);
        dest.writeString(terminal_product_name);
        dest.writeString(terminal_product_id);
        // A boolean has no slot of its own in this sequence, so it is encoded as a 1 or 0 byte.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(terver);
        dest.writeInt(netWorkStatus);
        dest.writeParcelable(healthData, flags);
    }
}
