/*
 * Pairs one optional chart item with a required list of chart items as a value holder whose
 * equality, hash and text form all use both fields.
 */
package unnamed;

import unnamed.ChartItem;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ConvertChartDataEntity {
    public final ChartItem data;
    public final List<ChartItem> list;

    /**
     * The list must not be null, or Kotlin's parameter check throws; data may be null.
     */
    public ConvertChartDataEntity(ChartItem data, List<ChartItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.data = data;
        this.list = list;
    }

    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise both fields are compared with null-safe
        // equality.
        if (this != obj) {
            return (obj instanceof ConvertChartDataEntity) && Intrinsics.areEqual(this.data, ((ConvertChartDataEntity) obj).data) && Intrinsics.areEqual(this.list, ((ConvertChartDataEntity) obj).list);
        }
        return true;
    }


    public int hashCode() {
        ChartItem chartDataItem = this.data;
        int listHash = 0;
        // The hash is data's hash times 31 plus the list's hash, with null counting as 0; e.g.
        // data hash 2 and list hash 5 give 67.
        int hashCode = (chartDataItem != null ? chartDataItem.hashCode() : 0) * 31;
        List<ChartItem> items = this.list;
        if (items != null) {
            listHash = items.hashCode();
        }
        return hashCode + listHash;
    }

    public String toString() {
        return "ConvertChartDataEntity(data=" + this.data + ", list=" + this.list + ")";
    }
}
