/*
 * Turns a person's value and a list of statistic buckets into a percentile title and a line chart.
 * updateCompareData must run first with a non-empty list. It stores the list in mCompareList and
 * scans it once for the below-count, the peak bucket and the highlight index. It then writes the
 * title texts, builds dataSet and hands chartProvider to a lazily created ChartHolder.
 * chartProvider is an anonymous ChartContainerBase whose getters read those same fields back, so
 * they see the state left by the last update. Before any update, getItem and getState fail because
 * dataSet and mCompareList are unset.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.health.statisticdata.model.BasicArgumentsData;
import com.normezo.health.statisticdata.model.StatisticDataModel;
import com.normezo.kwatchmanager.component.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class StatisticCompareView {
    public final BasicArgumentsData arguments;
    public final TextView mCompareTitle;
    public final TextView mCompareSubTitle;
    public final RelativeLayout mCompareChartContainer;
    /**
     * Created on the first non-empty update and reused afterwards.
     */
    public ChartHolder chartView;
    public final Context mContext;
    /**
     * Points built by the last non-empty update; while still null it also marks the first run,
     * which triggers decoding backgroundBitmap.
     */
    public ChartSeries dataSet;
    /**
     * Index that chartProvider reports as the primary position; set from the nearest bucket after
     * the half-step rounding.
     */
    public int highlightIndex;
    /**
     * Number of points in dataSet; getStyle divides the container width by it.
     */
    public int dataCount;
    /**
     * Category of the bucket with the highest count; it and peakIndex are reset to 0 at the start
     * of each scan.
     */
    public float peakValue;
    public int peakIndex;
    /**
     * Holds the buckets of the last update; every read goes through a check that throws an
     * uninitialized-property exception if it is still unset.
     */
    public List<StatisticDataModel> mCompareList;
    public Bitmap backgroundBitmap;
    public final int color;
    /**
     * An empty array means defaults: getState replaces it once with six resource colors.
     */
    public int[] shadowColors;
    public int[] subIndexShadowColors;
    /**
     * Passed to ChartHolder.showChart; its getters read this object's fields at call time instead
     * of copying them.
     */
    public final ViewHost chartProvider;

    public StatisticCompareView(Context mContext, TextView mCompareTitle, TextView mCompareSubTitle, RelativeLayout mCompareChartContainer, BasicArgumentsData basicArgumentsData, int color, int[] shadowColors, int[] subIndexShadowColors) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mCompareTitle, "mCompareTitle");
        Intrinsics.checkNotNullParameter(mCompareSubTitle, "mCompareSubTitle");
        Intrinsics.checkNotNullParameter(mCompareChartContainer, "mCompareChartContainer");
        Intrinsics.checkNotNullParameter(basicArgumentsData, "basicArgumentsData");
        Intrinsics.checkNotNullParameter(shadowColors, "shadowColors");
        Intrinsics.checkNotNullParameter(subIndexShadowColors, "subIndexShadowColors");
        this.mContext = mContext;
        this.mCompareTitle = mCompareTitle;
        this.mCompareSubTitle = mCompareSubTitle;
        this.mCompareChartContainer = mCompareChartContainer;
        this.arguments = basicArgumentsData;
        this.color = color;
        this.shadowColors = shadowColors;
        this.subIndexShadowColors = subIndexShadowColors;
        this.chartProvider = new ChartHolder.ChartContainerBase() {
            @Override
            public ChartPosition getPrimaryModel() {
                // The position and its range both use the same highlighted index.
                int h = StatisticCompareView.this.highlightIndex;
                return new ChartPosition(h, new IndexRange(h));
            }

            @Override
            public ChartSeries getItem() {
                ChartSeries data = StatisticCompareView.this.dataSet;
                // Throws if no non-empty update has built dataSet yet.
                Intrinsics.checkNotNull(data);
                return data;
            }

            @Override
            public ChartTheme getState() {
                StatisticCompareView view = StatisticCompareView.this;
                Objects.requireNonNull(view);
                SparseArray<ChartPoint> labels = new SparseArray<>();
                DistributionType type = view.arguments.getDistributionType();
                List<StatisticDataModel> list = view.mCompareList;
                if (list == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");

                Intrinsics.checkNotNullParameter(type, "distributionTypeEnum");
                Intrinsics.checkNotNullParameter(list, "mCompareList");
                // index of the first labelled point
                int firstIndex;
                // The type's mapping picks where the first label goes: case 1 uses
                // TimeUtils.minIndex of the list, any other case the first bucket.
                switch (DistributionTypeMappings.firstIndexMapping[type.ordinal()]) {
                    case 1:
                        firstIndex = TimeUtils.minIndex(list);
                        break;
                    default:
                        firstIndex = 0;
                        break;
                }

                DistributionType type1 = view.arguments.getDistributionType();
                List<StatisticDataModel> list1 = view.mCompareList;
                if (list1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");

                Intrinsics.checkNotNullParameter(type1, "distributionTypeEnum");
                Intrinsics.checkNotNullParameter(list1, "mCompareList");
                // index of the last labelled point
                int lastIndex;
                // Likewise, case 1 takes TimeUtils.maxIndex, and any other case the last bucket at
                // size minus one.
                switch (DistributionTypeMappings.lastIndexMapping[type1.ordinal()]) {
                    case 1:
                        lastIndex = TimeUtils.maxIndex(list1);
                        break;
                    default:
                        lastIndex = list1.size() - 1;
                        break;
                }

                DistributionType type2 = view.arguments.getDistributionType();
                List<StatisticDataModel> list2 = view.mCompareList;
                if (list2 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");

                Intrinsics.checkNotNullParameter(type2, "distributionTypeEnum");
                Intrinsics.checkNotNullParameter(list2, "mCompareList");
                // Categories are truncated to int before formatting, so 36.8 is labelled as 36.
                int firstValue = (int) list2.get(0).getCategory();
                String firstLabel;
                // Case 1 formats the category found at minIndex with the type-aware formatter.
                // Case 2 formats the first category with formatNumber, and any other case prints
                // the bare integer.
                switch (DistributionTypeMappings.firstLabelMapping[type2.ordinal()]) {
                    case 1:
                        firstLabel = TimeUtils.formatValue(type2, (int) list2.get(TimeUtils.minIndex(list2)).getCategory());
                        break;
                    case 2:
                        firstLabel = TimeUtils.formatNumber(firstValue);
                        break;
                    default:
                        firstLabel = String.valueOf(firstValue);
                        break;
                }

                DistributionType type3 = view.arguments.getDistributionType();
                List<StatisticDataModel> list3 = view.mCompareList;
                if (list3 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");

                Intrinsics.checkNotNullParameter(type3, "distributionTypeEnum");
                Intrinsics.checkNotNullParameter(list3, "mCompareList");
                int lastValue = (int) list3.get(list3.size() - 1).getCategory();
                String lastLabel;
                // Same three cases for the last label; case 1 reads the bucket at maxIndex instead
                // of the last one.
                switch (DistributionTypeMappings.lastLabelMapping[type3.ordinal()]) {
                    case 1:
                        lastLabel = TimeUtils.formatValue(type3, (int) list3.get(TimeUtils.maxIndex(list3)).getCategory());
                        break;
                    case 2:
                        lastLabel = TimeUtils.formatNumber(lastValue);
                        break;
                    default:
                        lastLabel = String.valueOf(lastValue);
                        break;
                }

                // Unit suffix appended to all three labels; it stays empty when the arguments give
                // none.
                String unitText = "";
                if (!(view.arguments.getUnitText().length() == 0)) {
                    unitText = view.arguments.getUnitText();
                }

                // The peak label always goes through formatValue for the type, whatever the label
                // mappings choose.
                String peakLabel = TimeUtils.formatValue(view.arguments.getDistributionType(), (int) view.peakValue);
                // Keys are point indices, and put replaces an existing key. Because first, peak
                // and last are added in that order, a peak at the last index shows the last label
                // instead. With a single bucket, all three collapse into the last label.
                labels.put(firstIndex, new ChartPoint(firstIndex, TextHelpers.concat(firstLabel, unitText)));
                int peak = view.peakIndex;
                labels.put(peak, new ChartPoint(peak, TextHelpers.concat(peakLabel, unitText)));
                labels.put(lastIndex, new ChartPoint(lastIndex, TextHelpers.concat(lastLabel, unitText)));

                // Resolved lazily and written back to the field, so later calls reuse the array
                // instead of rebuilding it.
                if (view.shadowColors.length == 0) {
                    int[] colors = new int[6];
                    colors[0] = ContextCompat.getColor(view.mContext, R.color.shadow_color_1);
                    colors[1] = ContextCompat.getColor(view.mContext, R.color.shadow_color_2);
                    colors[2] = ContextCompat.getColor(view.mContext, R.color.shadow_color_3);
                    colors[3] = ContextCompat.getColor(view.mContext, R.color.shadow_color_4);
                    colors[4] = ContextCompat.getColor(view.mContext, R.color.shadow_color_5);
                    colors[5] = ContextCompat.getColor(view.mContext, R.color.shadow_color_6);
                    view.shadowColors = colors;
                }

                // Same defaulting for the band colors, done independently of shadowColors.
                if (view.subIndexShadowColors.length == 0) {
                    int[] colors1 = new int[6];
                    colors1[0] = ContextCompat.getColor(view.mContext, R.color.shadow_color_1);
                    colors1[1] = ContextCompat.getColor(view.mContext, R.color.shadow_color_2);
                    colors1[2] = ContextCompat.getColor(view.mContext, R.color.shadow_color_3);
                    colors1[3] = ContextCompat.getColor(view.mContext, R.color.shadow_color_4);
                    colors1[4] = ContextCompat.getColor(view.mContext, R.color.shadow_color_5);
                    colors1[5] = ContextCompat.getColor(view.mContext, R.color.shadow_color_6);
                    view.subIndexShadowColors = colors1;
                }

                ChartTheme.Builder themeBuilder = new ChartTheme.Builder();
                LineChartStyle.Builder lineBuilder = new LineChartStyle.Builder(view.mContext);
                lineBuilder.lineColor = view.color;
                // The area under the line fades through the shadow colors.
                lineBuilder.upperFillColors = view.shadowColors;
                // The sub-index colors are added as one band entry.
                lineBuilder.bandColors.add(view.subIndexShadowColors);
                lineBuilder.highlightEnabled = false;
                themeBuilder.lineStyle = new LineChartStyle(lineBuilder);
                // The child's own point, the highlighted one.
                PointStyle.Builder pointBuilder = new PointStyle.Builder(view.mContext);
                pointBuilder.color = view.color;
                // Sizes here go through AppUtils.dimenToPixels, so 5, 20, 12 and 7 become pixel
                // values for this context.
                pointBuilder.radius = AppUtils.dimenToPixels(view.mContext, 5.0F);
                themeBuilder.selection = new PointStyle(pointBuilder);
                ChartStyle.Builder styleBuilder = new ChartStyle.Builder(view.mContext);
                styleBuilder.headerOffset = AppUtils.dimenToPixels(view.mContext, 20.0F);
                styleBuilder.type = 42;
                int transparent = R.color.statistic_data_transparent;
                // The background and the axis line share the transparent color resource.
                styleBuilder.backgroundColor = ContextCompat.getColor(view.mContext, transparent);
                styleBuilder.labelSize = AppUtils.dimenToPixels(view.mContext, 12.0F);
                themeBuilder.axisTheme.labelColor = ContextCompat.getColor(view.mContext, R.color.statistic_data_x_label_color);
                // Axis labels copy the style's label size, so both render at the same size.
                themeBuilder.axisTheme.labelSize = styleBuilder.labelSize;
                // The first, peak and last labels built above.
                styleBuilder.dataSets = labels;
                styleBuilder.labelGap = AppUtils.dimenToPixels(view.mContext, 7.0F);
                styleBuilder.lineColor = ContextCompat.getColor(view.mContext, transparent);
                themeBuilder.chartStyle = new ChartStyle(styleBuilder);
                ChartTheme theme = new ChartTheme(themeBuilder);
                Intrinsics.checkNotNullExpressionValue(theme, "RenderConfig.Builder()\n \u2026  )\n            .create()");
                return theme;
            }

            @Override
            public DrawConfig getStyle() {
                StatisticCompareView view = StatisticCompareView.this;
                Objects.requireNonNull(view);
                LogKt.logDebug("StatisticsDataView", new DrawConfigLogMessage(view));
                DrawConfig.Builder builder = new DrawConfig.Builder(view.mContext);
                // Measured sizes are 0 until the container has been laid out, so these values only
                // mean something after layout.
                builder.height = view.mCompareChartContainer.getMeasuredHeight();
                builder.width = view.mCompareChartContainer.getMeasuredWidth();
                // Float division: a width of 1000 over 50 points gives 20 per point. With
                // dataCount 0 it yields Infinity, or NaN for a zero width, rather than throwing.
                builder.scale = (float) view.mCompareChartContainer.getMeasuredWidth() / view.dataCount;
                builder.paddingLeft = AppUtils.dimenToPixels(view.mContext, 20.0F);
                builder.paddingTop = AppUtils.dimenToPixels(view.mContext, 20.0F);
                builder.paddingRight = AppUtils.dimenToPixels(view.mContext, 20.0F);
                // Bottom padding is 25, larger than the 20 used on the other sides.
                builder.paddingBottom = AppUtils.dimenToPixels(view.mContext, 25.0F);
                DrawConfig config = new DrawConfig(builder);
                Intrinsics.checkNotNullExpressionValue(config, "DrawConfig.Builder(mCont\u2026f))\n            .create()");
                return config;
            }

            @Override
            public ViewGroup getContainer() {
                return StatisticCompareView.this.mCompareChartContainer;
            }
        };
    }

    /**
     * Recomputes everything for a new bucket list. The interval test below only matches between
     * neighbours whose categories ascend. An empty list is stored and the method returns, leaving
     * the title, highlight and chart from before.
     */
    public final void updateCompareData(final float personValue, List<StatisticDataModel> allCompareList) {
        Intrinsics.checkNotNullParameter(allCompareList, "mAllCompareList");
        DistributionType distributionType = arguments.getDistributionType();
        Intrinsics.checkNotNullParameter(distributionType, "distributionTypeEnum");
        Intrinsics.checkNotNullParameter(allCompareList, "mCompareList");
        mCompareList = allCompareList;
        if (allCompareList.isEmpty()) {
            return;
        }
        long startTime = System.currentTimeMillis();
        LogKt.logInfo("StatisticsDataView", new SelectedValueLogger(personValue));
        // IntRef gives the CompareResultMessage class below a final holder whose element the loop
        // can still change.
        final IntRef total = new IntRef();
        total.element = 0;
        final IntRef belowCount = new IntRef();
        belowCount.element = 0;
        this.peakValue = 0.0f;
        this.peakIndex = 0;
        List<StatisticDataModel> list2 = this.mCompareList;
        if (list2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
        // Fallback if no bucket matches: the first category, with nearestIndex 0.
        float nearestValue = list2.get(0).getCategory();

        // Reads mCompareList when invoked, so it reports the size of whatever list the field holds
        // at that moment.
        final class CompareListSizeMessage extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                StringBuilder builder = TextHelpers.newBuilder("Statistic compare data!! mCompareList data list is : ");
                List<StatisticDataModel> list = StatisticCompareView.this.mCompareList;
                if (list == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                return builder.append(list.size()).toString();
            }

            public CompareListSizeMessage() {
                super(0);
            }
        }
        LogKt.logDebug("StatisticsDataView", new CompareListSizeMessage());
        List<StatisticDataModel> list3 = this.mCompareList;
        if (list3 == null)
            Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
        // The denominator comes from the first bucket's getCategoryCount, not from summing counts
        // in the loop.
        total.element = list3.get(0).getCategoryCount();
        Collection collection = this.mCompareList;
        if (collection == null)
            Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
        int size = collection.size();
        int i = 0;
        int peakCount = 0;
        int nearestIndex = 0;
        while (i < size) {
            // For BODY_WEIGHT and SLEEP_START the direction flips, and counts of buckets above the
            // value are summed; for other types, buckets below it. Example: categories 10, 20, 30
            // with counts 5, 3, 2 and value 25 give 8 normally but 2 for these types.
            if ((arguments.getDistributionType() == DistributionType.BODY_WEIGHT) || (arguments.getDistributionType() == DistributionType.SLEEP_START)) {
                List<StatisticDataModel> list5 = mCompareList;
                if (list5 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                if (personValue < list5.get(i).getCategory()) {
                    int previous = belowCount.element;
                    List<StatisticDataModel> list6 = mCompareList;
                    if (list6 == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                    belowCount.element = list6.get(i).getCount() + previous;
                }
            } else {
                List<StatisticDataModel> list5 = this.mCompareList;
                if (list5 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                if (personValue > list5.get(i).getCategory()) {
                    int previous = belowCount.element;
                    List<StatisticDataModel> list6 = mCompareList;
                    if (list6 == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                    belowCount.element = list6.get(i).getCount() + previous;
                }
            }
            List<StatisticDataModel> countList = mCompareList;
            if (countList == null)
                Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
            // Strict comparison starting from 0: the first bucket with the largest count wins a
            // tie. If every count is 0, the peak stays at index 0 with value 0.
            if (peakCount < countList.get(i).getCount()) {
                List<StatisticDataModel> peakList = mCompareList;
                if (peakList == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                peakCount = peakList.get(i).getCount();
                List<StatisticDataModel> peakValueList = mCompareList;
                if (peakValueList == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                peakValue = peakValueList.get(i).getCategory();
                peakIndex = i;
            }

            // the point the person's value falls on: inside [i, i + 1), past the last point, or before the first one
            boolean matched = false;
            List<StatisticDataModel> rangeList = mCompareList;
            if (rangeList == null)
                Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
            // Applies only to non-last buckets, since it reads i + 1.
            if (i < rangeList.size() - 1) {
                List<StatisticDataModel> lowerList = mCompareList;
                if (lowerList == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                if (personValue >= lowerList.get(i).getCategory()) {
                    List<StatisticDataModel> upperList = mCompareList;
                    if (upperList == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                    if (personValue < upperList.get(i + 1).getCategory()) {
                        matched = true;
                    }
                }
            }
            if (!matched) {
                List<StatisticDataModel> lastList = mCompareList;
                if (lastList == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                // A value at or beyond the last category matches the last bucket.
                if (i == lastList.size() - 1) {
                    List<StatisticDataModel> lastValueList = mCompareList;
                    if (lastValueList == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                    if (personValue >= lastValueList.get(i).getCategory()) {
                        matched = true;
                    }
                }
            }
            if (!matched && i == 0) {
                List<StatisticDataModel> firstList = mCompareList;
                if (firstList == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                matched = (float) i < firstList.get(i).getCategory();
            }
            // A later match overwrites an earlier one, so the highest matching index is kept.
            if (matched) {
                List<StatisticDataModel> list7 = mCompareList;
                if (list7 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
                nearestValue = list7.get(i).getCategory();
                nearestIndex = i;
            }
            ++i;
        }
        // Float division, then truncation and clamping to 1..99. Example: 8 of 10 gives 80, 0
        // gives 1, and 10 of 10 gives 99. A zero total gives NaN or Infinity, which land on 1 or
        // 99.
        final float percentValue = ((float) belowCount.element / total.element * 100.0F);
        final IntRef percent = new IntRef();
        percent.element = (int) percentValue;
        if (percent.element < 1) {
            percent.element = 1;
        }

        percent.element = percent.element > 99 ? 99 : percent.element;
        // The template receives the clamped percent as its only argument, so it needs one integer
        // placeholder such as %d.
        String title = String.format(arguments.getChartTitle(), Arrays.copyOf(new Object[]{percent.element}, 1));
        Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(format, *args)");
        mCompareTitle.setText(title);
        // Title and subtitle colors are optional resource ids; null leaves the current text color.
        if (arguments.getChartTitleColorResId() != null) {
            Integer titleColorResId = arguments.getChartTitleColorResId();
            Intrinsics.checkNotNull(titleColorResId);
            mCompareTitle.setTextColor(ContextCompat.getColor(mContext, titleColorResId.intValue()));
        }

        // An empty subtitle leaves the view's visibility as it was.
        if ((arguments.getChartSubTitle().length() > 0)) {
            mCompareSubTitle.setVisibility(View.VISIBLE);
            mCompareSubTitle.setText(arguments.getChartSubTitle());
        }

        if (arguments.getChartSubTitleColorResId() != null) {
            Integer subTitleColorResId = arguments.getChartSubTitleColorResId();
            Intrinsics.checkNotNull(subTitleColorResId);
            mCompareSubTitle.setTextColor(ContextCompat.getColor(mContext, subTitleColorResId.intValue()));
        }

        // Captures personValue, the IntRef holders, percentValue and percent for the result log.
        final class CompareResultMessage extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                StringBuilder builder = TextHelpers.newBuilder("type :");
                builder.append(StatisticCompareView.this.arguments.getDistributionType());
                builder.append(", ");
                builder.append("timeGroup : ");
                builder.append(StatisticCompareView.this.arguments.getTimeGroup());
                builder.append(',');
                builder.append("current value : ");
                builder.append(personValue);
                builder.append(", ");
                builder.append("compare result current count is : ");
                TextHelpers.appendIntAndStrings(builder, belowCount.element, " , ", "total count is : ");
                TextHelpers.appendIntAndStrings(builder, total.element, " , ", "percent int float is : ");
                return builder.append(percentValue).append(", show percent is : ").append(percent.element).toString();
            }

            public CompareResultMessage() {
                super(0);
            }
        }
        LogKt.logInfo("StatisticsDataView", new CompareResultMessage());
        // move to the next point when the value is at least half a step past the current one
        if (nearestIndex != 0) {
            List<StatisticDataModel> list8 = this.mCompareList;
            if (list8 == null)
                Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
            if (nearestIndex != list8.size() - 1 && personValue - nearestValue >= (float) arguments.getDistributionType().step * 0.5) {
                ++nearestIndex;
            }
        }

        this.highlightIndex = nearestIndex;
        List<StatisticDataModel> source = this.mCompareList;
        if (source == null)
            Intrinsics.throwUninitializedPropertyAccessException("mCompareList");
        // One entry per bucket, keyed by position, holding the category truncated to int and the
        // bucket count.
        SparseArray<FloatSumEntry> points = new SparseArray<>();

        int count = source.size();
        for (int i2 = 0; i2 < count; ++i2) {
            StatisticDataModel model = source.get(i2);
            points.put(i2, new FloatSumEntry((int) model.getCategory(), model.getCount()));
        }

        this.dataCount = points.size();
        LogKt.logDebug("StatisticsDataView", new DataSetLogMessage(this));
        // dataSet is null only before the first non-empty update, so the goal icon is decoded
        // once.
        if (this.dataSet == null) {
            this.backgroundBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), arguments.getGoalIconResId());
        }

        // The series spans every point, from index 0 to n minus 1.
        this.dataSet = new ChartSeries(points, 0, points.size() - 1);
        if (this.chartView == null) {
            this.chartView = new ChartHolder(this.mContext);
        }

        ChartHolder mChartView = this.chartView;
        Intrinsics.checkNotNull(mChartView);
        // Every field the provider reads has been set above before the chart is shown.
        mChartView.showChart(this.chartProvider, false, false);
        // The elapsed time covers the scan, the text updates and the chart setup.
        LogKt.logInfo("StatisticsDataView", new TimeUsedLogger(startTime));
    }
}
