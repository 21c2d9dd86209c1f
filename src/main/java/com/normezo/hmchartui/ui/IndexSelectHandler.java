package com.normezo.hmchartui.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import unnamed.ChartItem;
import unnamed.ChartPosition;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LogKt;
import kotlin.Unit;

/**
 * Handles a press on a bar. The list is the same one the chart was built from, so data indexes
 * line up.
 */
public final class IndexSelectHandler extends Lambda implements Function1 {
    public final CommonChartFragment this$0;
    public final List $dataList;

    public IndexSelectHandler(CommonChartFragment commonChartFragment, List list) {
        super(1);
        this.this$0 = commonChartFragment;
        this.$dataList = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onIndexSelected((ChartPosition) obj);
        return Unit.INSTANCE;
    }

    public final void onIndexSelected(ChartPosition index) {
        Intrinsics.checkNotNullParameter(index, "index");
        // The bar's index is its item's index, which need not be the item's place in the list
        // (the step chart drops its zero items). An index no item has changes nothing.
        ChartItem item = null;
        for (Object element : this.$dataList) {
            if (((ChartItem) element).index == index.dataIndex) {
                item = (ChartItem) element;
                break;
            }
        }
        if (item != null) {
            // Order: show the item focused, call the subclass hook, log, then slide the panel to
            // the bar center. selectedItem is never changed.
            CommonChartFragment.updateLabelsOf(this.this$0, item, true);
            this.this$0.onDataSelected(item);
            //打印数据
            LogKt.logInfo("CommonChartFragment", new IndexLog(item, this, index));
            //平移数据面板
            CommonChartFragment.slideWrapperOf(this.this$0).slideTo(index.centerX);
        }
    }
}
