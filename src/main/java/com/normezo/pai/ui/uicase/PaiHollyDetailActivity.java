/*
 * Hosts a detail screen built from three fragments and a week view model that is resolved through
 * Koin. On creation it stores the intent's string extra in the view model with setSelectedDate,
 * records a HEALTH_ACTION_V count event, styles the title bar and then attaches the fragments.
 * PaiWeekFragment's constructor reads getSelectedDate from a view model it resolves from the same
 * root scope, so that order matters. resumeTracker measures each span from resume to pause and
 * hands it to TimeEventLogger. Callers open the screen through Companion.start, which writes the
 * extra under userIdExtraKey.
 */
package com.normezo.pai.ui.uicase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.pai.ui.heartrate.PaiHollyHeartRateFragment;
import com.normezo.pai.ui.intro.PaiActiveFragment;
import com.normezo.pai.ui.week.PaiWeekFragment;
import com.normezo.pai.ui.week.PaiWeekViewModel;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.util.Objects;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ElapsedTimer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class PaiHollyDetailActivity extends BaseTitleActivity {
    /**
     * Holds the single property reference for the lazy view model; getWeekViewModel reads index 0,
     * but only the delegate supplies the value.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Intent extra key used both by Companion.start when writing and by onCreate when reading, so
     * both must see the same value.
     */
    public static String userIdExtraKey;
    /**
     * Resolved through WeekViewModelLazy from the Koin root scope, with this activity as the
     * ComponentCallbacks used to find Koin.
     */
    public final Lazy weekViewModel$delegate;
    /**
     * Started in onResume and reported in onPause; built with TimeEventLogger.INSTANCE, a
     * one-argument function that logs a numeric duration.
     */
    public final ElapsedTimer resumeTracker;

    static {
        userIdExtraKey = "ACTIVITY_LEVEL_USERID";
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl weekViewModelProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PaiHollyDetailActivity.class), "mWeekViewModel",
                "getMWeekViewModel()Lcom/normezo/pai/ui/week/PaiWeekViewModel;");
        // Throws NullPointerException during class initialization if the shared reflection factory
        // is null.
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = weekViewModelProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
        userIdExtraKey = "ACTIVITY_LEVEL_USERID";
    }

    public static final String getUserIdExtraKey() {
        return userIdExtraKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pai_hollywood_detail);
        // getStringExtra yields null when the extra is absent, and that null is passed on to
        // setSelectedDate.
        this.getWeekViewModel().setSelectedDate(this.getIntent().getStringExtra(userIdExtraKey));
        // Recorded once per onCreate, so a recreated activity counts again.
        CountEventBuilder builder = new CountEventBuilder("HEALTH_ACTION_V");
        builder.setAnonymous(false);
        builder.setIdentified(true);
        Analytics.recordEvent(builder);
        this.setupTitleBar();
        this.showFragments();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumeTracker.reportElapsed();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTracker.start();
    }

    public final void showFragments() {
        PaiHollyHeartRateFragment hrFragment = new PaiHollyHeartRateFragment();
        PaiActiveFragment fragment = new PaiActiveFragment();
        PaiWeekFragment paiFragment = new PaiWeekFragment();

        // All three containers are filled in one transaction; replace runs on every onCreate, so
        // after recreation new instances take the place of those the fragment manager restored.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frg_week_contrainer, hrFragment)
                .replace(R.id.frg_pai_active, fragment)
                .replace(R.id.frg_pai_active_hr, paiFragment)
                .commit();
    }

    public final void setupTitleBar() {
        this.setStyleTitleDark(TitleStyle.BACK_AND_TITLE,
                ContextCompat.getColor(this, R.color.holly_titlebar_bg),
                this.getString(R.string.pai_holly_activity), true);
        TextView titleView = this.getTitleTextView();
        // Throws if the base class has no title view; the same check is repeated before the
        // typeface change.
        Intrinsics.checkExpressionValueIsNotNull(titleView, "titleTextView");
        // setTextSize with a single float uses scaled pixels, so this is 18sp, overriding the size
        // from setStyleTitleDark.
        titleView.setTextSize(18.0F);
        titleView = this.getTitleTextView();
        Intrinsics.checkExpressionValueIsNotNull(titleView, "titleTextView");
        TextView boldTitleView = titleView;

        boldTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        this.setTitleTextColor(Color.BLACK);
        this.setLeftImageWithColorRes(R.drawable.arrow_holly_back_black, android.R.color.black);
    }

    public final PaiWeekViewModel getWeekViewModel() {
        Lazy weekViewModel$delegate = this.weekViewModel$delegate;
        KProperty property = $$delegatedProperties[0];

        return (PaiWeekViewModel) weekViewModel$delegate.getValue();
    }

    /**
     * The view model is only resolved on the first getWeekViewModel call, so constructing the
     * activity does not touch Koin.
     */
    public PaiHollyDetailActivity() {
        Lazy weekViewModel$delegate = LazyKt.lazy(new WeekViewModelLazy(this, (Qualifier) null, (Function0) null));
        this.weekViewModel$delegate = weekViewModel$delegate;
        this.resumeTracker = new ElapsedTimer(TimeEventLogger.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Both arguments are checked for null and throw before any intent is built.
         */
        public final void start(Context context, String userId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intent intent = new Intent(context, PaiHollyDetailActivity.class);
            intent.putExtra(PaiHollyDetailActivity.getUserIdExtraKey(), userId);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
