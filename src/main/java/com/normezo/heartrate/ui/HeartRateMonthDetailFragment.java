/*
 * Shows one period of heart-rate data: a bar chart, a min-max readout and a year-and-month
 * heading, plus a footer child fragment. When the view is created it asks a fragment-scoped
 * HeartRateDetailViewModel to load the period, then observes three LiveData streams: summaries
 * update the readout, chart builders redraw the chart, and statistics are only logged. Selecting a
 * bar shows that bar's range highlighted and moves the slide helper to it, while clearing the
 * selection restores the summary. The view model takes its user id from a UserInfoViewModel held
 * in the host activity's store.
 */
package com.normezo.heartrate.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.viewmodel.HeartRateDetailViewModel;
import com.normezo.heartrate.viewmodel.UserInfoViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.LazyKt;
import unnamed.BarChartBuilder;
import unnamed.BarChartItem;
import unnamed.ChartPosition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Metadata;
import unnamed.HeartRateChartHelper;
import unnamed.HeartRateParsers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LogKt;
import unnamed.HeartRateSummary;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.TextHelpers;
import unnamed.TimeRangeUtils;
import kotlin.Unit;

public final class HeartRateMonthDetailFragment extends HeartRateBaseFragment {
   /**
    * Property references for the three delegated values, filled by the static block in the order
    * userInfoViewModel, viewModel, userId that the getters index.
    */
   public static final KProperty[] delegates;
   /**
    * Views found by findCachedView, keyed by id; created on the first lookup and emptied in
    * onDestroyView.
    */
   public HashMap viewCache;
   /**
    * Scoped to the host activity's store and factory, so it is the same instance other users of
    * that store see; it is the source of the user id.
    */
   public final Lazy userInfoViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new ActivityStoreProvider(this), this::getDefaultViewModelCreationExtras, new ActivityFactoryProvider(this));
   /**
    * Scoped to this fragment's own store; built by the constructor's factory, which passes
    * getUserId() to HeartRateDetailViewModel when the view model is first created.
    */
   public final Lazy viewModel;
   /**
    * Computed once, on first read, from the current user info value; if that LiveData holds no
    * user or the user's id is null at that moment, an empty string is returned and kept for the
    * fragment's lifetime.
    */
   public final Lazy userId;

   /**
    * Heading for the unselected state: the same period start that onViewCreated loads, taken from
    * the start time argument and 18, formatted as year and month.
    */
   public final String formatTime() {
      TimeRangeUtils timeUtils = TimeRangeUtils.INSTANCE;
      return timeUtils.formatYearMonth(timeUtils.getPeriodStart(this.getStartTimeArg(), 18));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // If this is the first read, creating the view model also reads userId, so user info should
      // be available by now; the load uses the same period start as formatTime.
      this.getViewModel().loadData(TimeRangeUtils.INSTANCE.getPeriodStart(this.getStartTimeArg(), 18), 18);
      // The fragment manager restores child fragments after recreation, so the footer is added
      // only when the container holds none, which avoids a duplicate.
      if (this.getChildFragmentManager().findFragmentById(R.id.subHrFragmentContainer) == null) {
         this.getChildFragmentManager().beginTransaction().add(R.id.subHrFragmentContainer, HeartRateFooterFragment.Companion.newInstance()).commit();
      }
      // Observers are bound to the view lifecycle owner so they stop at onDestroyView and do not
      // pile up when the view is recreated.
      LiveData liveData = this.getViewModel().getSummaryLiveData();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      liveData.observe(owner, new Observer() {
         @Override
         public final void onChanged(Object o) {
            HeartRateSummary it = (HeartRateSummary) o;
            // A null summary leaves the readout as it is.
            if (it != null) {
               HeartRateMonthDetailFragment.access$updateDisplay(HeartRateMonthDetailFragment.this, it, false);
            }

         }
      });
      liveData = this.getViewModel().getHeartRateLiveData();
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      liveData.observe(owner, new Observer() {
         @Override
         public final void onChanged(Object o) {
            final BarChartBuilder builder = (BarChartBuilder) o;
            Context context = HeartRateMonthDetailFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Each new builder gets a fresh helper that renders into chart_container.
            HeartRateChartHelper chartHelper = new HeartRateChartHelper(context);
            FrameLayout chartContainer = (FrameLayout)HeartRateMonthDetailFragment.this.findCachedView(R.id.chart_container);
            Intrinsics.checkNotNullExpressionValue(chartContainer, "chart_container");
            Intrinsics.checkNotNullExpressionValue(builder, "builder");
            final class ItemSelectedListener extends Lambda implements Function2 {
               @Override
               public Object invoke(Object bar, Object item) {
                  this.onItemSelected((ChartPosition) bar, (BarChartItem) item);
                  return Unit.INSTANCE;
               }

               public final void onItemSelected(ChartPosition bar, BarChartItem item) {
                  Intrinsics.checkNotNullParameter(bar, "i");
                  Intrinsics.checkNotNullParameter(item, "data");
                  HeartRateMonthDetailFragment fragment = HeartRateMonthDetailFragment.this;
                  Pair minPair = item.heartRate;
                  Float minValue;
                  int min;
                  // A missing pair or value falls back to 0; floats are truncated, so a pair of
                  // 62.7 and 118.2 shows as 62-118 if both pass the range filter.
                  if (minPair != null && (minValue = (Float) minPair.getFirst()) != null) {
                     min = (int) minValue.floatValue();
                  } else {
                     min = 0;
                  }
                  Pair maxPair = item.heartRate;
                  Float maxValue;
                  int max;
                  if (maxPair != null && (maxValue = (Float) maxPair.getSecond()) != null) {
                     max = (int) maxValue.floatValue();
                  } else {
                     max = 0;
                  }
                  // The item's extra text becomes the summary's third argument and the last is
                  // null; isSelected true switches the readout to the highlighted style.
                  String label = item.extra;
                  HeartRateMonthDetailFragment.access$updateDisplay(fragment, new HeartRateSummary(min, max, label, null), true);
                  // Moves the slide helper to the horizontal center of the selected bar.
                  HeartRateMonthDetailFragment.this.getSlideHelper().moveTo(bar.centerX);
               }

               ItemSelectedListener() {
                  super(2);
               }
            }
            final class SelectionClearedListener extends Lambda implements Function0 {
               public final void onSelectionCleared() {
                  // Restores the loaded summary unselected; if none has arrived yet, the readout
                  // keeps the last selection, but the slider is still reset.
                  HeartRateSummary summary = (HeartRateSummary)HeartRateMonthDetailFragment.access$getViewModel$p(HeartRateMonthDetailFragment.this).getSummaryLiveData().getValue();
                  if (summary != null) {
                     HeartRateMonthDetailFragment fragment = HeartRateMonthDetailFragment.this;
                     Intrinsics.checkNotNullExpressionValue(summary, "it");
                     HeartRateMonthDetailFragment.access$updateDisplay(fragment, summary, false);
                  }

                  HeartRateMonthDetailFragment.this.getSlideHelper().reset();
               }

               @Override
               public Object invoke() {
                  this.onSelectionCleared();
                  return Unit.INSTANCE;
               }

               SelectionClearedListener() {
                  super(0);
               }
            }
            // EmptyAction fills the fifth callback with a no-op.
            chartHelper.renderChart(chartContainer, builder, new ItemSelectedListener(), new SelectionClearedListener(), EmptyAction.INSTANCE);
            final class BuilderMessage extends Lambda<String> implements Function0<String> {
               @Override
               public final String invoke() {
                  return builder.toString();
               }

               BuilderMessage() {
                  super(0);
               }
            }
            // The message is wrapped in a function, so builder.toString() runs only if logDebug
            // invokes it.
            LogKt.logDebug("HeartRateMonthDetailFragment", new BuilderMessage());
         }
      });
      liveData = this.getViewModel().getStatisticsLiveData();
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      // Statistics are only logged; RawValueObserver casts each value to HeartRateStats.
      liveData.observe(owner, new RawValueObserver<>());
   }

   /**
    * Static bridge the listener classes use to reach updateDisplay.
    */
   public static final void access$updateDisplay(HeartRateMonthDetailFragment $this, HeartRateSummary range, boolean isSelected) {
      $this.updateDisplay(range, isSelected);
   }

   public final void updateDisplay(HeartRateSummary range, boolean isSelected) {
      int viewId = R.id.layout_chart_data;
      ((ConstraintLayout)this.findCachedView(viewId)).setBackgroundResource(isSelected ? R.drawable.heart_rate_commom_bg_chart_data : 0);
      Function1<Integer, Boolean> rangeFilter = HeartRateParsers.heartRateRangeFilter;
      // Values are shown only when both min and max pass the shared heart-rate range filter;
      // otherwise the fallback layout is used.
      boolean isInValidRange = rangeFilter.invoke(range.min).booleanValue() && rangeFilter.invoke(range.max).booleanValue();
      viewId = R.id.text_label;
      TypefaceTextView labelView = (TypefaceTextView)this.findCachedView(viewId);
      Intrinsics.checkNotNullExpressionValue(labelView, "text_label");
      labelView.setText(this.getString(R.string.heart_rate_measure_range));
      int labelId = R.id.text_label;
      TypefaceTextView labelView2 = (TypefaceTextView)this.findCachedView(labelId);
      Intrinsics.checkNotNullExpressionValue(labelView2, "text_label");
      byte labelVisibility;
      // An invalid range hides the label with INVISIBLE (4), which keeps its space, while the unit
      // uses GONE (8) and collapses.
      if (isInValidRange) {
         labelVisibility = 0;
      } else {
         labelVisibility = 4;
      }

      labelView2.setVisibility(labelVisibility);
      TypefaceTextView unitView = (TypefaceTextView)this.findCachedView(R.id.text_unit);
      Intrinsics.checkNotNullExpressionValue(unitView, "text_unit");
      int unitVisibility;
      if (isInValidRange) {
         unitVisibility = 0;
      } else {
         unitVisibility = 8;
      }

      unitView.setVisibility(unitVisibility);
      TypefaceTextView heartRateView = (TypefaceTextView)this.findCachedView(R.id.text_heart_rate);
      Intrinsics.checkNotNullExpressionValue(heartRateView, "text_heart_rate");
      // Placeholder kept when the range fails the filter.
      String heartRateText = "--";
      if (isInValidRange) {
         Object[] formatArgs = new Object[]{range.min, range.max};
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
         // For min 60 and max 110 this yields 60-110, with digits in the default locale's form.
         heartRateText = String.format(locale, "%d-%d", Arrays.copyOf(formatArgs, formatArgs.length));
         Intrinsics.checkNotNullExpressionValue(heartRateText, "java.lang.String.format(locale, format, *args)");
      }

      heartRateView.setText(heartRateText);
      TypefaceTextView timeView = (TypefaceTextView)this.findCachedView(R.id.text_time);
      Intrinsics.checkNotNullExpressionValue(timeView, "text_time");
      // A selected bar shows its own time; otherwise the period heading from formatTime is
      // formatted through TextHelpers with %s.
      timeView.setText(isSelected ? String.valueOf(range.time) : TextHelpers.formatAndLog(new Object[]{this.formatTime()}, 1, "%s", "java.lang.String.format(this, *args)"));
   }

   // Looks a view up by id once and keeps it until the cache is cleared.
   @Override
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(viewId);
      if (cached == null) {
         View root = this.getView();
         // With no view there is nothing to look up, and nothing is cached.
         if (root == null) {
            return null;
         }

         cached = root.findViewById(viewId);
         // A null result is stored but reads as a miss, so the id is searched again on the next
         // call.
         this.viewCache.put(viewId, cached);
      }

      return cached;
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   public final String getUserId() {
      Lazy lazy = this.userId;
      KProperty property = delegates[2];
      return (String)lazy.getValue();
   }

   public final UserInfoViewModel getUserInfoViewModel() {
      Lazy lazy = this.userInfoViewModel;
      KProperty property = delegates[0];
      return (UserInfoViewModel)lazy.getValue();
   }

   /**
    * The first call creates the view model through the constructor's factory; later calls return
    * the same instance from this fragment's store.
    */
   public final HeartRateDetailViewModel getViewModel() {
      Lazy lazy = this.viewModel;
      KProperty property = delegates[1];
      return (HeartRateDetailViewModel)lazy.getValue();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptied after the view is destroyed so that lookups for the next view do not return views
      // of the old hierarchy.
      this.clearViewCache();
   }

   /**
    * Static bridges used by the constructor's producer classes.
    */
   public static final String access$getUserId$p(HeartRateMonthDetailFragment $this) {
      return $this.getUserId();
   }

   public static final UserInfoViewModel access$getUserInfoViewModel$p(HeartRateMonthDetailFragment $this) {
      return $this.getUserInfoViewModel();
   }

   public static final HeartRateDetailViewModel access$getViewModel$p(HeartRateMonthDetailFragment $this) {
      return $this.getViewModel();
   }

   static {
      // This order fixes the indices 0, 1 and 2 that getUserInfoViewModel, getViewModel and
      // getUserId read.
      KProperty[] properties = new KProperty[3];
      PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateMonthDetailFragment.class), "userInfoViewModel", "getUserInfoViewModel()Lcom/normezo/heartrate/viewmodel/UserInfoViewModel;");
      ReflectionFactory factory = unnamed.Reflection.factory;
      Objects.requireNonNull(factory);
      properties[0] = property;
      property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateMonthDetailFragment.class), "viewModel", "getViewModel()Lcom/normezo/heartrate/viewmodel/HeartRateDetailViewModel;");
      Objects.requireNonNull(factory);
      properties[1] = property;
      property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateMonthDetailFragment.class), "userId", "getUserId()Ljava/lang/String;");
      Objects.requireNonNull(factory);
      properties[2] = property;
      delegates = properties;
   }

   public HeartRateMonthDetailFragment() {
      // Inflates R.layout.heart_rate_fragment_detail as this fragment's view.
      super(R.layout.heart_rate_fragment_detail);
      @Metadata
      final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
         @Override
         public final ViewModelProvider.Factory invoke() {
            return new ViewModelProvider.Factory() {
               @Override
               public <T extends ViewModel> T create(Class<T> modelClass) {
                  Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                  // Reads getUserId, so creating the view model triggers the user id lookup; every
                  // requested class receives a HeartRateDetailViewModel.
                  return (T) new HeartRateDetailViewModel(HeartRateMonthDetailFragment.access$getUserId$p(HeartRateMonthDetailFragment.this));
               }
            };
         }

         ViewModelFactoryProducer() {
            super(0);
         }
      }
      ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
      // Owner producer returning this fragment, so OwnerStoreProvider supplies the fragment's own
      // store.
      FragmentProvider ownerProducer = new FragmentProvider(this);
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HeartRateDetailViewModel.class), new OwnerStoreProvider(ownerProducer), this::getDefaultViewModelCreationExtras, factoryProducer);
      final class UserIdProducer extends Lambda<String> implements Function0<String> {
         @Override
         public final String invoke() {
            // Reads the activity-scoped user info once; the lazy keeps whatever this returns.
            UserOfHeartRate user = (UserOfHeartRate)HeartRateMonthDetailFragment.access$getUserInfoViewModel$p(HeartRateMonthDetailFragment.this).getUserInfoLiveData().getValue();
            if (user != null) {
               String id = user.getUserId();
               if (id != null) {
                  return id;
               }
            }

            return "";
         }

         UserIdProducer() {
            super(0);
         }
      }
      this.userId = LazyKt.lazy(new UserIdProducer());
   }
}
