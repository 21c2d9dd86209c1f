/*
 * Serializable record of ids, creation time, sort key and status, ordered by sortKey. Gson maps
 * rowId to the JSON name id_.
 */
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

    /**
     * These zero defaults apply only through the no-arg constructor; the full constructor
     * overwrites them, null included.
     */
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
        // The cast throws ClassCastException for other types; keys 5 and 9 give a negative result,
        // so 5 sorts first.
        SortableRecord other = (SortableRecord) o;
        // Equal sort keys compare as 0; otherwise ascending by sort key.
        // A null key throws when unboxed.
        return Long.compare(sortKey, other.sortKey);
    }

    public SortableRecord() {}
}
