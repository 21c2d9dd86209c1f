/*
 * Coroutine body that loads a user's self-defined sleep tags from the remote statistics API and
 * publishes them on the SleepTagManager singleton's tag LiveData. create and invoke each build a
 * new instance that carries the same user id and binds the given scope. invokeSuspend makes the
 * request, decodes each returned item's extra JSON into a tag, and posts the list that
 * buildTagList builds from those tags. Any non-success response posts buildTagList with null
 * instead, so observers get an update either way.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;

import com.normezo.android.vo.ApiResponse;
import com.normezo.android.vo.ApiSuccessResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

/* compiled from: SleepTagProvider.kt */
@DebugMetadata(c = "com.normezo.sleep.daysleep.sleepstagechart.provider.SleepTagProvider$getSleepTags$1", f = "SleepTagProvider.kt", l = {}, m = "invokeSuspend")
public final class SleepTagsFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final String $userId;

    public SleepTagsFetchCoroutine(String userId, Continuation continuation) {
        super(2, continuation);
        this.$userId = userId;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        SleepTagsFetchCoroutine coroutine = new SleepTagsFetchCoroutine(this.$userId, completion);
        coroutine.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        SleepTagsFetchCoroutine coroutine = new SleepTagsFetchCoroutine(this.$userId, continuation);
        coroutine.p$ = (CoroutineScope) scope;
        Unit unit = Unit.INSTANCE;
        // invokeSuspend runs to completion on the calling thread and its return value is
        // discarded; the request is a plain call with no suspension, so Unit comes back only after
        // the tags are posted.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure($result);
        SleepTagManager manager = SleepTagManager.instance;
        Lazy webApiDelegate = SleepTagManager.webApi$delegate;
        KProperty property = SleepTagManager.$$delegatedProperties[0];
        // Only an ApiSuccessResponse counts as success; every other ApiResponse type takes the
        // null fallback branch below.
        ApiResponse<StatisticsResult> response = ((RemoteApi) webApiDelegate.getValue())
                .queryStatistics(this.$userId, "HealthTagRecord", "sleepSelfDefine", null, null, null, 1000, Boolean.TRUE);
        if (response instanceof ApiSuccessResponse) {
            MutableLiveData tagsData = manager.getTags2();
            StatisticsResult body = ((ApiSuccessResponse<StatisticsResult>) response).getBody();
            // A success response with a null body throws NullPointerException here, so nothing is
            // posted in that case.
            Objects.requireNonNull(body);
            ArrayList tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(body.items, 10));
            for (Iterator iterator = body.items.iterator(); iterator.hasNext(); ) {
                UserEventsItem info = (UserEventsItem) iterator.next();
                Intrinsics.checkNotNullParameter(info, "info");
                SleepTagEntry tag;
                // Items with no extra, or whose extra decodes to null, become a tag with an empty
                // string and 0, so the list keeps one entry per item.
                if (info.extra == null || (tag = SleepRecordMapper.fromJson(SleepTagEntry.Companion.serializer(), info.extra)) == null) {
                    tag = new SleepTagEntry("", 0);
                }
                tags.add(tag);
            }
            // postValue allows publishing from a background thread; LiveData delivers the value on
            // the main thread and keeps only the latest value when several posts arrive close
            // together.
            tagsData.postValue(SleepTagManager.buildTagList(manager, tags));
        } else {
            manager.getTags2().postValue(SleepTagManager.buildTagList(manager, null));
        }
        return Unit.INSTANCE;
    }
}
