package com.normezo.kwatchmanager.api;

import unnamed.ExerciseChildInfoProvider;
import unnamed.ExerciseUserInfo;
import unnamed.Intrinsics;

/**
 * Gives the exercise module child profiles by converting ChildInfo with toExerciseUserInfo.
 */
public final class ExerciseApiImpl implements ExerciseChildInfoProvider {
    public final ChildInfoApi childInfoApi;

    public ExerciseApiImpl(ChildInfoApi childInfoApi) {
        Intrinsics.e(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    @Override // unnamed.ExerciseChildInfoProvider
    public ExerciseUserInfo getExerciseChildInfo(String userId) {
        Intrinsics.e(userId, "userId");
        return ExerciseApiImplKt.toExerciseUserInfo(this.childInfoApi.getChildInfo(userId));
    }
}
