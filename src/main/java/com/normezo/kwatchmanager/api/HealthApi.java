/*
 * Entry points that each open one health screen for a child. Every method takes the launching
 * Context and the child's user id, and none returns a result.
 */
package com.normezo.kwatchmanager.api;

import android.content.Context;

public interface HealthApi {
    void navigateToActivityLevel(Context context, String childUserId);

    void navigateToBodyGrow(Context context, String childUserId);

    void navigateToHeartRate(Context context, String childUserId);

    void navigateToOutDoor(Context context, String childUserId);

    void navigateToSleep(Context context, String childUserId);

    void navigateToStep(Context context, String childUserId);

    void navigateToWorkout(Context context, String childUserId);

    void navigateToTemperature(Context context, String childUserId);
}
