/*
 * Exposes one week of sleep state and feeling records for a user, with each part held as a list of
 * integer lists. init stores the user and range, and then attaches a lazily created repository
 * LiveData to two mediators. The first read of that LiveData runs the query, so the query sees
 * only the values init stored before it. One observer forwards feelList and the other stateList,
 * and each posts to the main thread.
 */
package com.normezo.sleep.sleepstatefeel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppContext;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.SleepStateFeelRepository;
import unnamed.WeekSleepStateFeelVo;

public final class WeekSleepStateFeelViewModel
extends ViewModel {
    /**
     * Property references in the order manual data, feeling, state; each getter reads the entry at
     * its own index.
     */
    public static final KProperty[] delegatedProperties;
    public final SleepStateFeelRepository repo;
    /**
     * Set on the first getAllManualData call and reused afterwards, so the week it covers is fixed
     * once it is read.
     */
    public final Lazy allManualDataDelegate;
    /**
     * Each of these holds a mediator that stays empty until init adds the manual data source.
     */
    public final Lazy allSleepFeelingDelegate;
    public final Lazy allSleepStateDelegate;
    /**
     * Zero until init runs; the values are normalized by AppContext.normalizeTime only when the
     * query is built.
     */
    public long startTime;
    public long endTime;
    /**
     * An empty string until init, which rejects null through checkNotNullParameter.
     */
    public String userId;

    // Metadata of the lazily delegated properties
    static {
        // Runs once at class load and touches no instance state.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl manualDataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeekSleepStateFeelViewModel.class), "allManualData", "getAllManualData()Landroidx/lifecycle/LiveData;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = manualDataProperty;
        PropertyReference1Impl sleepFeelingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeekSleepStateFeelViewModel.class), "allSleepFeeling", "getAllSleepFeeling()Landroidx/lifecycle/MediatorLiveData;");
        Objects.requireNonNull(factory);
        properties[1] = sleepFeelingProperty;
        PropertyReference1Impl sleepStateProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeekSleepStateFeelViewModel.class), "allSleepState", "getAllSleepState()Landroidx/lifecycle/MediatorLiveData;");
        Objects.requireNonNull(factory);
        properties[2] = sleepStateProperty;
        delegatedProperties = properties;
    }

    /**
     * Construction runs no query; only the three lazy delegates are created.
     */
    public WeekSleepStateFeelViewModel(SleepStateFeelRepository sleepRepository) {
        Intrinsics.checkNotNullParameter(sleepRepository, "repo");
        this.repo = sleepRepository;
        this.allManualDataDelegate = LazyKt.lazy(new ManualDataFactory());
        this.allSleepFeelingDelegate = LazyKt.lazy(WeekSleepFeelingLiveDataFactory.INSTANCE);
        this.allSleepStateDelegate = LazyKt.lazy(WeekSleepStateLiveDataFactory.INSTANCE);
        this.userId = "";
    }

    public static final LiveData accessAllManualData(WeekSleepStateFeelViewModel weekSleepStateFeelViewModel) {
        return weekSleepStateFeelViewModel.getAllManualData();
    }

    /**
     * Public getters that ManualDataFactory reads at the moment it builds the query.
     */
    public final long getEndTime() {
        return this.endTime;
    }

    public final SleepStateFeelRepository getRepo() {
        return this.repo;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final LiveData<WeekSleepStateFeelVo> getAllManualData() {
        Lazy lazy = this.allManualDataDelegate;
        KProperty property = delegatedProperties[0];
        // The lazy delegate's lock makes the factory run once, even when the first reads come from
        // several threads.
        return (LiveData)lazy.getValue();
    }

    public final MediatorLiveData<ArrayList<ArrayList<Integer>>> getAllSleepFeeling() {
        Lazy lazy = this.allSleepFeelingDelegate;
        KProperty property = delegatedProperties[1];
        return (MediatorLiveData)lazy.getValue();
    }

    public final MediatorLiveData<ArrayList<ArrayList<Integer>>> getAllSleepState() {
        Lazy lazy = this.allSleepStateDelegate;
        KProperty property = delegatedProperties[2];
        return (MediatorLiveData)lazy.getValue();
    }

    /**
     * Call this once and before any read of getAllManualData. A second call leaves the loaded
     * query as it is, and its fresh observers on the same source make MediatorLiveData throw
     * IllegalArgumentException.
     */
    public final void init(long start, long end, String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.startTime = start;
        this.endTime = end;
        this.userId = uid;
        // The mediators pull from the repository only while they have active observers.
        this.getAllSleepFeeling().addSource(this.getAllManualData(), new FeelingObserver(this));
        this.getAllSleepState().addSource(this.getAllManualData(), new StateObserver(this));
    }

    // Loads the records of the current range and user on first access
    final class ManualDataFactory
    extends Lambda<LiveData<WeekSleepStateFeelVo>>
    implements Function0<LiveData<WeekSleepStateFeelVo>> {
        ManualDataFactory() {
            super(0);
        }

        @Override
        public final LiveData<WeekSleepStateFeelVo> invoke() {
            // The bounds are normalized here, at query time, so init stores the raw values it was
            // given.
            return WeekSleepStateFeelViewModel.this.getRepo().getWeekStateFeelLiveData(WeekSleepStateFeelViewModel.this.getUserId(), AppContext.normalizeTime(WeekSleepStateFeelViewModel.this.getStartTime()), AppContext.normalizeTime(WeekSleepStateFeelViewModel.this.getEndTime()));
        }
    }

    static final class FeelingObserver
    implements Observer<WeekSleepStateFeelVo> {
        final WeekSleepStateFeelViewModel viewModel;

        FeelingObserver(WeekSleepStateFeelViewModel weekSleepStateFeelViewModel) {
            this.viewModel = weekSleepStateFeelViewModel;
        }

        @Override
        public final void onChanged(WeekSleepStateFeelVo weekSleepStateFeelVo) {
            MediatorLiveData mediatorLiveData = this.viewModel.getAllSleepFeeling();
            // The source's current value is read in place of the argument.
            WeekSleepStateFeelVo weekSleepStateFeelVo2 = (WeekSleepStateFeelVo)WeekSleepStateFeelViewModel.accessAllManualData(this.viewModel).getValue();
            // Null when no record has loaded or feelList is null; the update reaches the mediator
            // later, on the main thread.
            mediatorLiveData.postValue(weekSleepStateFeelVo2 != null ? weekSleepStateFeelVo2.feelList : null);
        }
    }

    static final class StateObserver
    implements Observer<WeekSleepStateFeelVo> {
        final WeekSleepStateFeelViewModel viewModel;

        StateObserver(WeekSleepStateFeelViewModel weekSleepStateFeelViewModel) {
            this.viewModel = weekSleepStateFeelViewModel;
        }

        @Override
        public final void onChanged(WeekSleepStateFeelVo weekSleepStateFeelVo) {
            MediatorLiveData mediatorLiveData = this.viewModel.getAllSleepState();
            WeekSleepStateFeelVo weekSleepStateFeelVo2 = (WeekSleepStateFeelVo)WeekSleepStateFeelViewModel.accessAllManualData(this.viewModel).getValue();
            // Forwards stateList the same way, also through postValue and also as null when
            // nothing has loaded.
            mediatorLiveData.postValue(weekSleepStateFeelVo2 != null ? weekSleepStateFeelVo2.stateList : null);
        }
    }

}
