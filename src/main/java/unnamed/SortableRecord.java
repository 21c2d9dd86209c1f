package unnamed;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.NonNull;

import java.io.Serializable;

public class SortableRecord implements Serializable , Comparable {
    @SerializedName("id_")
    public Long rowId;

    public Long userId;

    public Long deviceId;

    public Long ownerId;

    public Long createTime = 0L;

    public Long sortKey = 0L;

    public Integer status = 0;

    public static final long serialVersionUID = 1L;

    public SortableRecord(Long rowId, Long userId, Long deviceId, Long ownerId, Long createTime, Long sortKey, Integer status) {
        this.rowId = rowId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.ownerId = ownerId;
        this.createTime = createTime;
        this.sortKey = sortKey;
        this.status = status;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Throws ClassCastException for anything that is not a SortableRecord.
        SortableRecord other = (SortableRecord) o;
        // Never returns 0: equal sort keys compare as -1, so the result depends on argument order.
        // A null key throws when unboxed.
        return (sortKey - other.sortKey) > 0 ? 1 : -1;
    }

    public SortableRecord() {}
}
