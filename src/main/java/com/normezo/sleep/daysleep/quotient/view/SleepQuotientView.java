/*
 * Shows a sleep score above a list of quotient rows. The constructor sets up a lazily created
 * SleepQuotientAdapter, inflates layout_sleep_quotient into this FrameLayout and then runs
 * initViews, which sets the score's unit spacing and attaches that adapter to the RecyclerView.
 * setValue later writes the score text and unit and pushes the quotient list into the same
 * adapter. Child views are found through findCachedViewById, which keeps found views in a
 * per-instance map so repeated lookups skip the tree search.
 */
package com.normezo.sleep.daysleep.quotient.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.daysleep.quotient.adapter.SleepQuotientAdapter;
import com.normezo.sleep.view.UnitTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.SleepQuotientParam;

public final class SleepQuotientView extends FrameLayout {

    /**
     * The map is created on the first call; a lookup that finds nothing stores null, and since a
     * null entry counts as a miss, the search runs again on the next call for that id.
     */
    @Nullable
    public View findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        HashMap cache = this._$_findViewCache;
        View view;
        if ((View) cache.get(viewId) == null) {
            view = this.findViewById(viewId);
            cache.put(viewId, view);

        } else {
            view = (View) cache.get(viewId);
        }

        return view;
    }

    /**
     * Needs the layout already inflated and quotientAdapterLazy already assigned, which the
     * constructor does before calling this.
     */
    public final void initViews() {
        UnitTextView sleepScoreView = (UnitTextView) this.findCachedViewById(R.id.sleep_score);
        Intrinsics.checkNotNullParameter(this, "$this$dp2px");
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // Converts 5 dp to pixels and truncates: at density 2.0 that is 10 px, at 2.625 it is
        // 13.125, cut to 13.
        sleepScoreView.setUnitSpace((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, resources.getDisplayMetrics()));
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recycle_view);
        recyclerView.setAdapter(this.getQuotientAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Keeps the list out of nested scrolling with any enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public final void setSleepScoreTitle(@StringRes int resId) {
        TextView titleView = (TextView) this.findCachedViewById(R.id.sleep_score_desc);
        titleView.setText(resId);
    }

    /**
     * The pair's first value is the score and must be non-null, since it is unboxed; the second is
     * the list for the adapter.
     */
    public final void setValue(@NotNull Pair<Integer, ? extends List<SleepQuotientParam>> quotients) {
        Intrinsics.checkNotNullParameter(quotients, "quotients");
        UnitTextView sleepScore = (UnitTextView) this.findCachedViewById(R.id.sleep_score);
        String[] values = new String[2];
        String score;
        // A score of 0 shows "--", any other score its digits, for example 82 gives "82".
        if ((Integer)quotients.getFirst() != 0) {
            score = String.valueOf(((Number)quotients.getFirst()).intValue());
        } else {
            score = "--";
        }

        values[0] = score;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        int unitRes = R.plurals.sleep_score_unit;
        // The plural unit is chosen with the real score, so a score of 0 still picks the plural
        // form for quantity 0 while the number reads "--".
        int quantity = ((Number)quotients.getFirst()).intValue();
        String unit = resources.getQuantityString(unitRes, quantity);
        Intrinsics.checkNotNullExpressionValue(unit, "context.resources.getQua…re_unit, quotients.first)");
        values[1] = unit;
        sleepScore.setValues(Arrays.copyOf(values, 2));
        // Copied into the adapter, which then redraws all rows.
        this.getQuotientAdapter().setItems((List)quotients.getSecond());
    }

    /**
     * The first call runs AdapterFactory; every later call returns that same adapter, so initViews
     * and setValue share one instance.
     */
    @NotNull
    private final SleepQuotientAdapter getQuotientAdapter() {
        Lazy lazy = this.quotientAdapterLazy;
        KProperty property = quotientAdapterProperties[0];
        return (SleepQuotientAdapter)lazy.getValue();
    }

    public final Lazy quotientAdapterLazy;


    static {
        // Builds the one-element property array describing the quotientAdapter property.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepQuotientView.class), "quotientAdapter", "getQuotientAdapter()Lcom/normezo/sleep/daysleep/quotient/adapter/SleepQuotientAdapter;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = property;
        quotientAdapterProperties = properties;
    }

    /**
     * Creates the adapter with this view's context, so adapter callbacks receive that context; it
     * runs only on the first getQuotientAdapter call.
     */
    final class AdapterFactory extends Lambda<SleepQuotientAdapter> implements Function0<SleepQuotientAdapter> {
        @Override
        public final SleepQuotientAdapter invoke() {
            Context context = SleepQuotientView.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            return new SleepQuotientAdapter(context);
        }

        AdapterFactory() {
            super(0);
        }
    }

    /**
     * Kotlin default-argument constructor: when bit 2 of mask is set, attrs was omitted and null
     * is used; for example mask 2 gives null, mask 0 keeps the given attrs.
     */
    public SleepQuotientView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public SleepQuotientView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Assigned before inflating and initViews, because initViews reads the adapter through
        // this lazy value.
        this.quotientAdapterLazy = LazyKt.lazy((Function0) (new AdapterFactory()));
        FrameLayout.inflate(context, R.layout.layout_sleep_quotient, this);
        this.initViews();
    }

    @NotNull
    public static final KProperty[] quotientAdapterProperties;

    /**
     * Null until the first findCachedViewById call.
     */
    public HashMap _$_findViewCache;
}
