package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Hands a touch on the regularity chart to the page: the night at the touched index with the
 * touch's x, or nothing where that index has no night; the release to onUp.
 */
public final class SleepRegularTouchListener implements HmTouchListener {
    public final SleepRegularChartHelper helper;
    public final ChartHolder holder;
    public final ItemsProvider builder;
    public final Function2<? super SleepRegularSegment, ? super Float, ?> onSelected;
    public final Function0<?> onUp;

    public SleepRegularTouchListener(SleepRegularChartHelper helper, ChartHolder holder, ItemsProvider builder,
                                     Function2<? super SleepRegularSegment, ? super Float, ?> onSelected, Function0<?> onUp) {
        this.helper = helper;
        this.holder = holder;
        this.builder = builder;
        this.onSelected = onSelected;
        this.onUp = onUp;
    }

    @Override
    public void onPointSelected(ChartPosition position) {
        for (SleepRegularSegment segment : builder.getItemList()) {
            if (segment.index == position.dataIndex) {
                onSelected.invoke(segment, position.centerX);
                return;
            }
        }
    }

    @Override
    public void onTouchReleased(ChartPosition position) {
        onUp.invoke();
    }
}
