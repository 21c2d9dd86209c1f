/*
 * Supplies the exercise module with child data by fetching a ChildInfo by id from the injected
 * ChildInfoApi and converting it with toExerciseUserInfo.
 */
package com.normezo.kwatchmanager.api;

import unnamed.ExerciseChildInfoProvider;
import unnamed.ExerciseUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseApiImpl implements ExerciseChildInfoProvider {
    public final ChildInfoApi childInfoApi;

    public ExerciseApiImpl(ChildInfoApi childInfoApi) {
        Intrinsics.checkNotNullParameter(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    @Override // unnamed.ExerciseChildInfoProvider
    public ExerciseUserInfo getExerciseChildInfo(String userId) {
        // Only a null id is rejected; an empty id is passed on to ChildInfoApi unchanged.
        Intrinsics.checkNotNullParameter(userId, "userId");
        return ExerciseApiImplKt.toExerciseUserInfo(this.childInfoApi.getChildInfo(userId));
    }
}
