package com.normezo.exercise.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AppUtils;
import unnamed.ExerciseChildInfo;
import unnamed.ExerciseChildInfoProvider;
import unnamed.Intrinsics;
import unnamed.KoinComponent2;
import unnamed.Koin;
import kotlin.Lazy;
import unnamed.Scope3;

/**
 * 运动详情ViewModel
 */
public final class ExerciseDetailViewModel extends ViewModel implements KoinComponent2 {


    public final MutableLiveData<ExerciseChildInfo> exerciseChildInfoLiveData;

    public final MutableLiveData<ExerciseChildInfo> getExerciseChildInfoLiveData() {
        return exerciseChildInfoLiveData;
    }

    /**
     * The provider is resolved from Koin's root scope on the first getRepository call, not during
     * construction.
     */
    public final Lazy repositoryLazy;


    public final ExerciseChildInfoProvider getRepository() {
        return (ExerciseChildInfoProvider) repositoryLazy.getValue();
    }

    public final void loadExerciseChildInfo(String userId) {


        Intrinsics.checkNotNullParameter(userId, "userId");
        // A null result posts nothing, so observers keep the previous value. postValue can be
        // called off the main thread.
        ExerciseChildInfo exerciseChildInfo = getRepository().getExerciseChildInfo(userId);
        if (exerciseChildInfo != null) {
            getExerciseChildInfoLiveData().postValue(exerciseChildInfo);
        }
    }

    public ExerciseDetailViewModel() {
        Koin koin = getKoin();
        Scope3 scope3 = koin.rootScope;
        repositoryLazy = AppUtils.lazy(new RepositoryFactory(scope3, null, null));
        exerciseChildInfoLiveData = new MutableLiveData<>();
    }

    @Override
    public Koin getKoin() {
        return AppUtils.getDefaultKoin();
    }
}
