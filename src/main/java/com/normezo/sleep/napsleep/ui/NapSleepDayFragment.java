/*
 * Shows one day of sporadic sleep. The fragment reads a date and user id from its arguments, hands
 * them to a lazily created NapSleepDayViewModel, and binds the view model's LiveData outputs to a
 * chart, summary texts, stage info and a record list. Chart callbacks close a loop: picking a bar
 * sets the selected index on the view model, and its selected-stage output then fills the info
 * box, while clearing restores the day summary. Views are found through a per-view id cache and a
 * slide helper over the info box, and both are dropped in onDestroyView so the next view hierarchy
 * starts fresh.
 */
package com.normezo.sleep.napsleep.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.baseui.SleepBaseRecyclerAdapter;
import com.normezo.sleep.baseui.SleepViewHolder;
import com.normezo.sleep.daysleep.sleepstagechart.ui.view.SleepStageInfoView;
import com.normezo.sleep.napsleep.view.SleepDayChartView;
import com.normezo.sleep.napsleep.viewmodel.NapSleepDayViewModel;
import com.normezo.sleep.view.UnitTextView;
import com.xiaomi.hm.health.dataprocess.StageSleep;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AppContextHolder;
import kotlin.LazyKt;
import unnamed.ChartSeries;
import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LogKt;
import unnamed.NapSleepRecordItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import unnamed.TimeUtils;
import kotlin.Unit;
import unnamed.SleepSummary;
import unnamed.ViewSlideWrapper;

public final class NapSleepDayFragment extends Fragment {

    /**
     * Argument keys; Companion.newInstance and NapSleepDetailActivity write the same literal
     * strings, so a change here must be made there too.
     */
    private static final String EXTRA_DATE = "extra_date";

    private static final String EXTRA_USER_ID = "user_id";
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Property references for the three lazy-backed properties, indexed 0 for the view model, 1
     * for the record adapter and 2 for the slide helper; each getter reads its matching entry.
     */
    public static final KProperty[] properties = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NapSleepDayFragment.class), "viewModel", "getViewModel()Lcom/normezo/sleep/napsleep/viewmodel/NapSleepDayViewModel;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NapSleepDayFragment.class), "recordAdapter", "getRecordAdapter()Lcom/normezo/sleep/napsleep/ui/NapSleepDayFragment$SleepRecordAdapter;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NapSleepDayFragment.class), "viewSlideHelper", "getViewSlideHelper()Lcom/normezo/sleep/util/ViewSlideWrapper;")};
    /**
     * Created on the first getViewModel call, with this fragment as lifecycle owner and no
     * qualifier or parameters.
     */
    public final Lazy lazyViewModel = LazyKt.lazy((Function0)(new ViewModelDelegate((LifecycleOwner)this, (Qualifier)null, (Function0)null)));
    /**
     * Set once in the constructor and never replaced, so the same adapter instance serves every
     * view this fragment creates.
     */
    public final Lazy lazyRecordAdapter;
    /**
     * Not final because onDestroyView swaps in a fresh Lazy built from slideHelperFactory.
     */
    public Lazy lazyViewSlideHelper;
    /**
     * Kept so that each new Lazy for the slide helper reuses the same factory.
     */
    private final Function0 slideHelperFactory;
    /**
     * Maps a view id to the View found in the current hierarchy; it is created on the first lookup
     * and emptied in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_nap_sleep_day, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The recycler is set up and the observers are attached before loadArguments hands the
        // date and user id to the view model.
        this.setupRecyclerView();
        this.observeViewModel();
        this.loadArguments();
    }

    /**
     * Configures the record list as a vertical linear list with padding clipping and nested
     * scrolling turned off, and attaches the fragment's single lazily built adapter.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this.findViewByIdCached(R.id.rcv_record);
        recyclerView.setClipToPadding(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.getRecordAdapter());
    }

    /**
     * Without an arguments bundle or without a date string, nothing is passed to the view model
     * and the screen stays unbound.
     */
    public final void loadArguments() {
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            String date = arguments.getString(EXTRA_DATE);
            if(date != null) {
                Bundle userArguments = this.getArguments();
                String userId;
                // A missing bundle and a missing user id both fall back to an empty string, so
                // setUserId never receives null from here.
                if(userArguments != null) {
                    userId = userArguments.getString(EXTRA_USER_ID);
                    if(userId == null) {
                        userId = "";
                    }
                } else {
                    userId = "";
                }

                Intrinsics.checkExpressionValueIsNotNull(userId, "arguments?.getString(EXTRA_USER_ID)?:\"\"");
                // The message string is built only if the log call invokes the provider.
                LogKt.logVerbose("NapSleepDayFragment", new DateLabelProvider(date));
                NapSleepDayViewModel model = this.getViewModel();
                Intrinsics.checkExpressionValueIsNotNull(date, "it");
                model.setDate(date);
                model.setUserId(userId);
                // Runs only after both date and user id have been set on the view model.
                // The app's pages are told the day only where the app binds them.
                AppContextHolder.HostPages hostPages = AppContextHolder.getInstance();
                if (hostPages != null) hostPages.trackDate(userId, date);
            }
        }
    }

    /**
     * Every observer is tied to the view's lifecycle owner rather than the fragment's, so updates
     * stop when the view is destroyed and a new set is registered for each new view.
     */
    public final void observeViewModel() {
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        // Final so that the anonymous observers and chart callbacks can capture it.
        final NapSleepDayViewModel model = this.getViewModel();
        model.getFormattedDate().observe(owner, new Observer<String>() {
            @Override
            public final void onChanged(String text) {
                TextView dateView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.date);
                Intrinsics.checkExpressionValueIsNotNull(dateView, "date");
                dateView.setText(text);
            }
        });
        // The received array is copied before it is spread into setValues on the duration view.
        model.getPercentTexts().observe(owner, (Observer)(new Observer<String[]>() {
            @Override
            public final void onChanged(String[] values) {
                ((UnitTextView)NapSleepDayFragment.this.findViewByIdCached(R.id.duration)).setValues(Arrays.copyOf(values, values.length));
            }
        }));
        // One flag drives three views as a group: the divider line, the stage summary view and the
        // ratio row are shown or hidden together.
        model.getHasOddStages().observe(owner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean visible) {
                View lineView = NapSleepDayFragment.this.findViewByIdCached(R.id.line);
                Intrinsics.checkExpressionValueIsNotNull(lineView, "line");
                Intrinsics.checkExpressionValueIsNotNull(visible, "it");
                CommonUtilsKt.setVisible(lineView, visible);
                SleepStageInfoView durationView = (SleepStageInfoView)NapSleepDayFragment.this.findViewByIdCached(R.id.sleep_duration);
                Intrinsics.checkExpressionValueIsNotNull(durationView, "sleep_duration");
                CommonUtilsKt.setVisible(durationView, visible);
                LinearLayout ratioLayout = (LinearLayout)NapSleepDayFragment.this.findViewByIdCached(R.id.rationLL);
                Intrinsics.checkExpressionValueIsNotNull(ratioLayout, "rationLL");
                CommonUtilsKt.setVisible(ratioLayout, visible);
            }
        });
        model.getChartData().observe(owner, (Observer)(new Observer<ChartSeries>() {
            @Override
            public final void onChanged(ChartSeries series) {
                // A null series is ignored, which leaves the chart as it was last drawn.
                if(series != null) {
                    // selecting a bar picks the stage and slides the info box over it
                    final class ChartSelectListener extends Lambda implements Function2 {
                        /**
                         * Stores the picked bar index on the view model, which answers through
                         * getSelectedStage and so reaches bindStageSleep; at the same time the
                         * info box slides to the bar's offset.
                         */
                        public final void select(int index, float offset) {
                            model.setSelectedIndex(index);
                            // The slide helper is built on its first use here, once the view
                            // exists, because its factory looks up selectInfoLL.
                            ViewSlideWrapper slideHelper = NapSleepDayFragment.viewSlideHelperOf(NapSleepDayFragment.this);
                            slideHelper.moveTo(offset);
                        }

                        @Override
                        public Object invoke(Object index, Object offset) {
                            select(((Number)index).intValue(), ((Number)offset).floatValue());
                            return Unit.INSTANCE;
                        }

                        ChartSelectListener() {
                            super(2);
                        }
                    }
                    // clearing the selection restores the daily summary
                    final class ChartDoneAction extends Lambda implements Function0 {
                        /**
                         * Undoes everything bindStageSleep changed: the slide position, the
                         * duration parts, the label, the date text and the tip background.
                         */
                        public final void clearSelection() {
                            NapSleepDayFragment.viewSlideHelperOf(NapSleepDayFragment.this).reset();
                            UnitTextView durationView = (UnitTextView)NapSleepDayFragment.this.findViewByIdCached(R.id.duration);
                            String[] values = model.getPercentTextsOrDefault();
                            durationView.setValues(Arrays.copyOf(values, values.length));
                            TextView sleepTypeView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.sleepType);
                            Intrinsics.checkExpressionValueIsNotNull(sleepTypeView, "sleepType");
                            sleepTypeView.setText(NapSleepDayFragment.this.getString(R.string.sporadic_sleep));
                            TextView dateView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.date);
                            Intrinsics.checkExpressionValueIsNotNull(dateView, "date");
                            dateView.setText(model.getFormattedDateValue());
                            LinearLayout infoLayout = (LinearLayout)NapSleepDayFragment.this.findViewByIdCached(R.id.selectInfoLL);
                            Intrinsics.checkExpressionValueIsNotNull(infoLayout, "selectInfoLL");
                            // Removing the background clears the tip drawable that bindStageSleep
                            // sets when a stage is shown.
                            infoLayout.setBackground(null);
                        }

                        @Override
                        public Object invoke() {
                            clearSelection();
                            return Unit.INSTANCE;
                        }

                        ChartDoneAction() {
                            super(0);
                        }
                    }
                    ((SleepDayChartView)NapSleepDayFragment.this.findViewByIdCached(R.id.day_chart)).showChartData(series, (Function2)(new ChartSelectListener()), (Function0)(new ChartDoneAction()));
                }

            }
        }));
        model.getSelectedStage().observe(owner, new Observer<StageSleep>() {
            @Override
            public final void onChanged(StageSleep it) {
                // A null stage leaves the info box as it is.
                if(it != null) {
                    NapSleepDayFragment.bindStageSleepOf(NapSleepDayFragment.this, it);
                }

            }
        });
        model.getStartTime().observe(owner, new Observer<String>() {
            @Override
            public final void onChanged(String text) {
                TextView startView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.start_date);
                Intrinsics.checkExpressionValueIsNotNull(startView, "start_date");
                startView.setText(text);
            }
        });
        model.getStopTime().observe(owner, new Observer<String>() {
            @Override
            public final void onChanged(String text) {
                TextView endView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.end_date);
                Intrinsics.checkExpressionValueIsNotNull(endView, "end_date");
                endView.setText(text);
            }
        });
        model.getSleepSummary().observe(owner, (Observer)(new Observer<SleepSummary>() {
            @Override
            public final void onChanged(SleepSummary it) {
                SleepStageInfoView infoView = (SleepStageInfoView)NapSleepDayFragment.this.findViewByIdCached(R.id.sleep_duration);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                infoView.bindStageData(it);
            }
        }));
        // A raw Observer; the Object overload casts the value and forwards it to the typed method,
        // which replaces the adapter's items.
        model.getOddStageRecords().observe(owner, new Observer() {
            public final void onChanged(List<NapSleepRecordItem> records) {
                NapSleepDayFragment.recordAdapterOf(NapSleepDayFragment.this).setItems(records);
            }

            @Override
            public void onChanged(Object value) {
                onChanged((List)value);
            }
        });
        model.getFirstPercent().observe(owner, (Observer)(new Observer<String>() {
            @Override
            public final void onChanged(String text) {
                // The first percent goes to the deep ratio view and the second to the light ratio
                // view.
                TextView deepView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.nap_deep_ratio);
                Intrinsics.checkExpressionValueIsNotNull(deepView, "nap_deep_ratio");
                deepView.setText(text);
            }
        }));
        model.getSecondPercent().observe(owner, (Observer)(new Observer<String>() {
            @Override
            public final void onChanged(String text) {
                TextView lightView = (TextView)NapSleepDayFragment.this.findViewByIdCached(R.id.nap_light_ratio);
                Intrinsics.checkExpressionValueIsNotNull(lightView, "nap_light_ratio");
                lightView.setText(text);
            }
        }));
    }

    /**
     * Fills the info box for one selected stage: it maps the stage mode to a label, shows the
     * start–stop time range in the date view and shows the duration in the duration view. Only
     * modes 3, 4, 5, 7 and 8 have labels; any other mode gives an empty label, and the method
     * returns before touching any view.
     */
    public final void bindStageSleep(StageSleep sleep) {
        String label;
        switch(sleep.mode) {
        case 3:
            label = this.getString(R.string.sleep_subview_no_wear);
            break;
        case 4:
            label = this.getString(R.string.sleep_subview_light_sleep);
            break;
        case 5:
            label = this.getString(R.string.sleep_subview_deep_sleep);
            break;
        case 7:
            label = this.getString(R.string.sleep_subview_awake_sleep);
            break;
        case 8:
            label = this.getString(R.string.sleep_subview_rem_sleep);
            break;
        default:
            label = "";
        }

        Intrinsics.checkExpressionValueIsNotNull(label, "when (sleep.mode) {\n    …     else -> \"\"\n        }");
        if(label.length() == 0) {
            return;
        }

        ((LinearLayout)this.findViewByIdCached(R.id.selectInfoLL)).setBackgroundResource(R.drawable.slp_info_rect_tip_bg);
        // Reaching this point means the stage has a label; the tip background set just above marks
        // the box as showing a selection until ChartDoneAction removes it.
        TextView sleepTypeView = (TextView)this.findViewByIdCached(R.id.sleepType);
        Intrinsics.checkExpressionValueIsNotNull(sleepTypeView, "sleepType");
        sleepTypeView.setText(label);
        String startText = TimeUtils.formatTime(this.getContext(), sleep.start);
        String timeRange = startText + "-" + TimeUtils.formatTime(this.getContext(), sleep.stop);
        TextView dateView = (TextView)this.findViewByIdCached(R.id.date);
        Intrinsics.checkExpressionValueIsNotNull(dateView, "date");
        dateView.setText(timeRange);
        UnitTextView durationView = (UnitTextView)this.findViewByIdCached(R.id.duration);
        // Counts both ends: a start of 100 and a stop of 129 give 30, and a start equal to the
        // stop gives 1.
        int minutes = sleep.stop - sleep.start + 1;
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        String[] values = TimeUtils.formatDurationParts(minutes, context);
        durationView.setValues(Arrays.copyOf(values, values.length));
    }

    /**
     * Returns the view for an id in the current hierarchy and caches it by id. With no view yet,
     * or after it is destroyed, the method returns null and caches nothing. A lookup that finds no
     * view stores null, so the next call searches again.
     */
    public View findViewByIdCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View result;
        View cached = (View)this.viewCache.get(Integer.valueOf(id));
        if(cached == null) {
            result = this.getView();
            if(result == null) {
                result = (View)null;
                return result;
            }

            cached = result.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
        }

        result = cached;
        return result;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * The first call runs the Lazy's factory, and later calls return the same object; for the
     * slide helper, that lasts until onDestroyView replaces the Lazy.
     */
    public final NapSleepDayFragment.SleepRecordAdapter getRecordAdapter() {
        Lazy lazy = this.lazyRecordAdapter;
        KProperty property = properties[1];
        return (NapSleepDayFragment.SleepRecordAdapter)lazy.getValue();
    }

    public final NapSleepDayViewModel getViewModel() {
        Lazy lazy = this.lazyViewModel;
        KProperty property = properties[0];
        return (NapSleepDayViewModel)lazy.getValue();
    }

    public final ViewSlideWrapper getViewSlideHelper() {
        Lazy lazy = this.lazyViewSlideHelper;
        KProperty property = properties[2];
        return (ViewSlideWrapper)lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed, so clearing them keeps the next
        // view's lookups from returning old views.
        this.clearViewCache();
        // The slide helper wraps a view of the destroyed hierarchy, so the next view gets a new one.
        this.lazyViewSlideHelper = LazyKt.lazy(this.slideHelperFactory);
    }

    /**
     * Static pass-throughs that let the anonymous observers and chart callbacks reach the
     * fragment's members.
     */
    public static final void bindStageSleepOf(NapSleepDayFragment fragment, StageSleep sleep) {
        fragment.bindStageSleep(sleep);
    }

    public static final NapSleepDayFragment.SleepRecordAdapter recordAdapterOf(NapSleepDayFragment fragment) {
        return fragment.getRecordAdapter();
    }

    public static final ViewSlideWrapper viewSlideHelperOf(NapSleepDayFragment fragment) {
        return fragment.getViewSlideHelper();
    }

    /**
     * The constructor only wires up the lazies; no view exists yet, so the slide helper factory
     * must not run here.
     */
    public NapSleepDayFragment() {
        final class SlideHelperFactory extends Lambda implements Function0 {
            @Override
            public final ViewSlideWrapper invoke() {
                // Reads the box through the view cache, so this factory works only while the
                // fragment has a view.
                LinearLayout infoLayout = (LinearLayout)NapSleepDayFragment.this.findViewByIdCached(R.id.selectInfoLL);
                Intrinsics.checkExpressionValueIsNotNull(infoLayout, "selectInfoLL");
                float minOffset = TimeUtils.dpToPx(NapSleepDayFragment.this.getContext(), 8.0F);
                Resources resources = NapSleepDayFragment.this.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                float screenWidth = (float)resources.getDisplayMetrics().widthPixels;
                // The helper gets 8dp and the screen width less 15dp as its two limits; on a
                // 1080px-wide screen where 15dp converts to 45px, the second limit is 1035px.
                return new ViewSlideWrapper(infoLayout, minOffset, screenWidth - TimeUtils.dpToPx(NapSleepDayFragment.this.getContext(), 15.0F));
            }

            SlideHelperFactory() {
                super(0);
            }
        }
        // The shared factory singleton makes one adapter for this fragment on the first
        // getRecordAdapter call.
        this.lazyRecordAdapter = LazyKt.lazy((Function0)(RecordAdapterFactory.INSTANCE));
        this.slideHelperFactory = (Function0)(new SlideHelperFactory());
        this.lazyViewSlideHelper = LazyKt.lazy(this.slideHelperFactory);
    }

    /**
     * Row adapter for the record list, built on SleepBaseRecyclerAdapter with
     * item_nap_sleep_record as each row's layout.
     */
    public static final class SleepRecordAdapter extends SleepBaseRecyclerAdapter<NapSleepRecordItem> {
        public SleepRecordAdapter() {
            super(R.layout.item_nap_sleep_record);
        }

        @Override
        public void convertItem(SleepViewHolder holder, NapSleepRecordItem item, int position) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            if(item != null) {
                String time = item.startDate + " - " + item.endDate;
                TextView timeView = (TextView)holder.findView(R.id.time);
                Intrinsics.checkExpressionValueIsNotNull(timeView, "holder.getView<TextView>(R.id.time)");
                timeView.setText(time);
                TextView durationView = (TextView)holder.findView(R.id.duration);
                Intrinsics.checkExpressionValueIsNotNull(durationView, "holder.getView<TextView>(R.id.duration)");
                int duration = item.duration;
                View itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                Context context = itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "holder.itemView.context");
                String durationText = TimeUtils.formatMinutes(duration, context);
                durationView.setText(durationText);
            }

        }
    }

    public static final class Companion {
        /**
         * Builds a fragment whose arguments carry the date and user id under the keys
         * loadArguments reads; both must be non-null or the parameter checks throw.
         */
        public final NapSleepDayFragment newInstance(String date, String userId) {
            Intrinsics.checkParameterIsNotNull(date, "date");
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            NapSleepDayFragment fragment = new NapSleepDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_date", date);
            bundle.putString("user_id", userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
