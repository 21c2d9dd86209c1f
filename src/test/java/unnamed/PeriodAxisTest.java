package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A period chart's axes come from its items: slots over the whole period, counted back from the
 * first item's index, labels on their days, and y lines up to a round top above the highest value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class PeriodAxisTest {
    private static long time(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, month, day, 8, 0, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void monthAxisSpansTheMonthFromItsFirstItem() {
        // June 2026 has 30 days; the first item is the 3rd (index 2) and the highest value 5200.
        ChartInput input = new DayOfMonthAxis(RuntimeEnvironment.getApplication()).build(Arrays.asList(
                new ChartItem(2, time(Calendar.JUNE, 3), 800),
                new ChartItem(9, time(Calendar.JUNE, 10), 5200)));

        assertEquals(30, input.count);
        assertEquals(5200f, input.entries.get(9).totalValue(), 0f);
        assertNull(input.entries.get(3));
        assertEquals(5, input.labels.size());
        assertEquals("6/1", input.labels.get(0).label);
        assertEquals("6/29", input.labels.get(28).label);
        assertEquals(0f, input.points.get(0).value, 0f);
        assertEquals("10000", input.points.get(2).label);
    }

    @Test
    public void weekAxisLabelsEachDayAndAnEmptyListHasNoSlots() {
        Locale.setDefault(Locale.US);
        // 1 June 2026 is a Monday.
        ChartInput week = new WeekAxis().build(Arrays.asList(new ChartItem(6, time(Calendar.JUNE, 7), 1)));

        assertEquals(7, week.count);
        assertEquals("Mon", week.labels.get(0).label);
        assertEquals("Sun", week.labels.get(6).label);
        assertEquals("2", week.points.get(2).label);
        assertEquals(0, new WeekAxis().build(Arrays.asList()).count);
    }
}
