/*
 * Shows one person's value against statistical comparison data in a chart fragment whose whole
 * state travels in a Bundle under five keys. The Companion factory writes those keys as arguments,
 * dropping the list when it is null or empty, and onSaveInstanceState writes the same keys.
 * onCreate feeds whichever bundle is present into restoreState, so first creation and recreation
 * go through one restore path. Once the view exists, a StatisticCompareView is built from the
 * restored colors and arguments. loadStatisticData then either redraws a restored list or asks the
 * view model for data, whose LiveData result redraws the chart; updateValue and
 * updateValueAndColor later change the person's value or time group and refresh the same way.
 */
package com.normezo.health.statisticdata.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.normezo.health.statisticdata.model.BasicArgumentsData;
import com.normezo.health.statisticdata.model.StatisticDataModel;
import com.normezo.health.statisticdata.viewmodel.StatisticDataViewModel;
import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt;
import unnamed.ArgumentDelegate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LogKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.Pair;
import kotlin.properties.ReadWriteProperty;
import unnamed.StatisticCompareView;
import unnamed.TextHelpers;

public final class StatisticDataFragment extends Fragment {
    // Property metadata used by the lineColor delegate
    public static final KProperty[] DELEGATED_PROPERTIES;
    public static final Companion Companion;
    /**
     * Restored in onCreate and changed by updateValue and updateValueAndColor; its person value
     * and query fields drive both redraws and data requests.
     */
    public BasicArgumentsData basicArguments;
    public int[] shadowColors;
    public int[] subIndexShadowColors;
    /**
     * Last non-empty list delivered by the view model or restored from the bundle; null or empty
     * means no data is held and a request is needed.
     */
    public ArrayList<StatisticDataModel> statisticDataList;
    /**
     * Assigned in onViewCreated, so every method that draws through it needs the view to exist
     * first.
     */
    public StatisticCompareView statisticDataView;
    public Bundle arguments;
    /**
     * Keyed by view id; emptied in onDestroyView so that lookups for a new view don't return views
     * of the destroyed hierarchy.
     */
    public HashMap viewCache;
    /**
     * Backs lineColor; it is read and written only through getLineColor and setLineColor with the
     * property reference built in the static block.
     */
    public final ReadWriteProperty lineColorDelegate = new ArgumentDelegate<>();
    /**
     * Built on the first getViewModel call, with the fragment as owner and no qualifier or
     * parameter producer.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this, null, null));

    static {
        KProperty[] properties = new KProperty[1];
        // The reference names lineColor with an int-returning getter signature, matching
        // getLineColor, which unboxes the delegate's value to int.
        properties[0] = new MutablePropertyReference1Impl(StatisticDataFragment.class, "lineColor", "getLineColor()I", 0);
        DELEGATED_PROPERTIES = properties;
        Companion = new Companion();
    }

    public StatisticDataFragment() {
        // Fragment inflates this layout itself; onViewCreated then finds the chart views inside
        // it.
        super(R.layout.fragment_statistic_data_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state this is first creation, so the factory arguments are used;
        // requireArguments throws if the fragment was built without them.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = requireArguments();
        }
        this.arguments = bundle;
        restoreState(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling frees the chart background's pixel memory when the view goes away; a null
        // bitmap is skipped.
        Bitmap backgroundBitmap = statisticDataView.backgroundBitmap;
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogKt.logInfo("StatisticDataFragment", SaveStateMessage.INSTANCE);
        // Keys and types must match restoreState, which requires basicArgumentsData and both color
        // arrays to be non-null.
        outState.putParcelable("basicArgumentsData", basicArguments);
        outState.putInt("lineColor", getLineColor());
        outState.putIntArray("shadowColors", shadowColors);
        outState.putIntArray("subIndexShadowColors", subIndexShadowColors);
        // Saving the fetched list lets a recreated fragment redraw without sending a new request.
        outState.putParcelableArrayList("statisticDataList", statisticDataList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // The title, subtitle and chart container come through the view cache, which works here
        // because getView is already set.
        statisticDataView =
            new StatisticCompareView(
                context,
                (TextView) findViewCached(R.id.statistic_data_chart_title),
                (TextView) findViewCached(R.id.statistic_data_chart_sub_title),
                (RelativeLayout) findViewCached(R.id.statistic_data_chart),
                basicArguments, getLineColor(), shadowColors, subIndexShadowColors
            );
        // Must run after the compare view is assigned, since both the held-list branch and the
        // observer draw through it.
        loadStatisticData();
    }

    public final void loadStatisticData() {
        // Observed with the view as lifecycle owner; empty or null results are ignored, so
        // the chart keeps its last data.
        getViewModel().getStatisticDataListLiveData().observe(getViewLifecycleOwner(), new Observer<List<StatisticDataModel>>() {
            @Override
            public void onChanged(List<StatisticDataModel> list) {
                if (list != null && !list.isEmpty()) {
                    // Keeping the list lets it survive onSaveInstanceState and lets updateValue
                    // redraw without a request.
                    statisticDataList = (ArrayList<StatisticDataModel>) list;
                    statisticDataView.updateCompareData(basicArguments.getPersonCurrentValue(), list);
                }
            }
        });
        // Example: after a rotation the saved list is non-empty, so the chart redraws at once and
        // no request goes out; a factory call with an empty list ends in requestStatisticData.
        if (statisticDataList != null && !statisticDataList.isEmpty()) {
            statisticDataView.updateCompareData(basicArguments.getPersonCurrentValue(), statisticDataList);
        } else {
            requestStatisticData();
        }
    }

    public final void requestStatisticData() {
        // Nothing is returned here; the result arrives through the LiveData observed in
        // loadStatisticData, which then updates the chart.
        getViewModel().setStatisticDataList(
            basicArguments.getChildUserId(),
            basicArguments.getDistributionType(),
            basicArguments.getGenderType(),
            basicArguments.getAgeGroup(),
            basicArguments.getTimeGroup()
        );
    }

    /**
     * Sets the person's value and redraws against the held list; with no list it requests data
     * instead, and the observer draws once the data arrives.
     */
    public final void updateValue(float value) {
        basicArguments.setPersonCurrentValue(value);
        if (statisticDataList == null || statisticDataList.isEmpty()) {
            requestStatisticData();
        } else {
            statisticDataView.updateCompareData(
                basicArguments.getPersonCurrentValue(),
                statisticDataList
            );
        }
    }

    /**
     * Changes the person's value and the time group, then always requests fresh data because the
     * held list was fetched for the old time group; the colors are left untouched.
     */
    public final void updateValueAndColor(
        float value,
        int timeGroupType
    ) {
        basicArguments.setPersonCurrentValue(value);
        basicArguments.setTimeGroup(Integer.valueOf(timeGroupType));
        requestStatisticData();
    }

    /**
     * Reads the five keys written by createArguments or onSaveInstanceState; a missing
     * basicArgumentsData or color array throws NullPointerException from checkNotNull, while a
     * missing list just leaves statisticDataList null.
     */
    public final void restoreState(Bundle bundle) {
        Parcelable parcelable = bundle.getParcelable("basicArgumentsData");
        Intrinsics.checkNotNull(parcelable);
        basicArguments = (BasicArgumentsData) parcelable;
        // getInt yields 0 when the key is absent, so a bundle without lineColor restores a color
        // value of 0.
        setLineColor(bundle.getInt("lineColor"));
        final class ReceiveDataMessage extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return TextHelpers.newStringBuilder("Receive data is >> ").append(basicArguments).toString();
            }

            public ReceiveDataMessage() {
                super(0);
            }
        }
        // The message goes in as a Function0, so its text is only built when the logger invokes
        // it.
        LogKt.logInfo("StatisticDataFragment", new ReceiveDataMessage());
        int[] restoredShadowColors = bundle.getIntArray("shadowColors");
        Intrinsics.checkNotNull(restoredShadowColors);
        shadowColors = restoredShadowColors;
        int[] restoredSubIndexShadowColors = bundle.getIntArray("subIndexShadowColors");
        Intrinsics.checkNotNull(restoredSubIndexShadowColors);
        subIndexShadowColors = restoredSubIndexShadowColors;
        statisticDataList = bundle.getParcelableArrayList("statisticDataList");
        final class ReceiveArgumentsMessage extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                StringBuilder builder = TextHelpers.newStringBuilder("Receive basic arguments data  is >> ")
                        .append(basicArguments).append(" , ")
                        .append("line color is ").append(getLineColor())
                        .append(" , shadow colors is ").append(shadowColors)
                        .append(" , ").append("statistic data list length is ");
                ArrayList<StatisticDataModel> list = statisticDataList;
                // Appends null instead of a size when no list was restored.
                return builder.append(list != null ? Integer.valueOf(list.size()) : null).toString();
            }

            public ReceiveArgumentsMessage() {
                super(0);
            }
        }
        LogKt.logInfo("StatisticDataFragment", new ReceiveArgumentsMessage());
    }

    /**
     * Returns null without caching while the fragment has no view; a found view is stored under
     * its boxed id.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        // A stored null counts as a miss, so an id that findViewById cannot find is looked up
        // again on every call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final int getLineColor() {
        // The delegate hands back an Object, so it is unboxed through Number.
        return ((Number) lineColorDelegate.getValue(this, DELEGATED_PROPERTIES[0])).intValue();
    }

    public final void setLineColor(int lineColor) {
        lineColorDelegate.setValue(this, DELEGATED_PROPERTIES[0], lineColor);
    }

    public final StatisticDataViewModel getViewModel() {
        // The first call runs ViewModelInitializer; later calls return the same instance.
        return (StatisticDataViewModel) viewModelLazy.getValue();
    }

    /** The companion's factory as a static, the form the Kotlin callers use. */
    public static StatisticDataFragment newInstance(BasicArgumentsData basicArgumentsData, int lineColor,
            int[] shadowColors, int[] subIndexShadowColors, ArrayList<StatisticDataModel> list) {
        return Companion.newInstance(basicArgumentsData, lineColor, shadowColors, subIndexShadowColors, list);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Builds the argument bundle in exactly the key layout that restoreState reads.
         */
        public final Bundle createArguments(
            BasicArgumentsData basicArguments,
            int lineColor,
            int[] shadowColors,
            int[] subIndexShadowColors,
            ArrayList<StatisticDataModel> list
        ) {
            Pair[] pairs = new Pair[4];
            pairs[0] = new Pair<>("basicArgumentsData", basicArguments);
            // Boxing lets bundleOf store the color as an int entry, so restoreState's getInt finds
            // it.
            Integer boxedLineColor = lineColor;
            pairs[1] = new Pair<>("lineColor", boxedLineColor);
            pairs[2] = new Pair<>("shadowColors", shadowColors);
            pairs[3] = new Pair<>("subIndexShadowColors", subIndexShadowColors);
            Bundle arguments = BundleKt.bundleOf(pairs);
            // A null or empty list is left out, so restoreState sees null and loadStatisticData
            // requests data.
            if (list != null && !list.isEmpty()) {
                arguments.putParcelableArrayList("statisticDataList", list);
            }
            return arguments;
        }

        public final StatisticDataFragment newInstance(
            BasicArgumentsData basicArgumentsData,
            int lineColor,
            int[] shadowColors,
            int[] subIndexShadowColors,
            ArrayList<StatisticDataModel> list
        ) {
            // The no-argument constructor plus setArguments keeps the state in the arguments
            // bundle, which the system restores when it recreates the fragment.
            StatisticDataFragment fragment = new StatisticDataFragment();
            fragment.setArguments(
                StatisticDataFragment.Companion.createArguments(basicArgumentsData, lineColor, shadowColors, subIndexShadowColors, list));
            return fragment;
        }
    }
}
