/*
 * A mutable record of one voice recording: its type, file path, start time, duration, end flag,
 * payload size and an optional open RandomAccessFile. The mask constructor replaces chosen
 * arguments with defaults, and the no-argument constructor uses mask 127 to take every default.
 * equals and hashCode use all seven fields.
 */
package unnamed;

import unnamed.TextHelpers;
import java.io.RandomAccessFile;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceRecord {

    public VoiceType type;
    public String filePath;
    public Date startTime;
    public long duration;
    public boolean isEnd;
    public long payloadSize;
    public RandomAccessFile writer;

    public VoiceRecord() {
        // 127 sets bits 1 through 64, so every argument is replaced: SNORE, "", the current time,
        // 0, true, 0 and null. A default record therefore has isEnd set to true.
        this(null, null, null, 0, false, 0, null, 127);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public VoiceRecord(VoiceType type, String filePath, Date startTime, long duration, boolean isEnd, long payloadSize, RandomAccessFile writer, int mask) {
        // For example, mask 5 (1|4) replaces only the type and the start time and keeps the other
        // arguments. The defaults are applied before the null checks, so a null type passes when
        // bit 1 is set.
        type = ((mask & 1) != 0) ? VoiceType.SNORE : type;
        filePath = ((mask & 2) != 0) ? "" : filePath;
        startTime = ((mask & 4) != 0) ? new Date() : startTime;
        duration = ((mask & 8) != 0) ? 0 : duration;
        isEnd = ((mask & 16) != 0) ? true : isEnd;
        payloadSize = ((mask & 32) != 0) ? 0 : payloadSize;
        writer = ((mask & 64) != 0) ? null : writer;
        // Type, path and start time must be non-null after the defaults are applied; writer,
        // duration and size are not checked.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        this.type = type;
        this.filePath = filePath;
        this.startTime = startTime;
        this.duration = duration;
        this.isEnd = isEnd;
        this.payloadSize = payloadSize;
        this.writer = writer;

    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VoiceRecord) {
                VoiceRecord record = (VoiceRecord)other;
                // Date is compared by its millisecond value, while writer is compared with
                // RandomAccessFile's equals, which is identity.
                if (Intrinsics.areEqual(this.type, record.type) && Intrinsics.areEqual(this.filePath, record.filePath) && Intrinsics.areEqual(this.startTime, record.startTime) && this.duration == record.duration && this.isEnd == record.isEnd && this.payloadSize == record.payloadSize && Intrinsics.areEqual(this.writer, record.writer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.type != null ? this.type.hashCode() : 0;
        // The seven fields are folded in declaration order with multiplier 31, and nulls count as
        // 0.
        int partial = (hash * 31 + (this.filePath != null ? this.filePath.hashCode() : 0)) * 31 + (this.startTime != null ? this.startTime.hashCode() : 0);
        // Long.hashCode(x) is (int)(x ^ (x >>> 32)), so a duration of 0 adds 0.
        hash = (partial * 31 + Long.hashCode(this.duration)) * 31;
        // isEnd adds 1 when true and 0 when false.
        int endFlag = this.isEnd ? 1 : 0;
        int result = (hash + endFlag) * 31 + Long.hashCode(this.payloadSize);
        return result * 31 + (this.writer != null ? this.writer.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text starts with "VoiceRecorderWrap(" and lists all seven fields, for example
        // "VoiceRecorderWrap(type=SNORE, filePath=, ...".
        StringBuilder builder = TextHelpers.newStringBuilder(
                "VoiceRecorderWrap(").append("type=").append(this.type)
                .append(", ").append(
                        "filePath=").append(this.filePath)
                .append(", ").append(
                        "startTime=").append(this.startTime)
                .append(", ").append("duration=").append(this.duration)
                .append(", ").append("isEnd=").append(this.isEnd).append(", ").append(
                        "payloadSize=").append(this.payloadSize).append(",");

        // A null writer prints as "null".
        builder = builder.append(" ").append("writer=").append(this.writer);
        builder.append(")");
        return builder.toString();
    }


}
