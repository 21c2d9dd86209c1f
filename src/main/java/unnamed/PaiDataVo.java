/*
 * Holds one record keyed by date. It is a Room entity that kotlinx serialization can also encode,
 * and it holds scores, int and float measures, heart-rate values, timing fields, device and user
 * identifiers and an upload flag. The full constructor throws if any of its eight String
 * parameters is null. The masked constructor replaces selected arguments with defaults before
 * delegating to it. equals, hashCode and toString each cover all 31 fields in constructor order,
 * so adding or removing a field means changing all three and both constructors.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

@Serializable
@Entity
public final class PaiDataVo {
    @PrimaryKey
    public String date;
    public int age;
    public float dp;
    public float hp;
    public int hm;
    public int mm;
    public int lm;
    public float lp;
    public int maxHr;
    public float mp;
    public int gd;
    public String nextActivityScore;
    public int restHr;
    public float tp;
    public long time;
    public long timeZone;
    public long timestamp;
    public int index;
    public int version;
    public long uploadTimestamp;
    public int hhr;
    public int mhr;
    public int lhr;
    /**
     * Defaults to "[0,0,0,0,0,0,0]", a bracketed list of seven zeros, as nextActivityScore does.
     */
    public String activityScore;
    public int deviceSource;
    public String deviceId;
    public String sn;
    public String userId;
    /**
     * The only final field; every other field is public and can be reassigned after construction,
     * including to null.
     */
    public final String eventType;
    public String subType;
    public boolean isUpload;

    public PaiDataVo(String date, String activityScore, String nextActivityScore, float lp, float mp,
                     float hp, int lm, int mm, int hm, float dp, float tp, int age, int gd, int lhr,
                     int mhr, int hhr, int restHr, int maxHr, long timestamp, long time, long timeZone,
                     int index, int version, long uploadTimestamp, int deviceSource, String deviceId,
                     String sn, String userId, String eventType,
                     String subType, boolean isUpload) {
        // All eight checks run before any field is assigned; each throws with the parameter's name
        // in its message.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(activityScore, "activityScore");
        Intrinsics.checkNotNullParameter(nextActivityScore, "nextActivityScore");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(subType, "subType");
        this.date = date;
        this.activityScore = activityScore;
        this.nextActivityScore = nextActivityScore;
        this.lp = lp;
        this.mp = mp;
        this.hp = hp;
        this.lm = lm;
        this.mm = mm;
        this.hm = hm;
        this.dp = dp;
        this.tp = tp;
        this.age = age;
        this.gd = gd;
        this.lhr = lhr;
        this.mhr = mhr;
        this.hhr = hhr;
        this.restHr = restHr;
        this.maxHr = maxHr;
        this.timestamp = timestamp;
        this.time = time;
        this.timeZone = timeZone;
        this.index = index;
        this.version = version;
        this.uploadTimestamp = uploadTimestamp;
        this.deviceSource = deviceSource;
        this.deviceId = deviceId;
        this.sn = sn;
        this.userId = userId;
        this.eventType = eventType;
        this.subType = subType;
        this.isUpload = isUpload;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PaiDataVo(String date, String activityScore, String nextActivityScore, float lp, float mp,
                     float hp, int lm, int mm, int hm, float dp, float tp, int age, int gd, int lhr,
                     int mhr, int hhr, int restHr, int maxHr, long timestamp, long time, long timeZone,
                     int index, int version, long uploadTimestamp, int deviceSource, String deviceId,
                     String sn, String userId, String eventType, String subType,
                     boolean isUpload, int mask) {
        // Bit 1 is not tested, so date is always taken as given. Bit 2 covers activityScore, and
        // each later argument takes the next power of two, up to 1073741824 for isUpload. The
        // defaults are "[0,0,0,0,0,0,0]" for the two scores, 0 or 0.0f for most numbers, -1 for
        // restHr, timeZone, index, version and deviceSource, "" for deviceId, sn, userId,
        // eventType and subType, and false for isUpload. Defaults are applied before the null
        // checks, so a null String passes only when its bit is set. For example, mask 65538 (2 +
        // 65536) sets activityScore to the seven-zero list and restHr to -1 and keeps every other
        // argument.
        this(date, (mask & 2) != 0 ? "[0,0,0,0,0,0,0]" : activityScore, (mask & 4) != 0 ? "[0,0,0,0,0,0,0]" : nextActivityScore, (mask & 8) != 0 ? 0.0f : lp, (mask & 16) != 0 ? 0.0f : mp, (mask & 32) != 0 ? 0.0f : hp, (mask & 64) != 0 ? 0 : lm, (mask & 128) != 0 ? 0 : mm, (mask & 256) != 0 ? 0 : hm, (mask & 512) != 0 ? 0.0f : dp, (mask & 1024) != 0 ? 0.0f : tp, (mask & 2048) != 0 ? 0 : age, (mask & 4096) != 0 ? 0 : gd, (mask & 8192) != 0 ? 0 : lhr, (mask & 16384) != 0 ? 0 : mhr, (mask & 32768) != 0 ? 0 : hhr, (mask & 65536) != 0 ? -1 : restHr, (mask & 131072) != 0 ? 0 : maxHr, (mask & 262144) != 0 ? 0L : timestamp, (mask & 524288) != 0 ? 0L : time, (mask & 1048576) != 0 ? -1L : timeZone, (mask & 2097152) != 0 ? -1 : index, (mask & 4194304) != 0 ? -1 : version, (mask & 8388608) != 0 ? 0L : uploadTimestamp, (mask & 16777216) != 0 ? -1 : deviceSource, (mask & 33554432) != 0 ? "" : deviceId, (mask & 67108864) != 0 ? "" : sn, (mask & 134217728) != 0 ? "" : userId, (mask & 268435456) != 0 ? "" : eventType, (mask & 536870912) != 0 ? "" : subType, (mask & 1073741824) != 0 ? false : isUpload);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PaiDataVo) {
            PaiDataVo other = (PaiDataVo) obj;
            // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from
            // -0.0f; Strings use Intrinsics.areEqual, which treats two nulls as equal.
            return Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.activityScore, other.activityScore) && Intrinsics.areEqual(this.nextActivityScore, other.nextActivityScore) && Float.compare(this.lp, other.lp) == 0 && Float.compare(this.mp, other.mp) == 0 && Float.compare(this.hp, other.hp) == 0 && this.lm == other.lm && this.mm == other.mm && this.hm == other.hm && Float.compare(this.dp, other.dp) == 0 && Float.compare(this.tp, other.tp) == 0 && this.age == other.age && this.gd == other.gd && this.lhr == other.lhr && this.mhr == other.mhr && this.hhr == other.hhr && this.restHr == other.restHr && this.maxHr == other.maxHr && this.timestamp == other.timestamp && this.time == other.time && this.timeZone == other.timeZone && this.index == other.index && this.version == other.version && this.uploadTimestamp == other.uploadTimestamp && this.deviceSource == other.deviceSource && Intrinsics.areEqual(this.deviceId, other.deviceId) && Intrinsics.areEqual(this.sn, other.sn) && Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.eventType, other.eventType) && Intrinsics.areEqual(this.subType, other.subType) && this.isUpload == other.isUpload;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields into result in constructor order, each step being (result + fieldHash)
        // * 31, so isUpload at the end is added with no final multiply. A null String counts as 0.
        // For a date of "a", this first step gives 97 * 31 = 3007, and int overflow later simply
        // wraps.
        int result = (this.date != null ? this.date.hashCode() : 0) * 31;
        result = (result + (this.activityScore != null ? this.activityScore.hashCode() : 0)) * 31;
        result = (result + (this.nextActivityScore != null ? this.nextActivityScore.hashCode() : 0)) * 31;
        result = TextHelpers.hashFloat(this.lp, result, 31);
        result = TextHelpers.hashFloat(this.mp, result, 31);
        result = (((TextHelpers.hashFloat(this.hp, result, 31) + this.lm) * 31 + this.mm) * 31 + this.hm) * 31;
        result = TextHelpers.hashFloat(this.dp, result, 31);
        result = (((((((TextHelpers.hashFloat(this.tp, result, 31) + this.age) * 31 + this.gd) * 31 + this.lhr) * 31 + this.mhr) * 31 + this.hhr) * 31 + this.restHr) * 31 + this.maxHr) * 31;
        // Long.hashCode folds the value to an int as (int)(v ^ (v >>> 32)) before it is added.
        result = (Long.hashCode(this.timestamp) + result) * 31;
        result = (Long.hashCode(this.time) + result) * 31;
        result = (((Long.hashCode(this.timeZone) + result) * 31 + this.index) * 31 + this.version) * 31;
        result = ((Long.hashCode(this.uploadTimestamp) + result) * 31 + this.deviceSource) * 31;
        result = (result + (this.deviceId != null ? this.deviceId.hashCode() : 0)) * 31;
        result = (result + (this.sn != null ? this.sn.hashCode() : 0)) * 31;
        result = (result + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
        result = (result + (this.eventType != null ? this.eventType.hashCode() : 0)) * 31;
        result = (result + (this.subType != null ? this.subType.hashCode() : 0)) * 31;
        return result + (this.isUpload ? 1 : 0);
    }

    @Override
    public String toString() {
        // The text starts with the label "PAIDataVo(" and lists each field as name=value in
        // constructor order. The final call is given isUpload and ")".
        StringBuilder newStringBuilder = TextHelpers.newStringBuilder("PAIDataVo(date=");
        newStringBuilder.append(this.date);
        newStringBuilder.append(", activityScore=");
        newStringBuilder.append(this.activityScore);
        newStringBuilder.append(", nextActivityScore=");
        newStringBuilder.append(this.nextActivityScore);
        newStringBuilder.append(", lp=");
        newStringBuilder.append(this.lp);
        newStringBuilder.append(", mp=");
        newStringBuilder.append(this.mp);
        newStringBuilder.append(", hp=");
        newStringBuilder.append(this.hp);
        newStringBuilder.append(", lm=");
        newStringBuilder.append(this.lm);
        newStringBuilder.append(", mm=");
        newStringBuilder.append(this.mm);
        newStringBuilder.append(", hm=");
        newStringBuilder.append(this.hm);
        newStringBuilder.append(", dp=");
        newStringBuilder.append(this.dp);
        newStringBuilder.append(", tp=");
        newStringBuilder.append(this.tp);
        newStringBuilder.append(", age=");
        newStringBuilder.append(this.age);
        newStringBuilder.append(", gd=");
        newStringBuilder.append(this.gd);
        newStringBuilder.append(", lhr=");
        newStringBuilder.append(this.lhr);
        newStringBuilder.append(", mhr=");
        newStringBuilder.append(this.mhr);
        newStringBuilder.append(", hhr=");
        newStringBuilder.append(this.hhr);
        newStringBuilder.append(", restHr=");
        newStringBuilder.append(this.restHr);
        newStringBuilder.append(", maxHr=");
        newStringBuilder.append(this.maxHr);
        newStringBuilder.append(", timestamp=");
        newStringBuilder.append(this.timestamp);
        newStringBuilder.append(", time=");
        newStringBuilder.append(this.time);
        newStringBuilder.append(", timeZone=");
        newStringBuilder.append(this.timeZone);
        newStringBuilder.append(", index=");
        newStringBuilder.append(this.index);
        newStringBuilder.append(", version=");
        newStringBuilder.append(this.version);
        newStringBuilder.append(", uploadTimestamp=");
        newStringBuilder.append(this.uploadTimestamp);
        newStringBuilder.append(", deviceSource=");
        newStringBuilder.append(this.deviceSource);
        newStringBuilder.append(", deviceId=");
        newStringBuilder.append(this.deviceId);
        newStringBuilder.append(", sn=");
        newStringBuilder.append(this.sn);
        newStringBuilder.append(", userId=");
        newStringBuilder.append(this.userId);
        newStringBuilder.append(", eventType=");
        newStringBuilder.append(this.eventType);
        newStringBuilder.append(", subType=");
        newStringBuilder.append(this.subType);
        newStringBuilder.append(", isUpload=");
        return TextHelpers.appendBooleanString(newStringBuilder, this.isUpload, ")");
    }
}
