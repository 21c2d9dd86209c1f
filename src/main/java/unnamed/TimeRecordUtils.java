/*
 * Converts action records into packed entries, hands them to the shared TimeRecordStore, and looks
 * values up in that store's map. submitRecords turns each known record type into a PackedTimeEntry
 * and skips unknown types. Each entry's timestamp is its two codes packed into one long by
 * packToLong. Both methods that touch the store are synchronized on the class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimeRecordUtils {


    // 提交数据
    public static final synchronized void submitRecords(List<ActionRecord> lst) {
       // Null or empty input returns at once, without touching the store.
       if(lst != null && !lst.isEmpty()) {
          // 开始构建
          ArrayList<TimestampSource> packList = new ArrayList<>(lst.size());
          // 遍历类型
          for (ActionRecord record : lst) {
             PackedTimeEntry entry;
             if(record instanceof AmapGsmCell) {
                AmapGsmCell cell = (AmapGsmCell)record;
                entry = new TimeRecordUtils.PackedTimeEntry(cell.lac, cell.cid, cell.count);
             } else if(record instanceof AdRecord) {
                AdRecord adRecord = (AdRecord)record;
                entry = new TimeRecordUtils.PackedTimeEntry(adRecord.firstCode, adRecord.secondCode, adRecord.count);
             } else if(record instanceof BannerRecord) {
                BannerRecord bannerRecord = (BannerRecord)record;
                entry = new TimeRecordUtils.PackedTimeEntry(bannerRecord.firstCode, bannerRecord.secondCode, bannerRecord.count);
             } else {
                // Records of any other type are skipped, so packList can be shorter than lst, and
                // it is submitted even if it ends up empty.
                if(!(record instanceof ProgressRecord)) {
                   continue;
                }
                ProgressRecord progressRecord = (ProgressRecord)record;
                entry = new TimeRecordUtils.PackedTimeEntry(progressRecord.firstCode, progressRecord.secondCode, progressRecord.count);
             }
             packList.add(entry);
          }

          // 对数据进行提交
          TimeRecordStore.getInstance().submit(packList);
       }
    }

    public static final synchronized short lookupShort( long value) {
       return TimeRecordStore.lookup(TimeRecordStore.getInstance().map, value);
    }


    public static final long packToLong(int first, int last) {
       // 两个 int 拼成一个 long，first 在高 32 位
       return (long)last & 4294967295L | ((long)first & 4294967295L) << 32;
    }


    public static final class PackedTimeEntry implements TimestampSource {
       public int callCode;
       public int actionCode;
       public int actionCount;

       public PackedTimeEntry(int callCode, int value, int count) {
          this.callCode = callCode;
          this.actionCode = value;
          this.actionCount = count;
       }

       @Override
       public final long getTimestamp() {
          // The value is the packed code pair, with callCode in the high half and actionCode in
          // the low half; codes 2 and 5 give 2 × 2^32 + 5 = 8589934597.
          return TimeRecordUtils.packToLong(this.callCode, this.actionCode);
       }

       @Override
       public final int getCount() {
          return this.actionCount;
       }
    }

    /**
     * Stores a timestamp value as given, where PackedTimeEntry derives its value from two codes.
     */
    public static final class SimpleTimeEntry implements TimestampSource {
       public long timestamp;
       public int count;


       public SimpleTimeEntry(long timestamp, int count) {
          this.timestamp = timestamp;
          this.count = count;
       }

       @Override
       public final long getTimestamp() {
          return this.timestamp;
       }

       @Override
       public final int getCount() {
          return this.count;
       }
    }
}
