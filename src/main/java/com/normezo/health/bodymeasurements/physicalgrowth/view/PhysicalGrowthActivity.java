/*
 * Shows the physical growth screen for one child and reports how long it was open. Companion.start
 * puts a ChildUserInfo into the launching intent under "childUserInfo". onCreate records a start
 * time, styles the title bar, hands that info to the lazily created PhysicalGrowthViewModel, and
 * then places a PhysicalGrowthFragment in the container. onStop works out the elapsed time from
 * the start time and records it, with both timestamps, as an analytics event. The start time and
 * the duration live in not-null delegates, so each must be set before it is read.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.health.bodymeasurements.physicalgrowth.model.ChildUserInfo;
import com.normezo.health.bodymeasurements.physicalgrowth.viewmodel.PhysicalGrowthViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CalculationEventBuilder;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.util.Calendar;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import unnamed.LogKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;

public final class PhysicalGrowthActivity extends BaseTitleActivity {
    /**
     * Index 0 describes startTime and index 1 describes duration. The accessors below pass these
     * entries to the delegates, so the order must not change.
     */
    public static final KProperty[] delegatedProperties;
    public static final PhysicalGrowthActivity.Companion Companion;
    /**
     * The view model is created on the first getViewModel call, which initChildUserInfo makes
     * during onCreate.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new PhysicalGrowthActivity$ViewModelInitializer(this, null, null));
    /**
     * Delegates.notNull throws IllegalStateException if a value is read before it is set.
     * startTime is set first thing in onCreate, and duration is set only in onStop.
     */
    public final ReadWriteProperty startTime = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty duration = Delegates.INSTANCE.notNull();

    static {
        KProperty[] properties = new KProperty[2];
        properties[0] = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PhysicalGrowthActivity.class),
                "startTime", "getStartTime()J");
        properties[1] = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PhysicalGrowthActivity.class),
                "duration", "getDuration()J");
        delegatedProperties = properties;
        Companion = new PhysicalGrowthActivity.Companion(null);
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // The caller sees success when the screen is closed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Calendar instance = Calendar.getInstance();
        // Taken before any layout work, so the duration reported in onStop includes screen setup
        // time.
        setStartTime(instance.getTimeInMillis());
        setContentView(R.layout.activity_physcial_growth);
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE,
                ContextCompat.getColor(this, R.color.physical_growth_background), true);
        TextView view = getTitleTextView();
        view.setText(getString(R.string.physical_growth_title));
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        // The child info reaches the view model before the fragment transaction is committed, so
        // the view model already holds it when the fragment is attached.
        initChildUserInfo();
        setupContent();
        Analytics.recordEvent(new CountEventBuilder("HEALTH_GROWTH_V").setIdentified(true));
    }

    @Override
    public void onStop() {
        super.onStop();
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        // Measured from onCreate rather than from the last resume. For example, a start of
        // 1,000,000 ms and a stop at 1,045,500 ms give 45,500 ms, which the integer division
        // reports as 45 seconds.
        setDuration(timeInMillis - getStartTime());
        Analytics.recordEvent(new CalculationEventBuilder("HEALTH_GROWTH_T", getDuration() / 1000).setIdentified(true)
                .addExtra("start", String.valueOf(getStartTime())).addExtra("end", String.valueOf(timeInMillis)));
    }

    public final void initChildUserInfo() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        ChildUserInfo info;
        // With no extras bundle, or no "childUserInfo" entry in it, info stays null and the check
        // below throws a NullPointerException, so the screen must be opened through
        // Companion.start.
        if (extras != null) {
            info = (ChildUserInfo) extras.getParcelable("childUserInfo");
        } else {
            info = null;
        }
        PhysicalGrowthViewModel model = getViewModel();
        if (info == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        model.setChildUserInfo(info);
        // The logger object is passed instead of a string, so the message text is built only if
        // the logger invokes it.
        LogKt.debug("PhysicalGrowthActivity", new PhysicalGrowthActivity$ChildInfoLogger(info));
    }

    public final void setupContent() {
        replaceFragment();
    }

    public final void replaceFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding a new instance.
        transaction.replace(R.id.physical_growth_fragment_container, new PhysicalGrowthFragment());
        transaction.commit();
    }

    public final void setDuration(long value) {
        duration.setValue(this, delegatedProperties[1], value);
    }

    public final void setStartTime(long value) {
        startTime.setValue(this, delegatedProperties[0], value);
    }

    public final long getDuration() {
        // The delegate returns a boxed value, so it is cast to Number and unboxed. Calling this
        // before onStop has set a duration throws.
        return ((Number) duration.getValue(this, delegatedProperties[1])).longValue();
    }

    public final PhysicalGrowthViewModel getViewModel() {
        return (PhysicalGrowthViewModel) viewModelLazy.getValue();
    }

    public final long getStartTime() {
        return ((Number) startTime.getValue(this, delegatedProperties[0])).longValue();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The extra key must match the one read in initChildUserInfo, or the activity throws on
         * creation.
         */
        public final void start(Context context, ChildUserInfo childUserInfo) {
            Intent intent = new Intent(context, PhysicalGrowthActivity.class);
            intent.putExtra("childUserInfo", childUserInfo);
            context.startActivity(intent);
        }

        /**
         * Exists only to satisfy the marker-argument call in the static initializer; it delegates
         * to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
