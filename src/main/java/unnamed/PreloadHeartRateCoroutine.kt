package unnamed

import com.normezo.heartrate.model.UserOfHeartRate

/**
 * 预加载手动测量的心率数据
 *
 * @param user 心率用户
 */
suspend fun preloadHeartRate(user: UserOfHeartRate, timeout: Long) {
    // 获取不到实例时直接跳过
    val useCase = scopeFor(user.userId).getOrNull<InitMeasureHrUseCase>()
    if (useCase != null) {
        // From the registration to now, both in seconds.
        useCase.execute(user.registerTime, TimeUtils.millisToSeconds(timeout), 100)
    }
}
