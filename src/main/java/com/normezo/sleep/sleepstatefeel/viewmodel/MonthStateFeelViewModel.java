/*
 * Exposes one month of sleep state and feeling records for a user as LiveData. The repository
 * query is built lazily from the user id and time range, so init must set those fields before
 * anything reads getAllManualData. init then adds that query as a source to two MediatorLiveData
 * holders: one receives the feelInfo part of each loaded value and the other the stateInfo part.
 * Each of the three LiveData objects is created once per view model through a Kotlin lazy
 * delegate, and every later getter call returns that same object.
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
import unnamed.MonthSleepStateFeelInfo;
import unnamed.MonthSleepStateFeelVo;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.SleepStateFeelRepository;

public final class MonthStateFeelViewModel
extends ViewModel {
    /**
     * Kotlin property references for the three lazy properties, in the order manual data, feeling,
     * state; each getter reads its entry by that index.
     */
    public static final KProperty[] delegatedProperties;
    public final SleepStateFeelRepository repo;
    /**
     * Filled by ManualDataFactory on the first read, which takes userId, startTime and endTime as
     * they are at that moment; later changes to those fields start no new query.
     */
    public final Lazy allManualDataDelegate;
    /**
     * These two hold empty MediatorLiveData objects that receive nothing until init adds the
     * manual data as their source.
     */
    public final Lazy allSleepFeelingDelegate;
    public final Lazy allSleepStateDelegate;
    /**
     * Range bounds passed through AppContext.normalizeTime before the query; both are zero until
     * init sets them.
     */
    public long startTime;
    public long endTime;
    /**
     * Kept non-null: it starts as an empty string, and init rejects a null replacement through
     * checkNotNullParameter.
     */
    public String userId;

    // Metadata of the lazily delegated properties
    static {
        // Runs once when the class loads; the references only describe the properties and read no
        // view model state.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl manualDataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MonthStateFeelViewModel.class), "allManualData", "getAllManualData()Landroidx/lifecycle/LiveData;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = manualDataProperty;
        PropertyReference1Impl sleepFeelingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MonthStateFeelViewModel.class), "allSleepFeeling", "getAllSleepFeeling()Landroidx/lifecycle/MediatorLiveData;");
        Objects.requireNonNull(factory);
        properties[1] = sleepFeelingProperty;
        PropertyReference1Impl sleepStateProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MonthStateFeelViewModel.class), "allSleepState", "getAllSleepState()Landroidx/lifecycle/MediatorLiveData;");
        Objects.requireNonNull(factory);
        properties[2] = sleepStateProperty;
        delegatedProperties = properties;
    }

    /**
     * Only the lazy delegates are set up here, so no repository query runs at construction; a null
     * repository fails checkNotNullParameter at once.
     */
    public MonthStateFeelViewModel(SleepStateFeelRepository sleepRepository) {
        Intrinsics.checkNotNullParameter(sleepRepository, "repo");
        this.repo = sleepRepository;
        this.allManualDataDelegate = LazyKt.lazy(new ManualDataFactory());
        this.allSleepFeelingDelegate = LazyKt.lazy(SleepFeelingLiveDataFactory.INSTANCE);
        this.allSleepStateDelegate = LazyKt.lazy(SleepStateLiveDataFactory.INSTANCE);
        this.userId = "";
    }

    /**
     * Static accessors used by the nested factory and observer classes to read the view model's
     * fields as they are at the time of the call.
     */
    public static final LiveData accessAllManualData(MonthStateFeelViewModel monthStateFeelViewModel) {
        return monthStateFeelViewModel.getAllManualData();
    }

    public static final long accessEndTime(MonthStateFeelViewModel monthStateFeelViewModel) {
        return monthStateFeelViewModel.endTime;
    }

    public static final long accessStartTime(MonthStateFeelViewModel monthStateFeelViewModel) {
        return monthStateFeelViewModel.startTime;
    }

    public static final String accessUserId(MonthStateFeelViewModel monthStateFeelViewModel) {
        return monthStateFeelViewModel.userId;
    }

    public final SleepStateFeelRepository getRepo() {
        return this.repo;
    }

    public final LiveData<MonthSleepStateFeelVo> getAllManualData() {
        Lazy lazy = this.allManualDataDelegate;
        KProperty property = delegatedProperties[0];
        // The first call runs ManualDataFactory under the lazy delegate's lock; every later call
        // returns the same LiveData.
        return (LiveData)lazy.getValue();
    }

    public final MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>> getAllSleepFeeling() {
        Lazy lazy = this.allSleepFeelingDelegate;
        KProperty property = delegatedProperties[1];
        return (MediatorLiveData)lazy.getValue();
    }

    public final MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>> getAllSleepState() {
        Lazy lazy = this.allSleepStateDelegate;
        KProperty property = delegatedProperties[2];
        return (MediatorLiveData)lazy.getValue();
    }

    /**
     * This must run before the first read of getAllManualData, because that read starts the query
     * with the fields set here. The lazy value never changes, so a second call does not reload
     * with a new range, and MediatorLiveData throws IllegalArgumentException when one source is
     * added again with a different observer; call it once per view model.
     */
    public final void init(long start, long end, String user) {
        Intrinsics.checkNotNullParameter(user, "userId");
        this.startTime = start;
        this.endTime = end;
        this.userId = user;
        // A mediator observes the repository LiveData only while the mediator itself has an active
        // observer.
        this.getAllSleepFeeling().addSource(this.getAllManualData(), new FeelingObserver(this));
        this.getAllSleepState().addSource(this.getAllManualData(), new StateObserver(this));
    }

    // Loads the records of the current range and user on first access
    final class ManualDataFactory
    extends Lambda<LiveData<MonthSleepStateFeelVo>>
    implements Function0<LiveData<MonthSleepStateFeelVo>> {
        ManualDataFactory() {
            super(0);
        }

        @Override
        public final LiveData<MonthSleepStateFeelVo> invoke() {
            // Runs once, inside the lazy delegate, so the query covers whatever user and range
            // init had stored before the first read.
            return MonthStateFeelViewModel.this.getRepo().getMYStateFeelData(MonthStateFeelViewModel.accessUserId(MonthStateFeelViewModel.this), AppContext.normalizeTime(MonthStateFeelViewModel.accessStartTime(MonthStateFeelViewModel.this)), AppContext.normalizeTime(MonthStateFeelViewModel.accessEndTime(MonthStateFeelViewModel.this)));
        }
    }

    static final class FeelingObserver
    implements Observer<MonthSleepStateFeelVo> {
        final MonthStateFeelViewModel viewModel;

        FeelingObserver(MonthStateFeelViewModel monthStateFeelViewModel) {
            this.viewModel = monthStateFeelViewModel;
        }

        @Override
        public final void onChanged(MonthSleepStateFeelVo monthSleepStateFeelVo) {
            MediatorLiveData mediatorLiveData = this.viewModel.getAllSleepFeeling();
            // The argument is ignored; the source's current value is read instead.
            MonthSleepStateFeelVo monthSleepStateFeelVo2 = (MonthSleepStateFeelVo)MonthStateFeelViewModel.accessAllManualData(this.viewModel).getValue();
            // postValue hands the value to the main thread, so the mediator updates after this
            // returns, and several posts before delivery keep only the last. A missing record or a
            // missing feelInfo posts null.
            mediatorLiveData.postValue(monthSleepStateFeelVo2 != null ? monthSleepStateFeelVo2.feelInfo : null);
        }
    }

    static final class StateObserver
    implements Observer<MonthSleepStateFeelVo> {
        final MonthStateFeelViewModel viewModel;

        StateObserver(MonthStateFeelViewModel monthStateFeelViewModel) {
            this.viewModel = monthStateFeelViewModel;
        }

        @Override
        public final void onChanged(MonthSleepStateFeelVo monthSleepStateFeelVo) {
            MediatorLiveData mediatorLiveData = this.viewModel.getAllSleepState();
            MonthSleepStateFeelVo monthSleepStateFeelVo2 = (MonthSleepStateFeelVo)MonthStateFeelViewModel.accessAllManualData(this.viewModel).getValue();
            // Same path as the feeling observer, but it forwards stateInfo, and null when no
            // record has loaded.
            mediatorLiveData.postValue(monthSleepStateFeelVo2 != null ? monthSleepStateFeelVo2.stateInfo : null);
        }
    }

}
