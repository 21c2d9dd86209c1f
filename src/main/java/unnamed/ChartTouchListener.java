package unnamed;

import com.normezo.chart.chart.HMChart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Hands a chart's touches to a screen: a press on an entry to onDown (with the holder's chart, for
 * handlers that take it), a press where there is no entry to onEmpty, and the release to onUp.
 */
public final class ChartTouchListener implements HmTouchListener {
    public final Function0<?> onEmpty;
    public final Function1<? super ChartPosition, ?> onDown;
    public final Function2<? super ChartPosition, ? super HMChart, ?> onDownWithChart;
    public final ChartHolder holder;
    public final Function0<?> onUp;

    public ChartTouchListener(Function0<?> onEmpty, Function1<? super ChartPosition, ?> onDown, ChartHolder holder, Function0<?> onUp) {
        this.onEmpty = onEmpty;
        this.onDown = onDown;
        this.onDownWithChart = null;
        this.holder = holder;
        this.onUp = onUp;
    }

    public ChartTouchListener(Function0<?> onEmpty, Function2<? super ChartPosition, ? super HMChart, ?> onDown, ChartHolder holder, Function0<?> onUp) {
        this.onEmpty = onEmpty;
        this.onDown = null;
        this.onDownWithChart = onDown;
        this.holder = holder;
        this.onUp = onUp;
    }

    /** A press where there is no entry does nothing. */
    public ChartTouchListener(Function1<? super ChartPosition, ?> onDown, ChartHolder holder, Function0<?> onUp) {
        this(null, onDown, holder, onUp);
    }

    @Override
    public void onPointSelected(ChartPosition position) {
        if (position.dataIndex == -1) {
            if (onEmpty != null) {
                onEmpty.invoke();
            }
        } else if (onDownWithChart != null) {
            onDownWithChart.invoke(position, holder.getChart());
        } else {
            onDown.invoke(position);
        }
    }

    @Override
    public void onTouchReleased(ChartPosition position) {
        onUp.invoke();
    }
}
