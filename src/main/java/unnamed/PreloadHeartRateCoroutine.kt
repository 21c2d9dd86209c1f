package unnamed

import com.normezo.heartrate.model.UserOfHeartRate

/**
 * 预加载手动测量的心率数据
 *
 * @param user 心率用户
 */
suspend fun preloadHeartRate(user: UserOfHeartRate, timeout: Long) {
    // 获取不到实例时直接跳过
    val useCase = scopeOf(user).getOrNull<InitMeasureHrUseCase>()
    if (useCase != null) {
        // The timeout is converted by convertTime before being passed on.
        useCase.syncMeasureHr(user.roomUserId, convertTime(timeout), 100)
    }
}
