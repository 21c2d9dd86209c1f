/*
 * Shows one day's sleep compared with a reference chart. It reads the user id and date from its
 * arguments, with the date defaulting to today, and feeds them to the shared DaySleepViewModel,
 * whose boolean LiveData show or hide the compare section and the deep-sleep container. When sleep
 * info with a positive sleep count arrives, it adds a sleep-start chart, plus a deep-duration
 * chart if the non-REM count is positive. Each chart is a StatisticDataFragment added at most once
 * per tag and given the child's gender and age from AppContextHolder providers. Views are found
 * through a per-id cache that is cleared when the view is destroyed.
 */
package com.normezo.sleep.daysleep.daydetail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.normezo.health.statisticdata.model.BasicArgumentsData;
import com.normezo.health.statisticdata.view.StatisticDataFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.daysleep.daydetail.viewmodel.DaySleepViewModel;
import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.util.Date;
import java.util.HashMap;

import unnamed.ActivityCheckTask;
import unnamed.AppContextHolder;
import kotlin.LazyKt;
import unnamed.ChildInfoProvider;
import unnamed.CommonUtilsKt;
import unnamed.DateTimeUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Gender;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.DistributionType;
import unnamed.TimeUtils;

/**
 * @des 中间区域单项折线图的碎片
 */
public final class SleepChartCompareFragment extends Fragment {

   /**
    * Assigned in onViewCreated; getDate and the later null checks throw
    * UninitializedPropertyAccessException if it is read before then.
    */
   public String date;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // view model is resolved lazily on first access
      Lazy viewModelLazy = LazyKt.lazy(new ViewModelInvoker(this, null, null));
      KProperty viewModelProperty = propertyDelegates[0];
      Bundle arguments = this.getArguments();
      String date = null;
      if (arguments != null) {
         date = arguments.getString("key");
      }
      // With no "key" argument the date falls back to today's date formatted by TimeUtils.
      if (date == null) {
         date = TimeUtils.toDateString(System.currentTimeMillis());
      }
      this.date = date;
      DaySleepViewModel viewModel = (DaySleepViewModel) viewModelLazy.getValue();
      String userId = "";
      arguments = this.getArguments();

      if (arguments != null) {
         userId = arguments.getString("user_id", userId);
      }
      // This is passed the user id; the date goes to getDayLiveData below, and getSelectedDay is
      // read back for the check call.
      viewModel.setSelectedDay(userId);
      // Observers use the view lifecycle owner, so they stop once the view is destroyed and are
      // added again when a new view is created.
      viewModel.getHasSleepCount().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean it) {
            LinearLayout layout = (LinearLayout) SleepChartCompareFragment.this.findCachedViewById(R.id.slp_compare);
            Intrinsics.checkNotNullExpressionValue(layout, "slp_compare");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            CommonUtilsKt.setVisible(layout, it);

         }
      });
      viewModel.getHasNonRemSleep().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(final Boolean it) {
            FragmentContainerView container = (FragmentContainerView) SleepChartCompareFragment.this.findCachedViewById(R.id.fragment_sleep_dp_chart_compare);
            Intrinsics.checkNotNullExpressionValue(container, "fragment_sleep_dp_chart_compare");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            CommonUtilsKt.setVisible(container, it);
         }
      });
      viewModel.getSleepInfo().observe(this.getViewLifecycleOwner(), new Observer<SleepInfo>() {
         @Override
         public final void onChanged(final SleepInfo it) {
            // Null info or a zero sleep count adds nothing, and charts added for earlier values
            // stay in place.
            if (it != null && it.getSleepCount() > 0) {
               DateTimeUtil dateTimeUtil = DateTimeUtil.INSTANCE;
               String day = SleepChartCompareFragment.getDate(SleepChartCompareFragment.this);
               Date startDate = it.getStartDate();
               long startTime;
               if (startDate != null) {
                  startTime = startDate.getTime();
               } else {
                  // A missing start date is passed on as 0, the epoch millisecond.
                  startTime = 0L;
               }

               // The start time is turned into a minute offset within the sport day of this
               // fragment's date before it reaches the chart.
               SleepChartCompareFragment.addStartChartOf(SleepChartCompareFragment.this, dateTimeUtil.getMinuteOfSportDay(day, startTime));
               // The non-REM count is passed as the deep-duration chart's value, and only when it
               // is positive.
               if (it.getNonRemCount() > 0) {
                  SleepChartCompareFragment.addDeepDurationChartOf(SleepChartCompareFragment.this, it.getNonRemCount());
               }

            }
         }
      });
      MutableLiveData<String> dayLiveData = viewModel.getDayLiveData();
      String currentDate = this.date;
      // date was assigned a non-null value above, so this check does not fire during this method.
      if (currentDate == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mDate");
      }

      // The date goes into the view model's day LiveData, and the same date is then passed to
      // checkBandDetail together with the view model's selected day.
      dayLiveData.setValue(currentDate);
      ActivityCheckTask checkTask = AppContextHolder.getActivityCheckTask();
      String selectedDay = ((DaySleepViewModel) viewModelLazy.getValue()).getSelectedDay();
      String checkDate = this.date;
      if (checkDate == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mDate");
      }

      checkTask.checkBandDetail(selectedDay, checkDate);
   }

   /**
    * Static accessor used by the sleep-info observer; it throws if called before onViewCreated has
    * set date.
    */
   public static final String getDate(SleepChartCompareFragment fragment) {
      String date = fragment.date;
      if (date == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mDate");
      }

      return date;
   }

   public final void addStartChart(int minute) {
      // The tag lookup makes repeated sleep-info updates a no-op once the chart exists, including
      // a chart the child fragment manager restored after recreation.
      Fragment existing = this.getChildFragmentManager().findFragmentByTag("type" + DistributionType.SLEEP_START);
      if (existing == null) {
         String userId = "";
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            userId = arguments.getString("user_id", userId);
         }

         Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(ARG_USER_ID) ?: \"\"");
         // Gender code 1 means male, and it is the default when neither provider is set.
         Integer genderCode = 1;
         Integer childGender;
         if (AppContextHolder.getChildInfoProvider() != null) {
            ChildInfoProvider provider = AppContextHolder.getChildInfoProvider();
            if (provider == null) {
               Intrinsics.throwNpe();
            }

            childGender = provider.getChildInfo(userId).getGender();
         } else if (AppContextHolder.getFallbackProvider() != null) {
            if (AppContextHolder.getFallbackProvider() == null) {
               Intrinsics.throwNpe();
            }

            childGender = 0;
         } else {
            childGender = genderCode;
         }

         // A null gender from the child info keeps the default 1, so here a missing gender counts
         // as male.
         if (childGender != null) {
            genderCode = childGender;
         }

         Integer childAge = null;
         if (AppContextHolder.getChildInfoProvider() != null) {
            ChildInfoProvider provider = AppContextHolder.getChildInfoProvider();
            if (provider == null) {
               Intrinsics.throwNpe();
            }

            childAge = provider.getChildInfo(userId).getAge();
         } else if (AppContextHolder.getFallbackProvider() != null) {
            if (AppContextHolder.getFallbackProvider() == null) {
               Intrinsics.throwNpe();
            }

            childAge = 0;
         }

         // The age is the child info's age, or 0 when only the fallback provider is set; when
         // neither provider is set or the age is null it becomes 10.
         int age;
         if (childAge != null) {
            age = childAge;
         } else {
            age = 10;
         }

         Gender gender = Gender.FEMALE;
         if (genderCode == 1) {
            gender = Gender.MALE;
         }

         StatisticDataFragment.Companion factory = StatisticDataFragment.Companion;
         String suffix = this.getString(R.string.slp3_compare_suf_child);
         Intrinsics.checkNotNullExpressionValue(suffix, "getString(R.string.slp3_compare_suf_child)");
         // The chart gets the start minute as its value, the child suffix text, and colors all
         // taken from sleep_color_deep.
         StatisticDataFragment chartFragment = factory.newInstance( new BasicArgumentsData(userId, DistributionType.SLEEP_START, gender, age, null, minute, suffix, "", "", R.drawable.slp3_arrow_pos, R.color.sleep_color_deep, null), ContextCompat.getColor(this.requireContext(), R.color.sleep_color_deep),  new int[]{ContextCompat.getColor(this.requireContext(), R.color.sleep_color_deep), -1}, new int[]{ContextCompat.getColor(this.requireContext(), R.color.sleep_color_deep), -1}, null);
         // The tag matches the lookup at the top of this method, so the chart is only added once.
         this.getChildFragmentManager().beginTransaction().add(R.id.fragment_sleep_into_chart_compare, chartFragment, "type" + DistributionType.SLEEP_START).commit();
      }

   }

   /**
    * Mirrors addStartChart for the deep-duration chart, with its own suffix, container and tag.
    * The gender code is kept nullable here, so the null case is handled differently from the start
    * chart.
    */
   public final void addDeepDurationChart(int minute) {
      Fragment existing = this.getChildFragmentManager().findFragmentByTag("type" + DistributionType.SLEEP_DEEP_DURATION);
      if (existing == null) {
         String userId = "";
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            userId = arguments.getString("user_id", userId);
         }

         Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(ARG_USER_ID) ?: \"\"");
         Integer genderCode;
         if (AppContextHolder.getChildInfoProvider() != null) {
            ChildInfoProvider provider = AppContextHolder.getChildInfoProvider();
            if (provider == null) {
               Intrinsics.throwNpe();
            }

            genderCode = provider.getChildInfo(userId).getGender();
         } else if (AppContextHolder.getFallbackProvider() != null) {
            if (AppContextHolder.getFallbackProvider() == null) {
               Intrinsics.throwNpe();
            }

            // With only the fallback provider set, gender code 0 gives female; with no provider at
            // all, code 1 gives male.
            genderCode = 0;
         } else {
            genderCode = 1;
         }

         Integer childAge = null;
         if (AppContextHolder.getChildInfoProvider() != null) {
            ChildInfoProvider provider = AppContextHolder.getChildInfoProvider();
            if (provider == null) {
               Intrinsics.throwNpe();
            }

            childAge = provider.getChildInfo(userId).getAge();
         } else if (AppContextHolder.getFallbackProvider() != null) {
            if (AppContextHolder.getFallbackProvider() == null) {
               Intrinsics.throwNpe();
            }

            childAge = 0;
         }

         int age;
         if (childAge != null) {
            age = childAge;
         } else {
            age = 10;
         }

         // a missing gender counts as female here
         Gender gender = Gender.FEMALE;
         if (genderCode != null && genderCode == 1) {
            gender = Gender.MALE;
         }

         StatisticDataFragment.Companion factory = StatisticDataFragment.Companion;
         String suffix = this.getString(R.string.slp3_compare_dp_suf_child);
         Intrinsics.checkNotNullExpressionValue(suffix, "getString(R.string.slp3_compare_dp_suf_child)");
         StatisticDataFragment chartFragment = factory.newInstance( new BasicArgumentsData(userId, DistributionType.SLEEP_DEEP_DURATION, gender, age, null, minute, suffix, "", "", R.drawable.slp3_arrow_pos, R.color.sleep_color_deep, null), ContextCompat.getColor(this.requireContext(), R.color.sleep_color_deep),  new int[]{ContextCompat.getColor(this.requireContext(), R.color.sleep_color_deep), -1}, new int[]{ContextCompat.getColor(this.requireContext(), R.color.sleep_color_deep), -1}, null);
         this.getChildFragmentManager().beginTransaction().add(R.id.fragment_sleep_dp_chart_compare, chartFragment, "type" + DistributionType.SLEEP_DEEP_DURATION).commit();
      }

   }

   /**
    * The map is created on first use. A found view is cached by id, but HashMap.get also returns
    * null for a stored null, so ids that were not found are looked up again. With no root view,
    * null is returned and nothing is cached.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         View found;
         if (root == null) {
            found = null;
         } else {
            found = root.findViewById(id);
            this.viewCache.put(id, found);
         }

         view = found;
      }
      return view;
   }

   public void clearCachedViews() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache stops a later view from getting views that belonged to the destroyed
      // hierarchy.
      this.clearCachedViews();
   }

   public SleepChartCompareFragment() {
      // Fragment(int) inflates sleep_fragment_chart_compare as this fragment's view.
      super(R.layout.sleep_fragment_chart_compare);
   }

   /**
    * Static forwarders let the anonymous observers call the chart methods on the enclosing
    * fragment.
    */
   public static final void addDeepDurationChartOf(SleepChartCompareFragment fragment, int minute) {
      fragment.addDeepDurationChart(minute);
   }

   public static final void addStartChartOf(SleepChartCompareFragment fragment, int minute) {
      fragment.addStartChart(minute);
   }

   public HashMap viewCache;
   /**
    * Holds the Kotlin property reference for the lazily resolved local "viewModel".
    */
   public static final KProperty[] propertyDelegates;
   public static final SleepChartCompareFragment.Companion companion;

   static {
      KProperty[] properties = new KProperty[1];
      PropertyReference0Impl reference = new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(SleepChartCompareFragment.class), "viewModel", "<v#0>");
      properties[0] = reference;
      propertyDelegates = properties;
      companion = new Companion(null);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Stores userId under "user_id" and date under "key", the same keys that onViewCreated and
       * the chart methods read back.
       */
      public final SleepChartCompareFragment newInstance(String userId, String date) {
         Intrinsics.checkNotNullParameter(userId, "userId");
         Intrinsics.checkNotNullParameter(date, "date");
         SleepChartCompareFragment fragment = new SleepChartCompareFragment();
         Bundle bundle = new Bundle();
         bundle.putString("user_id", userId);
         bundle.putString("key", date);
         fragment.setArguments(bundle);
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
