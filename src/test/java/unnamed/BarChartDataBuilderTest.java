package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.normezo.bigdata.statistics.common.CommonDateData;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A year's heart-rate bars stand at their month, keep the month's range and its text for a tap,
 * and the y ticks split the rounded maximum in three.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarChartDataBuilderTest {
    private static CommonDateData month(String date, int min, int max) {
        CommonDateData data = new CommonDateData(max, min);
        data.setDate(date);
        return data;
    }

    @Test
    public void yearBarsStandAtTheirMonths() {
        Calendar june = Calendar.getInstance();
        june.set(2026, Calendar.JUNE, 15);
        BarChartBuilder chart = BarChartDataBuilder.INSTANCE.buildBarChartData(june.getTime(), 19, 118,
                Arrays.asList(month("2026-03", 58, 96), month("2026-11", 61, 118)));

        assertEquals(2, chart.bars.size());
        assertEquals(3, chart.bars.get(0).index);
        assertEquals(58f, chart.bars.get(0).heartRate.getFirst(), 0f);
        assertEquals(96f, chart.bars.get(0).heartRate.getSecond(), 0f);
        assertEquals("2026/03", chart.bars.get(0).extra);
        assertEquals(11, chart.bars.get(1).index);
        assertEquals(12, chart.renderers.size());
        assertEquals(4, chart.tooltipStyles.size());
        assertEquals("120", chart.tooltipStyles.get(3).label);
    }
}
