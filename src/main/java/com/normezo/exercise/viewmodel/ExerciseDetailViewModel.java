/*
 * Loads a child's exercise info for a user id and exposes it through LiveData to observers. The
 * provider is resolved lazily from Koin's root scope through RepositoryFactory on first use, and
 * getKoin supplies the global Koin instance that holds that scope.
 */
package com.normezo.exercise.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import unnamed.ExerciseChildInfo;
import unnamed.ExerciseChildInfoProvider;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.Lazy;
import org.koin.core.scope.Scope;

/**
 * 运动详情ViewModel
 */
public final class ExerciseDetailViewModel extends ViewModel implements KoinComponent {


    public final MutableLiveData<ExerciseChildInfo> exerciseChildInfoLiveData;

    public final MutableLiveData<ExerciseChildInfo> getExerciseChildInfoLiveData() {
        return exerciseChildInfoLiveData;
    }

    public final Lazy repositoryLazy;


    public final ExerciseChildInfoProvider getRepository() {
        return (ExerciseChildInfoProvider) repositoryLazy.getValue();
    }

    /**
     * The fetch runs on the calling thread, and postValue may be called from any thread. A null
     * result posts nothing, so observers keep the last value.
     */
    public final void loadExerciseChildInfo(String userId) {


        Intrinsics.checkNotNullParameter(userId, "userId");
        ExerciseChildInfo exerciseChildInfo = getRepository().getExerciseChildInfo(userId);
        if (exerciseChildInfo != null) {
            getExerciseChildInfoLiveData().postValue(exerciseChildInfo);
        }
    }

    public ExerciseDetailViewModel() {
        Koin koin = getKoin();
        Scope scope3 = koin.getScopeRegistry().getRootScope();
        // A null qualifier and null parameters ask for the default ExerciseChildInfoProvider
        // binding; nothing is resolved until getRepository is first called.
        repositoryLazy = LazyKt.lazy(new RepositoryFactory(scope3, null, null));
        exerciseChildInfoLiveData = new MutableLiveData<>();
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
