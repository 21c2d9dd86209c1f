/*
 * Shows one day's suspected-OD chart for a user. loadData reads the user id and day from the
 * arguments, titles the chart with the formatted date and starts the view model load.
 * observeViewModel binds three LiveData streams to the view lifecycle: chart data builds a chart
 * inside the content frame with paddings measured from the axis labels, the empty flag swaps chart
 * and legend for the empty text, and the load state drives a lazily built status dialog. Touching
 * a point that has a tip shows the tip and slides it under the point, and releasing hides it
 * again.
 */
package com.normezo.sleep.ui.breathquality;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.viewmodel.breathquality.BreathQualityDayOdViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppContextHolder;
import unnamed.AppUtils;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import unnamed.ChartPoint;
import unnamed.ChartSeries;
import unnamed.ChartHolder;
import unnamed.ChartPosition;
import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StatusDialog;
import unnamed.FloatHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import unnamed.LoadResult;
import unnamed.LoadState;
import kotlin.Lazy;
import unnamed.OdChartData;
import unnamed.OdChartDrawer;
import unnamed.OdChartHelper;
import unnamed.OdChartTouchListener;
import unnamed.PanelInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import unnamed.TimeUtils;
import kotlin.Unit;
import unnamed.ViewTranslator;
import unnamed.WhenMappings;

public final class BreathQualityDayOdChartFragment extends Fragment {

	/**
	 * Built on first use with requireContext, so it must first be read while the fragment is
	 * attached. The load-state observer is what reads it.
	 */
	public final Lazy mDialog$delegate = LazyKt.lazy(new Function0() {
		@Override
		public Object invoke() {
			return createDialog();
		}

		private StatusDialog createDialog() {
			Context context = BreathQualityDayOdChartFragment.this.requireContext();
			return new StatusDialog(context);
		}
	});
	public final Lazy mChartHelper$delegate;
	public final Lazy chartSlideHelper$delegate;
	/**
	 * The view model is resolved on the first getMViewModel call through ViewModelInitializer,
	 * with this fragment as owner and no qualifier or producer.
	 */
	public final Lazy mViewModel$delegate = LazyKt.lazy(new BreathQualityDayOdChartFragment.ViewModelInitializer(this, null, null));
	public HashMap viewCache;
	public static final KProperty[] propertyReferences;
	public static final BreathQualityDayOdChartFragment.Companion Companion;

	/**
	 * With no arguments the user id falls back to an empty string and the time to now. With
	 * arguments but no time key, Bundle.getLong returns 0 rather than the current time.
	 */
	public final void loadData() {
		Bundle args = this.getArguments();
		String userId;
		if (args == null || (userId = args.getString("user_id")) == null) {
			userId = "";
		}
		Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(ARGS_USER_ID) ?: \"\"");
		args = this.getArguments();
		long time = args != null ? args.getLong("time") : System.currentTimeMillis();
		// The title is set before the load starts, so it shows the requested day while data is
		// loading or when the day turns out empty.
		this.showChartTitle(time);
		this.getMViewModel().load(userId, time);
		// The app's pages are told the day only where the app binds them.
		AppContextHolder.HostPages hostPages = AppContextHolder.getInstance();
		if (hostPages != null) hostPages.trackDate(userId, TimeUtils.toSportDayKey(time));
	}

	/**
	 * Builds "<date> <suspected text>" from a date pattern in the app resources, formatted in the
	 * device's default locale. The title view comes from getCachedView, so this needs a created
	 * view.
	 */
	public final void showChartTitle(long time) {
		TextView titleView = (TextView) this.getCachedView(R.id.chartTitleTv);
		Intrinsics.checkNotNullExpressionValue(titleView, "chartTitleTv");
		StringBuffer buffer = new StringBuffer();
		String pattern = AppContextHolder.getContext().getString(R.string.date_yMd_pattern_escape);
		Intrinsics.checkNotNullExpressionValue(pattern, "context.getString(R.stri\u2026.date_yMd_pattern_escape)");
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		String date = format.format(new Date(time));
		Intrinsics.checkNotNullExpressionValue(date, "format.format(Date(time))");
		titleView.setText(buffer.append(date).append(" ").append(this.getString(R.string.suspected_od)).toString());
	}

	public final void observeViewModel() {
		BreathQualityDayOdViewModel model = this.getMViewModel();
		LiveData data = model.getChartData();
		LifecycleOwner owner = this.getViewLifecycleOwner();
		// Every emitted data set builds a new chart holder for the content frame. Because the
		// observers are bound to the view lifecycle owner, they stop when the view is destroyed.
		data.observe(owner, (Observer) (new Observer() {
			public final void onChanged(OdChartData data) {
				OdChartHelper chartHelper = chartHelperOf(BreathQualityDayOdChartFragment.this);
				FrameLayout chartContent = (FrameLayout) BreathQualityDayOdChartFragment.this.getCachedView(R.id.chartContentFL);
				Intrinsics.checkNotNullExpressionValue(chartContent, "chartContentFL");
				Intrinsics.checkNotNullExpressionValue(data, "it");
				// Runs when the touch ends: it hides the tip but keeps its layout space, and
				// resets any slide the tip was given.
				Function0 onTouchBarUpValue = new Function0() {
					public Object invoke() {
						TextView tipView = (TextView) BreathQualityDayOdChartFragment.this.getCachedView(R.id.tipTv);
						Intrinsics.checkNotNullExpressionValue(tipView, "tipTv");
						CommonUtilsKt.setInvisible(tipView, true);
						chartSlideHelperOf(BreathQualityDayOdChartFragment.this).resetTranslation();
						return Unit.INSTANCE;
					}
				};
				Function1 onTouchSelectedValue = new Function1() {
					public Object invoke(Object position) {
						this.onTouchSelected((ChartPosition) position);
						return Unit.INSTANCE;
					}

					public void onTouchSelected(ChartPosition index) {
						Intrinsics.checkNotNullParameter(index, "index");
						// Only points with an entry in tips react. The tip is centred 15dp left of
						// the point; for example, centerX 300px at density 2 gives centerOn(270).
						if (data.tips.indexOfKey(index.dataIndex) >= 0) {
							TextView tipView = (TextView) BreathQualityDayOdChartFragment.this.getCachedView(R.id.tipTv);
							Intrinsics.checkNotNullExpressionValue(tipView, "tipTv");
							CommonUtilsKt.setVisibleOrGone(tipView, true);
							TextView tipTextView = (TextView) BreathQualityDayOdChartFragment.this.getCachedView(R.id.tipTv);
							Intrinsics.checkNotNullExpressionValue(tipTextView, "tipTv");
							tipTextView.setText(data.tips.get(index.dataIndex));
							chartSlideHelperOf(BreathQualityDayOdChartFragment.this).centerOn(index.centerX - TimeUtils.dpToPx(BreathQualityDayOdChartFragment.this.requireContext(), 15.0F));
						}

					}
				};
				// Highest y-axis value, used to size the y-axis label area
				float maxYValue;
				// Uses the last entry in key order, which SparseArray keeps ascending. With no
				// entries the label is measured as "0.0".
				if (data.yAxisData.size() != 0) {
					SparseArray<PanelInfo> yAxisData = data.yAxisData;
					PanelInfo lastValue = yAxisData.get(yAxisData.size() - 1);
					maxYValue = lastValue.value;
				} else {
					maxYValue = 0.0F;
				}
				// The series spans minX to maxX, and its value range is fixed at 0 to 50 whatever
				// the data holds.
				ChartSeries config = new ChartSeries(data.values);
				config.startIndex = data.minX;
				config.endIndex = data.maxX;
				config.minValue = 0.0F;
				config.maxValue = 50.0F;
				// Example: a last value of 40 is measured as the text "40.0", and the y axis width
				// becomes 15dp converted to pixels plus that text width.
				float yLabelWidth = chartHelper.measureText(String.valueOf(maxYValue), chartHelper.yLabelPaint);
				chartHelper.yAxisWidth = AppUtils.dpToPx(chartHelper.context, 15.0F) + yLabelWidth;
				FloatHolder endPadding = new FloatHolder();
				endPadding.value = 0.0F;
				// With no x labels, startPadding keeps whatever value the helper already held and
				// the end padding stays 0.
				if (data.xAxisData.size() != 0) {
					float yAxisWidth = chartHelper.yAxisWidth;
					ChartPoint firstLabel = data.xAxisData.get(data.minX);
					String lastTitle = "";
					String firstTitle;
					if (firstLabel == null || (firstTitle = firstLabel.title) == null) {
						firstTitle = "";
					}
					float firstTitleWidth = chartHelper.measureText(firstTitle, chartHelper.xLabelPaint);
					float divisor = 2;
					// Half of the first label extends left of its tick, so the start padding is
					// the y axis plus half the label width. For example, a 40px label on a 50px
					// axis gives 70px.
					chartHelper.startPadding = firstTitleWidth / divisor + yAxisWidth;
					SparseArray<ChartPoint> xAxisData = data.xAxisData;
					int count = xAxisData.size();
					// Walks the labels in ascending key order, so lastTitle ends as the title at
					// the highest key.
					for (int i = 0; i < count; i++) {
						xAxisData.keyAt(i);
						lastTitle = xAxisData.valueAt(i).title;
					}
					float currentPadding = endPadding.value;
					// Leaves room for half of the last label plus the helper's label margin.
					endPadding.value = chartHelper.measureText(lastTitle, chartHelper.xLabelPaint) / divisor + chartHelper.labelMargin + currentPadding;
				}
				ChartHolder chart = new ChartHolder(chartHelper.context);
				// The drawer receives the helper, the data, the frame, the end padding and the
				// series. Touches on the chart go to OdChartTouchListener, which gets the
				// selection and release callbacks.
				chart.setup(new OdChartDrawer(chartHelper, 166, data, chartContent, endPadding, config), true, false, false, false);
				chart.getChart().setHmTouchListener(new OdChartTouchListener(onTouchSelectedValue, chart, onTouchBarUpValue));
			}

			public void onChanged(Object value) {
				this.onChanged((OdChartData) value);
			}
		}));
		// Empty data hides the legend and chart and shows the empty text; non-empty data does the
		// reverse.
		model.getEmptyData().observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {
			public final void onChanged(Boolean empty) {
				FlexboxLayout legendLayout = (FlexboxLayout) BreathQualityDayOdChartFragment.this.getCachedView(R.id.legendLL);
				Intrinsics.checkNotNullExpressionValue(legendLayout, "legendLL");
				CommonUtilsKt.setVisibleOrGone(legendLayout, !empty.booleanValue());
				FrameLayout chartLayout = (FrameLayout) BreathQualityDayOdChartFragment.this.getCachedView(R.id.chartContentFL);
				Intrinsics.checkNotNullExpressionValue(chartLayout, "chartContentFL");
				CommonUtilsKt.setVisibleOrGone(chartLayout, !empty.booleanValue());
				TextView emptyView = (TextView) BreathQualityDayOdChartFragment.this.getCachedView(R.id.emptyTv);
				Intrinsics.checkNotNullExpressionValue(emptyView, "emptyTv");
				Boolean it = empty;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				CommonUtilsKt.setVisibleOrGone(emptyView, it);
			}

			public void onChanged(Object value) {
				this.onChanged((Boolean) value);
			}
		}));
		model.getLoadState().observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {
			public final void onChanged(LoadResult<String> result) {
				// The status goes through the shared ordinal mapping. Mapping 1 hides the dialog,
				// mapping 2 shows it with the loading text, and any other status dismisses it with
				// an empty message.
				switch (WhenMappings.$EnumSwitchMapping$0[((LoadState) result.getStatus()).ordinal()]) {
					case 1:
						dialogOf(BreathQualityDayOdChartFragment.this).dismiss();
						break;
					case 2:
						StatusDialog dialog = dialogOf(BreathQualityDayOdChartFragment.this);
						String message = BreathQualityDayOdChartFragment.this.getString(R.string.loading);
						dialog.textView.setText(message);
						dialogOf(BreathQualityDayOdChartFragment.this).show();
						break;
					default:
						dialogOf(BreathQualityDayOdChartFragment.this).dismissWithMessage("", null);
				}

			}

			@Override
			public void onChanged(Object value) {
				this.onChanged((LoadResult) value);
			}
		}));
	}

	/**
	 * Observers are attached before loadData starts the load. getViewLifecycleOwner is only valid
	 * once the view exists, so this work cannot happen earlier than onViewCreated.
	 */
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		this.observeViewModel();
		this.loadData();
	}

	/**
	 * Looks the id up in the cache, then in the fragment view. Before the view exists or after it
	 * is gone this returns null, and the checkNotNull calls at each caller then throw. A null
	 * lookup is stored but tried again on the next call.
	 */
	public View getCachedView(int it) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		Object cached = this.viewCache.get(Integer.valueOf(it));
		if (cached == null) {
			View view = this.getView();
			if (view == null) {
				return null;
			}

			cached = view.findViewById(it);
			this.viewCache.put(it, cached);
		}

		return (View) cached;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}

	}

	public final ViewTranslator getChartSlideHelper() {
		Lazy delegate = this.chartSlideHelper$delegate;
		KProperty property = propertyReferences[2];
		return (ViewTranslator) this.chartSlideHelper$delegate.getValue();
	}

	public final OdChartHelper getMChartHelper() {
		Lazy delegate = this.mChartHelper$delegate;
		KProperty property = propertyReferences[1];
		return (OdChartHelper) this.mChartHelper$delegate.getValue();
	}

	public final StatusDialog getMDialog() {
		Lazy delegate = this.mDialog$delegate;
		KProperty property = propertyReferences[0];
		return (StatusDialog) this.mDialog$delegate.getValue();
	}

	public final BreathQualityDayOdViewModel getMViewModel() {
		Lazy delegate = this.mViewModel$delegate;
		KProperty property = propertyReferences[3];
		return (BreathQualityDayOdViewModel) this.mViewModel$delegate.getValue();
	}

	/**
	 * Emptying the cache after the view is destroyed keeps the next view from being served views
	 * of the old one.
	 */
	public void onDestroyView() {
		super.onDestroyView();
		this.clearViewCache();
	}

	static {
		// The order here fixes the indices the getters use: 0 is the dialog, 1 the chart helper, 2
		// the slide helper and 3 the view model.
		KProperty[] properties = new KProperty[]{(KProperty) (new PropertyReference1Impl(
				Reflection.getOrCreateKotlinClass(BreathQualityDayOdChartFragment.class), "mDialog", "getMDialog()Lcom/normezo/android/design/dialog/loading/LoadingDialog;"))
			, (KProperty) (new PropertyReference1Impl(
				Reflection.getOrCreateKotlinClass(BreathQualityDayOdChartFragment.class), "mChartHelper", "getMChartHelper()Lcom/normezo/sleep/helper/BreathQualityOdChartHelper;"))
			, (KProperty) (new PropertyReference1Impl(
				Reflection.getOrCreateKotlinClass(BreathQualityDayOdChartFragment.class), "chartSlideHelper", "getChartSlideHelper()Lcom/normezo/sleep/util/ViewSlideWrapper;"))
			, (KProperty) (new PropertyReference1Impl(
				Reflection.getOrCreateKotlinClass(BreathQualityDayOdChartFragment.class), "mViewModel", "getMViewModel()Lcom/normezo/sleep/viewmodel/breathquality/BreathQualityDayOdViewModel;"))};
		propertyReferences = properties;
	}

	public BreathQualityDayOdChartFragment() {
		super(R.layout.fragment_breath_quality_od_day);
		mChartHelper$delegate = LazyKt.lazy(new Function0() {
			@Override
			public OdChartHelper invoke() {
				return new OdChartHelper(requireContext());
			}
		});
		// Built on the first touch that selects a point with a tip. The tip may move between 15dp
		// from the left edge and 45dp short of the screen width; for example, a 1080px screen at
		// density 3 gives a range of 45 to 945.
		chartSlideHelper$delegate = LazyKt.lazy(new Function0() {
			@Override
			public ViewTranslator invoke() {
				TextView textView = (TextView) BreathQualityDayOdChartFragment.this.getCachedView(R.id.tipTv);
				Intrinsics.checkNotNullExpressionValue(textView, "tipTv");
				float minX = TimeUtils.dpToPx(BreathQualityDayOdChartFragment.this.getContext(), 15.0F);
				Resources resources = BreathQualityDayOdChartFragment.this.getResources();
				Intrinsics.checkNotNullExpressionValue(resources, "resources");
				DisplayMetrics metrics = resources.getDisplayMetrics();
				float maxX = metrics.widthPixels - TimeUtils.dpToPx(BreathQualityDayOdChartFragment.this.getContext(), 45.0F);
				return new ViewTranslator(textView, minX, maxX);
			}
		});
	}

	public static final ViewTranslator chartSlideHelperOf(BreathQualityDayOdChartFragment $this) {
		return $this.getChartSlideHelper();
	}

	public static final OdChartHelper chartHelperOf(BreathQualityDayOdChartFragment $this) {
		return $this.getMChartHelper();
	}

	public static final StatusDialog dialogOf(BreathQualityDayOdChartFragment $this) {
		return $this.getMDialog();
	}

	static {
		Companion = new BreathQualityDayOdChartFragment.Companion((DefaultConstructorMarker) null);
	}

	public static final class Companion {
		public Companion() {
		}

		/**
		 * Stores the values under the keys loadData reads back, so "user_id" and "time" must stay
		 * the same strings on both sides.
		 */
		public static BreathQualityDayOdChartFragment newInstance(@NotNull String userId, long time) {
			Intrinsics.checkNotNullParameter(userId, "userId");
			BreathQualityDayOdChartFragment fragment = new BreathQualityDayOdChartFragment();
			Bundle args = new Bundle();
			args.putLong("time", time);
			args.putString("user_id", userId);
			fragment.setArguments(args);
			return fragment;
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * A deferred factory handed to LazyKt.lazy. invoke runs once, when the view model is first
	 * needed, and asks AppUtils.getViewModel for a BreathQualityDayOdViewModel.
	 */
	public static final class ViewModelInitializer extends Lambda implements Function0 {
		@NotNull
		public final LifecycleOwner owner;
		public final Qualifier qualifier;
		public final Function0 producer;

		@NotNull
		public final ViewModel invoke() {
			LifecycleOwner owner = this.owner;
			Qualifier qualifier = this.qualifier;
			Function0 producer = this.producer;
			return AppUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(BreathQualityDayOdViewModel.class), qualifier, producer);
		}

		public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 producer) {
			super(0);
			this.owner = owner;
			this.qualifier = qualifier;
			this.producer = producer;
		}
	}
}
