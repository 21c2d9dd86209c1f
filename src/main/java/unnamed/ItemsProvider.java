/*
 * Supplies chart data: int-keyed sparse arrays of ChartPoint and PanelInfo, a segment list and an
 * index array.
 */
package unnamed;

import android.util.SparseArray;

import java.util.List;

public interface ItemsProvider {

    SparseArray<ChartPoint> getPrimaryItems();

    SparseArray<PanelInfo> getSecondaryItems();

    List<SleepRegularSegment> getItemList();

    Integer[] getIndexes();
}
