/*
 * Copies a ChildInfo's id, nickname, avatar URL, gender, grade, height, weight and integer age, in
 * that order, into a new ExerciseUserInfo; nothing is computed except the age.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;

import unnamed.ExerciseUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseApiImplKt {
    public static final ExerciseUserInfo toExerciseUserInfo(ChildInfo childInfo) {
        Intrinsics.checkNotNullParameter(childInfo, "<this>");
        return new ExerciseUserInfo(childInfo.getUserId(), childInfo.getNickname(), childInfo.getAvatarUrl(), childInfo.getGender(), childInfo.getGrade(), childInfo.getHeight(), childInfo.getWeight(), ChildInfoKt.getIntAge(childInfo));
    }
}
