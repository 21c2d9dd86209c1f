/*
 * Implements HealthApi by starting one screen per metric for a child id. The activity-level and
 * heart-rate paths also call ActivityDataDc.fetchAllData. The growth and heart-rate paths first
 * resolve the child's ChildInfoApi record from the Koin root scope, so their screens get age,
 * gender or size. Heart rate also saves its user object and launches a preload coroutine on
 * GlobalScope that keeps running after this method returns. The remaining paths pass only the id.
 */
package com.normezo.kwatchmanager.api;

import android.content.Context;

import com.normezo.activitydata.dc.ActivityDataDc;
import com.normezo.bodymeasurements.temperature.view.TemperatureDetailActivity;
import com.normezo.exercise.ui.ExerciseListActivity;
import com.normezo.health.bodymeasurements.physicalgrowth.model.ChildUserInfo;
import com.normezo.health.bodymeasurements.physicalgrowth.view.PhysicalGrowthActivity;
import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.ui.HeartRateActivity;
import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;
import com.normezo.outdooractivitytime.ui.OutdoorActivity;
import com.normezo.pai.ui.uicase.PaiHollyDetailActivity;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;
import com.normezo.step.ui.StepInfoActivity;

import unnamed.ChildInfoApiProducer;
import unnamed.ExerciseTimeFilterType;
import unnamed.PreloadHeartRateCoroutine;
import unnamed.TimeUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.GlobalScope;
import org.koin.core.Koin;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the health screens. Some paths also fetch or preload the child's data.
 */
public final class HealthApiImpl implements HealthApi {
    /**
     * The data fetch is requested before the detail screen is started, with the same id the screen
     * receives.
     */
    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToActivityLevel(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        Intrinsics.checkNotNullParameter(childUserId, "userId");
        ActivityDataDc.INSTANCE.fetchAllData(childUserId);
        PaiHollyDetailActivity.Companion.start(context, childUserId);
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToBodyGrow(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        // ChildInfoApi comes from the shared container. The growth screen opens with the child's
        // gender, age, weight and height.
        Koin koin = GlobalContext.INSTANCE.get();
        // Koin throws here if no ChildInfoApi definition is registered in the root scope, so the
        // screen never starts.
        ChildInfo it = ((ChildInfoApi) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), null, null)).getChildInfo(childUserId);
        // Unlike the heart-rate, step and sleep paths, age here comes from getAge rather than
        // getIntAge.
        PhysicalGrowthActivity.Companion.start(context, new ChildUserInfo(childUserId, it.getGender(), it.getAge(), it.getWeight(), it.getHeight()));
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToHeartRate(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        HeartRateActivity.Companion companion = HeartRateActivity.Companion;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "userId");
        Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // The lazy holder is read immediately, so the container lookup happens now and gains no
        // deferral.
        ChildInfo it = ((ChildInfoApi) ((Lazy) LazyKt.lazy(new ChildInfoApiProducer(scope, null, null))).getValue()).getChildInfo(childUserId);
        String userId = it.getUserId();
        // The user is built from the record's id, its creation time and its integer age.
        UserOfHeartRate userOfHeartRate = new UserOfHeartRate(userId, it.getCreateTime(), ChildInfoKt.getIntAge(it));
        // The same UserOfHeartRate instance is saved and then handed to the screen.
        TimeUtils.saveHeartRate(userOfHeartRate);
        companion.start(context, userOfHeartRate);
        String userId2 = it.getUserId();
        Intrinsics.checkNotNullParameter(userId2, "userId");
        // This fetch uses the id read back from the record, not the childUserId argument.
        ActivityDataDc.INSTANCE.fetchAllData(userId2);
        // The timestamp is taken after the screen start call and passed to the preload coroutine
        // together with the user.
        long now = System.currentTimeMillis();
        PreloadHeartRateCoroutine block = new PreloadHeartRateCoroutine(userOfHeartRate, now, null);
        CoroutineScope coroutineScope = GlobalScope.INSTANCE;
        EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        CoroutineStart start = CoroutineStart.DEFAULT;
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(block, "block");
        // The context is empty and start is DEFAULT, so the block is scheduled at once on
        // Dispatchers.Default. It is tied to no screen lifecycle, and this method returns without
        // waiting for it.
        BuildersKt.launch(GlobalScope.INSTANCE, coroutineContext, start, block);
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToOutDoor(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        // No child record is looked up; the outdoor screen receives only the id.
        OutdoorActivity.companion.start(context, childUserId);
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToSleep(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        // The third start argument is passed as null.
        SleepHomeActivity.Companion.start(context, childUserId, null);
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToStep(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        // mask 4 leaves the third argument at its default value
        context.startActivity(StepInfoActivity.Companion.createIntent$default(StepInfoActivity.Companion, context, childUserId, 0, 4, null));
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToWorkout(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        // The workout list always opens with the WEEK time filter.
        ExerciseListActivity.Companion.start(context, childUserId, ExerciseTimeFilterType.WEEK);
    }

    @Override // com.normezo.kwatchmanager.api.HealthApi
    public void navigateToTemperature(Context context, String childUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        // Like the outdoor path, only the id is passed; no child record or data fetch is involved.
        TemperatureDetailActivity.Companion.start(context, childUserId);
    }
}
