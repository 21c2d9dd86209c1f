/*
 * Base fragment for a bar-chart screen with a floating data panel. Subclasses supply the chart
 * type, the style config and the value and unit text. renderChart turns a list of ChartItem into
 * axis data, sizes margins from measured label text and builds the chart with touch callbacks.
 * Pressing a bar finds the item with the matching index, shows it focused in the panel and slides
 * the panel toward the bar; releasing restores the unfocused selectedItem and resets the slide.
 * View lookups go through a per-view id cache and the slide helper is built lazily, so both need a
 * live view and both are reset in onDestroyView.
 */
package com.normezo.hmchartui.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.CalorieTimeUtils;
import unnamed.ChartBuildCallback;
import unnamed.ChartHolder;
import unnamed.ChartInput;
import unnamed.ChartItem;
import unnamed.ChartPoint;
import unnamed.ChartSeries;
import unnamed.DayOfMonthAxis;
import unnamed.DefaultAxis;
import unnamed.DimensionSet;
import unnamed.FloatHolder;
import unnamed.FloatSumEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LocationIndexListener;
import unnamed.LogKt;
import unnamed.PanelInfo;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.StyledText;
import unnamed.TextHelpers;
import kotlin.Unit;
import unnamed.WeekAxis;
import unnamed.YearAxis;
import unnamed.AppUtils;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommonChartFragment extends Fragment {
    /**
     * Map from view id to View, filled by findCachedView. It is null until the first lookup and
     * emptied in onDestroyView because its entries belong to the destroyed hierarchy.
     */
    public HashMap viewCache;
    //声明lazy和属性委托
    public Lazy slideHelper$delegate;
    /**
     * Kept as a field so onDestroyView can build a new Lazy from the same factory; each run reads
     * the current context, screen width and layout_chart_data.
     */
    private final Function0<ViewSlideWrapper> slideHelperFactory;
    /**
     * Item the panel shows when no bar is touched: renderChart shows it after building, and
     * touch-up returns to it; null leaves the panel as it is.
     */
    public ChartItem selectedItem;
    /**
     * One-element array describing the slideHelper property, filled in the static block and
     * indexed by getSlideHelper.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl slideHelperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommonChartFragment.class), "slideHelper",
                "getSlideHelper()Lcom/normezo/hmchartui/ui/CommonChartFragment$ViewSlideWrapper;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = slideHelperProperty;
        $$delegatedProperties = properties;
    }

    // 定义一个包装类
    public static final class ViewSlideWrapper {
        /**
         * Bounds are screen x positions in pixels; with the factory's values they sit 34dp in from
         * the left and right screen edges.
         */
        public final float leftBound;
        public final float rightBound;
        public final View view;

        public ViewSlideWrapper(View view, float leftBound, float rightBound) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
            this.leftBound = leftBound;
            this.rightBound = rightBound;
        }

        /**
         * Static accessors through which the posted Runnable and the log lambda inside slideTo
         * read the fields.
         */
        public static final float leftBoundOf(ViewSlideWrapper wrapper) {
            return wrapper.leftBound;
        }

        public static final float rightBoundOf(ViewSlideWrapper wrapper) {
            return wrapper.rightBound;
        }

        public static final View viewOf(ViewSlideWrapper wrapper) {
            return wrapper.view;
        }

        /**
         * Moves the view horizontally so its center lands on targetX, then clamps so that, with a
         * 14dp margin, neither edge passes its bound. Translation is set rather than added, so
         * each call is measured from the laid-out position and repeated calls do not build up.
         */
        public final void slideTo(final float targetX) {
            //获取14dp对应的像素值
            final float dpToPx = BaseTitleActivity.dpToPx(this.view.getContext(), 14.0f);
            // Deferred with post so the view's left and right are read on the UI thread when the
            // message runs, not at call time.
            this.view.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    class SlideBoundsLog extends Lambda<String> implements Function0<String> {
                        @Override // kotlin.jvm.functions.Function0
                        public final String invoke() {
                            StringBuilder sb = TextHelpers.newStringBuilder("leftB=");
                            sb.append(ViewSlideWrapper.leftBoundOf(ViewSlideWrapper.this));
                            sb.append(",rightB=");
                            sb.append(ViewSlideWrapper.rightBoundOf(ViewSlideWrapper.this));
                            sb.append(",view left=");
                            sb.append(ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getLeft());
                            sb.append(",view right=");
                            sb.append(ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getRight());
                            return sb.toString();
                        }

                        public SlideBoundsLog() {
                            super(0);
                        }
                    }
                    LogKt.logInfo("ViewSlideWrapper", new SlideBoundsLog());
                    //算出一个view的中间
                    float center = ((float) (ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getRight() + ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getLeft())) / 2;
                    // Offset is kept in a FloatHolder so the before and after log lambdas read the
                    // same mutable value. Example: left 100 and right 300 give center 200, so
                    // targetX 260 gives offset 60.
                    FloatHolder offset = new FloatHolder();
                    offset.value = targetX - center;
                    LogKt.logInfo("ViewSlideWrapper", new SlideBeforeLog(offset));
                    // Left clamp. Example at 3x density (margin 42px, leftBound 102): left 100
                    // with offset -100 gives 42, below 102, so offset becomes 102 - 100 - 42 =
                    // -40, putting the left edge plus margin on the bound.
                    if (((float) ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getLeft()) + dpToPx + offset.value < ViewSlideWrapper.leftBoundOf(ViewSlideWrapper.this)) {
                        offset.value = (ViewSlideWrapper.leftBoundOf(ViewSlideWrapper.this) - ((float) ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getLeft())) - dpToPx;
                    }
                    // Right clamp runs after the left one, so if the view cannot fit between both
                    // bounds, this result wins.
                    if (((float) ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getRight()) + dpToPx + offset.value > ViewSlideWrapper.rightBoundOf(ViewSlideWrapper.this)) {
                        offset.value = (ViewSlideWrapper.rightBoundOf(ViewSlideWrapper.this) - ((float) ViewSlideWrapper.viewOf(ViewSlideWrapper.this).getRight())) - dpToPx;
                    }
                    LogKt.logInfo("ViewSlideWrapper", new SlideAfterLog(offset));
                    //水平平移
                    ViewSlideWrapper.viewOf(ViewSlideWrapper.this).setTranslationX(offset.value);
                }
            });
        }

        /**
         * Also posted, so it is queued after any slideTo already posted on the same view and takes
         * effect last.
         */
        public final void resetTranslation() {
            this.view.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ViewSlideWrapper.viewOf(ViewSlideWrapper.this).setTranslationX(0.0f);
                }
            });
        }
    }

    //构造函数
    public CommonChartFragment() {
        // The Fragment base inflates fragment_common_chart as the content view; the ids read
        // through findCachedView come from it.
        super(R.layout.fragment_common_chart);
        // Builds the wrapper around layout_chart_data with equal margins: leftBound = 34dp and
        // rightBound = display width - 34dp. Example: 1080px at 3x density gives 102 and 978. It
        // needs an attached fragment with a created view, or requireContext or the null check
        // throws.
        final class SlideHelperFactory extends Lambda<ViewSlideWrapper> implements Function0<ViewSlideWrapper> {
            @Override // kotlin.jvm.functions.Function0
            public final ViewSlideWrapper invoke() {
                //算出指定dp对应的px
                float leftBound = BaseTitleActivity.dpToPx(CommonChartFragment.this.requireContext(), 34.0f);
                Resources resources = CommonChartFragment.this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // The right bound comes from the display width in pixels, not from any view's
                // width.
                float rightBound = resources.getDisplayMetrics().widthPixels - leftBound;
                //将参数传入ViewSlideWrapper
                ConstraintLayout constraintLayout = (ConstraintLayout) CommonChartFragment.this.findCachedView(R.id.layout_chart_data);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layout_chart_data");
                return new ViewSlideWrapper(constraintLayout, leftBound, rightBound);
            }

            public SlideHelperFactory() {
                super(0);
            }
        }
        // Bounds and the target view are fixed once per fragment view, on first use.
        slideHelperFactory = new SlideHelperFactory();
        slideHelper$delegate = LazyKt.lazy(slideHelperFactory);
    }

    /**
     * Static bridges that let IndexSelectHandler and the local touch handler reach the fragment's
     * slide helper and label update.
     */
    public static final ViewSlideWrapper slideWrapperOf(CommonChartFragment fragment) {
        return fragment.getSlideHelper();
    }

    public static final void updateLabelsOf(CommonChartFragment fragment, ChartItem item, boolean focus) {
        fragment.updateLabels(item, focus);
    }

    /**
     * The first call runs the factory, so it must come after the view exists; later calls return
     * the same wrapper until onDestroyView replaces the Lazy.
     */
    public final ViewSlideWrapper getSlideHelper() {
        Lazy lazy = this.slideHelper$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ViewSlideWrapper) lazy.getValue();
    }

    @IdRes
    public final int getOtherChartId() {
        return R.id.chart_other;
    }

    public final ChartItem getSelectedItem() {
        return this.selectedItem;
    }

    public final void setSelectedItem(ChartItem item) {
        this.selectedItem = item;
    }

    /**
     * Builds and shows the chart for list. Axis data come from createChartData(getChartType()),
     * the style from getChartConfig(), and text measurements set the margins before ChartHolder
     * draws into chart_container. It must run while the view exists.
     */
    public final void renderChart(List<ChartItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DimensionSet dimensionSet = new DimensionSet(requireContext);
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.chart_container);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "chart_container");
        ChartInput chartInput = createChartData(getChartType(), list);
        StyledText styledText = getChartConfig();
        EmptyAreaHandler emptyAreaHandler = EmptyAreaHandler.INSTANCE;
        // On release the panel goes back to selectedItem without focus and slides back to its
        // laid-out position; a null selectedItem skips the label update, but the reset still runs.
        final class TouchUpHandler extends Lambda implements Function0 {
            public final void resetSelection() {
                updateLabelsOf(CommonChartFragment.this, CommonChartFragment.this.getSelectedItem(), false);
                slideWrapperOf(CommonChartFragment.this).resetTranslation();
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                resetSelection();
                return Unit.INSTANCE;
            }

            public TouchUpHandler() {
                super(0);
            }
        }
        TouchUpHandler touchUpHandler = new TouchUpHandler();
        // Bar presses map the touched index to an item in this same list, so it must be the list
        // the chart was built from.
        IndexSelectHandler indexSelectHandler = new IndexSelectHandler(this, list);
        Intrinsics.checkNotNullParameter(frameLayout, "chartContainer");
        Intrinsics.checkNotNullParameter(chartInput, "data");
        Intrinsics.checkNotNullParameter(styledText, "config");
        Intrinsics.checkNotNullParameter(indexSelectHandler, "onTouchBarDownValue");
        Intrinsics.checkNotNullParameter(touchUpHandler, "onTouchBarUpValue");
        Intrinsics.checkNotNullParameter(emptyAreaHandler, "onTouchEmptyArea");
        Context context = frameLayout.getContext();
        // Last data index; a count of 0 gives -1.
        int i = chartInput.count - 1;
        SparseArray<PanelInfo> sparseArray = chartInput.points;
        float f = 0.0f;
        float f2 = 0.0f;
        // The value range comes from the first and last points in key order, which is ascending in
        // a SparseArray; with null or empty points, both stay 0.
        if (sparseArray != null && sparseArray.size() != 0) {
            PanelInfo firstPoint = sparseArray.get(sparseArray.keyAt(0));
            Intrinsics.checkNotNullExpressionValue(firstPoint, "get(keyAt(0))");
            f = firstPoint.value;
            PanelInfo lastPoint = sparseArray.get(sparseArray.keyAt(sparseArray.size() - 1));
            Intrinsics.checkNotNullExpressionValue(lastPoint, "get(keyAt(size() - 1))");
            f2 = lastPoint.value;
        }
        ChartSeries chartSeries = new ChartSeries(chartInput.entries);
        chartSeries.startIndex = 0;
        chartSeries.endIndex = i;
        chartSeries.minValue = f;
        chartSeries.maxValue = f2;
        // Room for the value axis: the width of the top value's text at caption size plus
        // dimenToPixels(context, 10), stored as both lineHeight and lineSpacing. Example: a 30px
        // text and 30px padding give 60.
        float measureTextWidth = dimensionSet.measureTextWidth(String.valueOf(f2), dimensionSet.captionSize);
        dimensionSet.lineHeight = dimensionSet.lineSpacing = AppUtils.dimenToPixels(context, 10.0f) + measureTextWidth;
        SparseArray<ChartPoint> sparseArray2 = chartInput.labels;
        // When labels exist, half the first title's width is added to currentTextSize and half the
        // last title's width to lineHeight. Example: titles 40px and 24px wide add 20 and 12.
        if (sparseArray2 != null && sparseArray2.size() != 0) {
            ChartPoint first = sparseArray2.get(sparseArray2.keyAt(0));
            ChartPoint last = sparseArray2.get(sparseArray2.keyAt(sparseArray2.size() - 1));
            float currentTextSize = dimensionSet.currentTextSize;
            Intrinsics.checkNotNullExpressionValue(first, "first");
            String title = first.title;
            Intrinsics.checkNotNullExpressionValue(title, "first.title");
            float measureTextWidth2 = dimensionSet.measureTextWidth(title, dimensionSet.subtitleSize);
            float f3 = (float) 2;
            dimensionSet.currentTextSize = currentTextSize + (measureTextWidth2 / f3);
            float lineHeight = dimensionSet.lineHeight;
            Intrinsics.checkNotNullExpressionValue(last, "last");
            String title2 = last.title;
            Intrinsics.checkNotNullExpressionValue(title2, "last.title");
            dimensionSet.lineHeight = lineHeight + (dimensionSet.measureTextWidth(title2, dimensionSet.subtitleSize) / f3);
        }
        // Flag bits handed to ChartBuildCallback: 166 in every case, with 16384 OR-ed in only when
        // entries is non-null and non-empty.
        IntRef intRef = new IntRef();
        intRef.element = 166;
        SparseArray<FloatSumEntry> sparseArray3 = chartInput.entries;
        if (sparseArray3 != null && sparseArray3.size() != 0) {
            intRef.element |= 16384;
        }
        float dimenToPixels = AppUtils.dimenToPixels(context, 1.0f);
        ChartHolder chartHolder = new ChartHolder(context);
        ChartBuildCallback chartBuildCallback = new ChartBuildCallback(dimensionSet, context, intRef, styledText, chartInput, frameLayout, dimenToPixels, chartSeries);
        chartHolder.showChart(chartBuildCallback, true, false);
        // Touch wiring: an empty-area touch does nothing, a bar press runs IndexSelectHandler, and
        // a release runs TouchUpHandler.
        chartHolder.getChart().setHmTouchListener(new LocationIndexListener(EmptyAreaHandler.INSTANCE, indexSelectHandler, touchUpHandler));
        // Shows selectedItem unfocused as the first panel content; null leaves the panel
        // untouched.
        updateLabels(this.selectedItem, false);
    }

    /**
     * 刷新图表数据标签
     * @param item 数据
     * @param focus 是否聚焦
     */
    public final void updateLabels(ChartItem item, boolean focus) {
        // A null item changes nothing, not even the background.
        if (item == null) {
            return;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layout_chart_data);
        //根据选择状态设置显示
        constraintLayout.setBackgroundResource(focus ? R.drawable.commom_bg_chart_data : 0);
        // The time type comes from the KEY_TIME_TYPE argument. With no arguments it is null, and a
        // missing key reads 0; either way no branch below runs and the label and time text stay as
        // they were, though the value part still updates.
        Bundle arguments = getArguments();
        Integer valueOf = arguments != null ? Integer.valueOf(arguments.getInt("KEY_TIME_TYPE")) : null;
        // Format code for formatDateByType, starting at 16. Unfocused/focused pairs per time type:
        // 16 gives 16/20, 17 gives 17/16, 18 gives 18/16, 19 gives 19/18.
        int i = 16;
        //根据时间类型设置显示部分
        if (valueOf != null && valueOf.intValue() == 16) {
            TypefaceTextView typefaceTextView = (TypefaceTextView) findCachedView(R.id.label_average);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView, "label_average");
            typefaceTextView.setText(getString(R.string.common_total));
            TypefaceTextView typefaceTextView2 = (TypefaceTextView) findCachedView(R.id.text_time);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView2, "text_time");
            CalorieTimeUtils calorieTimeUtils = CalorieTimeUtils.INSTANCE;
            if (focus) {
                i = 20;
            }
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            typefaceTextView2.setText(calorieTimeUtils.formatDateByType(requireContext, item.time, i));
        } else if (valueOf != null && valueOf.intValue() == 17) {
            TypefaceTextView typefaceTextView3 = (TypefaceTextView) findCachedView(R.id.label_average);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView3, "label_average");
            typefaceTextView3.setText(getString(focus ? R.string.common_total : R.string.common_average));
            if (!focus) {
                i = 17;
            }
            TypefaceTextView typefaceTextView4 = (TypefaceTextView) findCachedView(R.id.text_time);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView4, "text_time");
            CalorieTimeUtils calorieTimeUtils2 = CalorieTimeUtils.INSTANCE;
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            typefaceTextView4.setText(calorieTimeUtils2.formatDateByType(requireContext2, item.time, i));
        } else if (valueOf != null && valueOf.intValue() == 18) {
            TypefaceTextView typefaceTextView5 = (TypefaceTextView) findCachedView(R.id.label_average);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView5, "label_average");
            typefaceTextView5.setText(getString(focus ? R.string.common_total : R.string.common_average));
            if (!focus) {
                i = 18;
            }
            TypefaceTextView typefaceTextView6 = (TypefaceTextView) findCachedView(R.id.text_time);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView6, "text_time");
            CalorieTimeUtils calorieTimeUtils3 = CalorieTimeUtils.INSTANCE;
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            typefaceTextView6.setText(calorieTimeUtils3.formatDateByType(requireContext3, item.time, i));
        } else if (valueOf != null && valueOf.intValue() == 19) {
            if (focus) {
                TypefaceTextView typefaceTextView7 = (TypefaceTextView) findCachedView(R.id.label_average);
                Intrinsics.checkNotNullExpressionValue(typefaceTextView7, "label_average");
                typefaceTextView7.setText(getString(R.string.common_total));
                TypefaceTextView typefaceTextView8 = (TypefaceTextView) findCachedView(R.id.text_time);
                Intrinsics.checkNotNullExpressionValue(typefaceTextView8, "text_time");
                CalorieTimeUtils calorieTimeUtils4 = CalorieTimeUtils.INSTANCE;
                Context requireContext4 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                typefaceTextView8.setText(calorieTimeUtils4.formatDateByType(requireContext4, item.time, 18));
            } else {
                TypefaceTextView typefaceTextView9 = (TypefaceTextView) findCachedView(R.id.label_average);
                Intrinsics.checkNotNullExpressionValue(typefaceTextView9, "label_average");
                typefaceTextView9.setText(getString(R.string.common_average));
                TypefaceTextView typefaceTextView10 = (TypefaceTextView) findCachedView(R.id.text_time);
                Intrinsics.checkNotNullExpressionValue(typefaceTextView10, "text_time");
                CalorieTimeUtils calorieTimeUtils5 = CalorieTimeUtils.INSTANCE;
                Context requireContext5 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                typefaceTextView10.setText(calorieTimeUtils5.formatDateByType(requireContext5, item.time, 19));
            }
        }
        //处理数据，用另一个text来显示。
        if (item.value == 0) {
            // A zero value shows the empty-data text and hides the unit and label with INVISIBLE,
            // which keeps their space so the panel does not shift; formatValue and formatUnit are
            // not called for it.
            TypefaceTextView typefaceTextView11 = (TypefaceTextView) findCachedView(R.id.text_value);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView11, "text_value");
            typefaceTextView11.setText(getString(R.string.common_empty_data));
            TypefaceTextView typefaceTextView12 = (TypefaceTextView) findCachedView(R.id.text_unit);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView12, "text_unit");
            typefaceTextView12.setVisibility(View.INVISIBLE);
            TypefaceTextView typefaceTextView13 = (TypefaceTextView) findCachedView(R.id.label_average);
            Intrinsics.checkNotNullExpressionValue(typefaceTextView13, "label_average");
            typefaceTextView13.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is set back explicitly because an earlier zero item may have hidden these
        // views.
        TypefaceTextView typefaceTextView14 = (TypefaceTextView) findCachedView(R.id.text_unit);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView14, "text_unit");
        typefaceTextView14.setVisibility(View.VISIBLE);
        TypefaceTextView typefaceTextView15 = (TypefaceTextView) findCachedView(R.id.label_average);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView15, "label_average");
        typefaceTextView15.setVisibility(View.VISIBLE);
        TypefaceTextView typefaceTextView16 = (TypefaceTextView) findCachedView(R.id.text_value);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView16, "text_value");
        // Subclasses build the value and unit text from the focus flag and the raw int value.
        typefaceTextView16.setText(formatValue(focus, item.value));
        TypefaceTextView typefaceTextView17 = (TypefaceTextView) findCachedView(R.id.text_unit);
        Intrinsics.checkNotNullExpressionValue(typefaceTextView17, "text_unit");
        typefaceTextView17.setText(formatUnit(focus, item.value));
    }

    // 数据适配器，根据数据坐标类型来选择
    public final ChartInput createChartData(int i, List<ChartItem> list) {
        // Type 17 uses WeekAxis, 18 DayOfMonthAxis and 19 YearAxis; every other value, 16
        // included, goes to DefaultAxis. Only the builders that take a context need an attached
        // fragment.
        if (i == 17) {
            return new WeekAxis().build(list);
        }
        if (i == 18) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            return new DayOfMonthAxis(requireContext).build(list);
        } else if (i != 19) {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            return new DefaultAxis(requireContext2).build(list);
        } else {
            return new YearAxis().build(list);
        }
    }

    /**
     * Looks each id up once per view and caches the result. It returns null without caching when
     * the fragment has no view. A null from findViewById is stored, but since null counts as a
     * miss, it is searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Text for text_unit; called with the focus flag and a non-zero item value.
     */
    public abstract CharSequence formatUnit(boolean z, int i);

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Text for text_value; like formatUnit, it is only called for non-zero values.
     */
    public abstract String formatValue(boolean z, int i);

    /**
     * Style config handed to the chart build in renderChart.
     */
    public abstract StyledText getChartConfig();

    /**
     * Chart type that picks the axis builder in createChartData.
     */
    public abstract int getChartType();

    /**
     * Hook run after a bar press has already updated the panel for the matched item; by default it
     * only rejects null.
     */
    public void onDataSelected(ChartItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Cached views and the slide wrapper both hold views from the destroyed hierarchy;
        // clearing the cache and replacing the Lazy make the next view look up its own.
        super.onDestroyView();
        clearViewCache();
        slideHelper$delegate = LazyKt.lazy(slideHelperFactory);
    }
}
