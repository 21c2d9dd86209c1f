package com.normezo.chart.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaStyleModel;
import unnamed.ChartHolder;
import unnamed.ChartPosition;
import unnamed.ChartSeries;
import unnamed.ChartTheme;
import unnamed.DrawConfig;
import unnamed.FloatSumEntry;
import unnamed.HmTouchListener;
import unnamed.LineChartStyle;

/**
 * A week of values drawn as bars: each day with a value gets a bar up to its height, a day
 * without one gets none, and tapping a bar selects that day and draws it highlighted, also once the
 * chart is laid out at another width. Drawn as a line, a tap puts a dot on the tapped day's value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HMChartTest {
    private static final int W = 700;
    private static final int H = 400;

    @Test
    public void weekBarsDrawAndATapSelectsTheDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(W, H));

        List<ChartPosition> selected = new ArrayList<>();
        HMChart chart = showWeek(activity, container, selected);

        // Seven days over 600 px: day d is centred at 50 + 100 d.
        Bitmap drawn = draw(chart);
        assertEquals(Color.RED, drawn.getPixel(250, 40));
        assertEquals(Color.RED, drawn.getPixel(50, 360));
        assertNotEquals(Color.RED, drawn.getPixel(50, 240));
        assertNotEquals(Color.RED, drawn.getPixel(350, 370));

        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 300, 0));
        assertEquals(1, selected.size());
        assertEquals(2, selected.get(0).dataIndex);
        assertEquals(Color.BLUE, draw(chart).getPixel(250, 300));
    }

    /** A line with a day missing: tapping the last day draws its highlight dot on that day's value. */
    @Test
    public void aTapOnALineAfterAGapHighlightsTheTappedDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(W, H));
        LineChartStyle.Builder line = new LineChartStyle.Builder(activity);
        line.drawType = 4;
        line.interactFlags = 32;
        line.highlightColor = Color.GREEN;
        HMChart chart = showWeek(activity, container, new ArrayList<>(), new LineChartStyle(line));

        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 650, 300, 0));
        // Day 6 holds 5 of 30 over the 360 px from 20 to 380.
        assertEquals(Color.GREEN, draw(chart).getPixel(650, 320));
    }

    /** A week's bars in the container, laid out at its width first, as the chart reads it; taps go to selected. */
    private static HMChart showWeek(Activity activity, FrameLayout container, List<ChartPosition> selected) {
        return showWeek(activity, container, selected, null);
    }

    /** The week drawn as the line given, or as bars where it is null. */
    private static HMChart showWeek(Activity activity, FrameLayout container, List<ChartPosition> selected, LineChartStyle line) {
        container.measure(View.MeasureSpec.makeMeasureSpec(container.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, container.getLayoutParams().width, H);
        SparseArray<FloatSumEntry> week = new SparseArray<>();
        float[] values = {10, 20, 30, 0, 25, 15, 5};
        for (int day = 0; day < 7; day++) {
            if (day != 3) {
                week.put(day, new FloatSumEntry(day, values[day]));
            }
        }
        ChartSeries series = new ChartSeries(week, 0, 6);
        series.minValue = 0f;

        AreaStyleModel.Builder bars = new AreaStyleModel.Builder();
        bars.color = Color.RED;
        bars.highlightColor = Color.BLUE;
        bars.highlightEnabled = true;
        ChartTheme.Builder theme = new ChartTheme.Builder();
        theme.area = line == null ? new AreaStyleModel(bars) : null;
        theme.lineStyle = line;
        DrawConfig.Builder size = new DrawConfig.Builder(activity);
        size.height = H;
        size.paddingLeft = 50;
        size.paddingRight = 50;
        size.paddingTop = 20;
        size.paddingBottom = 20;

        ChartHolder holder = new ChartHolder(activity);
        holder.showChart(new ChartHolder.ChartContainerBase() {
            @Override
            public ChartSeries getItem() {
                return series;
            }

            @Override
            public ChartTheme getState() {
                return new ChartTheme(theme);
            }

            @Override
            public DrawConfig getStyle() {
                size.width = container.getWidth();
                return new DrawConfig(size);
            }

            @Override
            public ViewGroup getContainer() {
                return container;
            }
        }, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        HMChart chart = holder.getChart();
        chart.setHmTouchListener(new HmTouchListener() {
            @Override
            public void onPointSelected(ChartPosition position) {
                selected.add(position);
            }

            @Override
            public void onTouchReleased(ChartPosition position) {
            }
        });
        return chart;
    }

    /** A chart set up at half the width and then laid out at the full width taps the day under the finger. */
    @Test
    public void aChartLaidOutAnewSelectsTheDayUnderATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(W / 2, H));
        List<ChartPosition> selected = new ArrayList<>();
        HMChart chart = showWeek(activity, container, selected);

        container.getLayoutParams().width = W;
        container.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, W, H);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 300, 0));
        assertEquals(2, selected.get(0).dataIndex);
    }

    private static Bitmap draw(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, W, H);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }
}
